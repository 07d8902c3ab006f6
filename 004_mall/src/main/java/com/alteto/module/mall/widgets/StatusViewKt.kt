/*
 * Anko DSL builders for StatusView, one each for a ViewManager, Activity or Context receiver; each
 * builds the view from the supplied context with theme 0 and runs init on it.
 */
@file:JvmName("StatusViewKt")

package com.alteto.module.mall.widgets

import android.app.Activity
import android.content.Context
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.statusView(init: StatusView.() -> Unit): StatusView {
    return ankoView({ StatusView(it) }, 0, init)
}

inline fun Activity.statusView(init: StatusView.() -> Unit): StatusView {
    return ankoView({ StatusView(it) }, 0, init)
}

inline fun Context.statusView(init: StatusView.() -> Unit): StatusView {
    return ankoView({ StatusView(it) }, 0, init)
}
