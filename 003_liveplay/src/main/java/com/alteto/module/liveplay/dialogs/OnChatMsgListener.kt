/*
 * Callback that receives the trimmed message text when the user sends.
 */
package com.alteto.module.liveplay.dialogs

interface OnChatMsgListener {

    fun onSend(text: String)
}
