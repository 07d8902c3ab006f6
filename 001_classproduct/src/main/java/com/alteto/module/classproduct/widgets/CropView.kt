/*
 * Anko-style builders that create a CropView on the context taken from the receiver and run the
 * caller's init block on it. They then add it through AnkoInternals and return it, so the caller
 * can keep a reference. The ViewManager, Activity and Context variants differ only in how the
 * context is obtained.
 */
package com.alteto.module.classproduct.widgets

import android.app.Activity
import android.content.Context
import android.view.ViewManager

import com.oginotihiro.cropview.CropView

import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.cropView(init: CropView.() -> Unit): CropView {
    // init runs before addView, so anything the block sets is already on the view when it is
    // attached.
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
    val view = CropView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Activity.cropView(init: CropView.() -> Unit): CropView {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = CropView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun Context.cropView(init: CropView.() -> Unit): CropView {
    val ctx = AnkoInternals.wrapContextIfNeeded(this, 0)
    val view = CropView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
