/*
 * Anko DSL builder that creates a PlayerControllerLayout with theme 0, adds it to this ViewManager
 * and applies the init block to it.
 */
package com.alteto.module.liveplay.player

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.playerControllerLayout(init: PlayerControllerLayout.() -> Unit): PlayerControllerLayout {
    return ankoView({ PlayerControllerLayout(it) }, theme = 0) { init() }
}
