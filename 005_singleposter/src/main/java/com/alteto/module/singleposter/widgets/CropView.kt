/*
 * Anko-style builders that create a CropView with theme 0 and run the given init block on it,
 * callable from a view manager, an activity or a context.
 */
package com.alteto.module.singleposter.widgets

import android.app.Activity
import android.content.Context
import android.view.ViewManager

import com.oginotihiro.cropview.CropView

import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.cropView(init: CropView.() -> Unit): CropView = ankoView(::CropView, 0, init)

inline fun Activity.cropView(init: CropView.() -> Unit) = ankoView(::CropView, 0, init)

inline fun Context.cropView(init: CropView.() -> Unit) = ankoView(::CropView, 0, init)
