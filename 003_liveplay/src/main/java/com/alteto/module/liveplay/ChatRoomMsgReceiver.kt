/*
 * Filters incoming IM messages for one chat room and forwards only those the screen needs to a
 * listener. startReceive stores the room id and listener before registering with TIMManager, so
 * the lateinit fields are set before any callback; stopReceive unregisters. Each batch goes
 * through onNewMessages, which skips single chats and routes messages from the room conversation
 * to handleMsg and all others to handleOtherMsg.
 */
package com.alteto.module.liveplay

import com.alteto.module.liveplay.entity.CustomMessageType
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMGroupSystemElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener

/**
 * 直播间聊天消息管理
 * 主要请注意，本类只处理需要传递到界面的消息，或者可能影响界面可见的消息（如用户被踢出直播间等类似需求的消息）
 */
class ChatRoomMsgReceiver: TIMMessageListener {

    companion object {
        /**
         * Compared case-insensitively with the operator of a custom-info system element, so only
         * notices sent as this account are acted on.
         */
        const val ADMIN_USER = "administrator" //帐号身份标识
    }

    private lateinit var msgListener:OnChatRoomMsgListener

    private lateinit var roomId: String

    fun startReceive(roomId:String, listener: OnChatRoomMsgListener){
        this.roomId = roomId
        this.msgListener = listener
        TIMManager.getInstance().addMessageListener(this)
    }

    fun stopReceive(){
        TIMManager.getInstance().removeMessageListener(this)
    }

    /**
     * Returns false for every batch, so this listener never marks messages as consumed.
     */
    override fun onNewMessages(msgs: MutableList<TIMMessage>?): Boolean {
        if(msgs != null){
            for(msg in msgs){
                if(msg.elementCount < 0 || TIMConversationType.C2C == msg.conversation.type){ //如果是单聊数据
                    continue
                }
                // Messages whose conversation peer is not the room id still reach handleOtherMsg,
                // which checks the group id inside the system element itself.
                if(msg.conversation.peer == roomId){
                    handleMsg(msg)
                }else{
                    handleOtherMsg(msg)
                }
            }
        }
        return false
    }

    private fun handleMsg(msg:TIMMessage){
        val tipMes = TIMMessageParse(msg)
        // Only the first element is inspected; any later elements are ignored.
        val ele = tipMes.firstElement
        when(ele.type){
            TIMElemType.Custom -> {
                // Custom messages that fail to parse are dropped and never reach the listener.
                if(TIMMessageParse.parseCustomMessage(ele) == null){
                    return
                }
                msgListener.onReceiveCharRoomCustomMsg(tipMes)
            }
            TIMElemType.Text -> {
                msgListener.onReceiveCharRoomTextMsg(tipMes)
            }
            else -> {
                //其他类型的消息忽略
            }
        }
    }

    private fun handleOtherMsg(msg:TIMMessage){
        val tipMes = TIMMessageParse(msg)
        val ele = tipMes.firstElement
        // From other conversations, only group system elements are considered.
        if(ele is TIMGroupSystemElem){
            if(ele.groupId != roomId) { //只解析当前群ID的消息
                return
            }
            when(ele.subtype){
                TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE -> {
                    msgListener.onDeleteChatRoom(tipMes)
                }
                TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO -> {
                    //这里这用只处理后台通过api（简单说就是通过服务端操作，客户端可能看不到发出的消息）
                    if(ADMIN_USER.equals(ele.opUser, true)){
                        // A parse failure returns from the whole method.
                        val mes = TIMMessageParse.parseCustomMessage(ele) ?: return
                        when(CustomMessageType.find(mes)){
                            // A kick notice uses the same callback as in-room custom messages, so
                            // the listener must tell the two apart by the message type.
                            CustomMessageType.KickUser -> {
                                msgListener.onReceiveCharRoomCustomMsg(tipMes)
                            }
                            else -> {
                                //其他类型忽略
                            }
                        }
                    }
                }
                else -> {
                    //其他类型的消息忽略
                }
            }

        }
    }

}
