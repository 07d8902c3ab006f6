/*
 * Three Anko DSL builders let a RecView be declared inside a ViewManager, Activity or Context
 * block; each one builds it from the context, runs init and adds it with theme 0.
 */
package com.alteto.module.liveplay.widgets.recview

import android.app.Activity
import android.content.Context
import android.view.ViewManager

import com.alteto.android.recview.RecView

import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recView(init: RecView.() -> Unit): RecView {
    return ankoView({ RecView(it) }, 0, init)
}

inline fun Activity.recView(init: RecView.() -> Unit): RecView {
    return ankoView({ RecView(it) }, 0, init)
}


inline fun Context.recView(init: RecView.() -> Unit): RecView {
    return ankoView({ RecView(it) }, 0, init)
}
