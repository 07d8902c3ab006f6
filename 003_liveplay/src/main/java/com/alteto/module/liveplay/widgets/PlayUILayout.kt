package com.alteto.module.liveplay.widgets

import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView

/**
 * Theme 0 keeps the parent's context instead of wrapping a theme.
 */
inline fun ViewManager.playUILayout(init: (@AnkoViewDslMarker PlayUILayout).() -> Unit) = ankoView({ PlayUILayout(it) }, theme = 0, init = init)
