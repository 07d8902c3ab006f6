package com.alteto.module.liveplay.widgets

import android.view.ViewManager
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView

/**
 * Theme 0 makes Anko use the parent's context without wrapping a theme.
 */
inline fun ViewManager.chatMsgLayout(init: (@AnkoViewDslMarker ChatMsgLayout).() -> Unit) = ankoView({ ChatMsgLayout(it) }, theme = 0, init = init)
