package com.alteto.module.liveplay.player.control

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.fullScreenPlayerControllerView(init: FullScreenPlayerControllerView.() -> Unit): FullScreenPlayerControllerView {
  // Theme 0 applies no extra theme, so the parent's context is used.
  return ankoView({ FullScreenPlayerControllerView(it) }, theme = 0, init = init)
}
