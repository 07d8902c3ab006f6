/*
 * Anko DSL builder that creates a TXLivePlayerView, whose player is already initialized, adds it
 * to this ViewManager and applies the init block.
 */
package com.alteto.module.liveplay.player

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.tXLivePlayerView(init: TXLivePlayerView.() -> Unit): TXLivePlayerView {
    return ankoView({ TXLivePlayerView(it) }, theme = 0) { init() }
}
