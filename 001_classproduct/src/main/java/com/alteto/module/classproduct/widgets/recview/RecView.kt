/*
 * Anko-style builders that create a RecView on the receiver's context and run the caller's init
 * block on it. They then add it through AnkoInternals and return the configured view. The
 * ViewManager variant gets its context from the parent, while the Activity and Context variants
 * use the receiver directly.
 */
package com.alteto.module.classproduct.widgets.recview

import android.app.Activity
import android.content.Context
import android.view.ViewManager

import com.alteto.android.recview.RecView

import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.recView(init: RecView.() -> Unit): RecView {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
    val view = RecView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Activity.recView(init: RecView.() -> Unit): RecView {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = RecView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Context.recView(init: RecView.() -> Unit): RecView {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = RecView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
