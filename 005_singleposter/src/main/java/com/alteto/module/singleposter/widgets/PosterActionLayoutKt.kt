/*
 * Anko DSL factory that lets a PosterActionLayout be declared inside other Anko layout builders.
 */
@file:JvmName("PosterActionLayoutKt")

package com.alteto.module.singleposter.widgets

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.posterActionLayout(init: PosterActionLayout.() -> Unit): PosterActionLayout {
  return ankoView({ PosterActionLayout(it) }, theme = 0) { init() }
}
