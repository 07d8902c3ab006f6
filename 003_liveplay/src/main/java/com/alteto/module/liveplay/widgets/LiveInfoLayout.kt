package com.alteto.module.liveplay.widgets

import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView

/**
 * Theme 0 leaves the parent's context as is, with no extra theme.
 */
inline fun ViewManager.liveInfoLayout(init: (@AnkoViewDslMarker LiveInfoLayout).() -> Unit) = ankoView({ LiveInfoLayout(it) }, theme = 0, init = init)
