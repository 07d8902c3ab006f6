/*
 * Anko-style builders for two gesture views, GestureImageView and GestureFrameLayout. Each one
 * builds the view on the receiver's context, runs the init block, adds the view with AnkoInternals
 * and returns it. Every view type gets three entry points, taking a ViewManager, an Activity or a
 * Context receiver. They share one pattern, so any change to the build order should be made in all
 * six.
 */
package com.alteto.module.classproduct.widgets

import android.app.Activity
import android.content.Context
import android.view.ViewManager

import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.alexvasilkov.gestures.views.GestureImageView

import org.jetbrains.anko.internals.AnkoInternals

/**
 * For a ViewManager receiver the context comes from AnkoInternals.getContext on the parent, so the
 * child is built against the parent's context.
 */
inline fun ViewManager.gestureImageView(init: GestureImageView.() -> Unit): GestureImageView {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
    val view = GestureImageView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

/**
 * An Activity or Context receiver is itself the context, so no lookup through a parent is needed.
 */
inline fun Activity.gestureImageView(init: GestureImageView.() -> Unit): GestureImageView {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = GestureImageView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Context.gestureImageView(init: GestureImageView.() -> Unit): GestureImageView {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = GestureImageView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

/**
 * Same steps as gestureImageView; since GestureFrameLayout is a container, its init block can
 * declare nested children before it is attached.
 */
inline fun ViewManager.gestureFrameLayout(init: GestureFrameLayout.() -> Unit): GestureFrameLayout {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
    val view = GestureFrameLayout(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Activity.gestureFrameLayout(init: GestureFrameLayout.() -> Unit): GestureFrameLayout {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = GestureFrameLayout(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Context.gestureFrameLayout(init: GestureFrameLayout.() -> Unit): GestureFrameLayout {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = GestureFrameLayout(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
