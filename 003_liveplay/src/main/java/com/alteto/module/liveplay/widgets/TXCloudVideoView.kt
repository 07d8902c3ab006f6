/*
 * Anko DSL builder so a TXCloudVideoView can be declared inside Anko layouts.
 */
package com.alteto.module.liveplay.widgets

import android.view.ViewManager
import com.tencent.rtmp.ui.TXCloudVideoView
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.tXCloudVideoView(init: (@AnkoViewDslMarker TXCloudVideoView).() -> Unit) = ankoView({ TXCloudVideoView(it) }, theme = 0, init = init)
