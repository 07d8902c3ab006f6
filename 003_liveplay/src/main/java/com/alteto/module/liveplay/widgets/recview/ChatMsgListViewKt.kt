/*
 * Anko builder that creates a ChatMsgListView in the parent and runs init on it.
 */
@file:JvmName("ChatMsgListViewKt")

package com.alteto.module.liveplay.widgets.recview

import android.view.ViewManager

import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.chatMsgListView(init: ChatMsgListView.() -> Unit): ChatMsgListView {
    return ankoView({ ChatMsgListView(it) }, theme = 0) { init() }
}
