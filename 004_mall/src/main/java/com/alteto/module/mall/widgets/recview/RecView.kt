/*
 * Anko DSL builders that create a RecView, add it to the parent and apply the init block to it.
 */
package com.alteto.module.mall.widgets.recview

import android.app.Activity
import android.content.Context
import android.view.ViewManager

import com.alteto.android.recview.RecView

import org.jetbrains.anko.custom.ankoView

/**
 * Theme 0 keeps the given context unwrapped.
 */
fun ViewManager.recView(init: RecView.() -> Unit) = ankoView({ RecView(it) }, theme = 0) { init() }

fun Activity.recView(init: RecView.() -> Unit) = ankoView({ RecView(it) }, theme = 0) { init() }

fun Context.recView(init: RecView.() -> Unit) = ankoView({ RecView(it) }, theme = 0) { init() }
