/*
 * Callback contract for chat-room custom messages, text messages and room deletion, each passed as
 * TIMMessageParse.
 */
package com.alteto.module.liveplay

import com.alteto.module.liveplay.entity.TIMMessageParse

  interface OnChatRoomMsgListener {
    fun onReceiveCharRoomCustomMsg(msg: TIMMessageParse)

    fun onReceiveCharRoomTextMsg(msg: TIMMessageParse)

    fun onDeleteChatRoom(msg: TIMMessageParse)
}
