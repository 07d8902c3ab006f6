/*
 * Wraps an IM message together with the current user and live, and lazily pulls out three things:
 * its first element, its last text element, and a custom message decoded from JSON. Each lazy
 * value is computed from timMessage once, at first read, so reassigning timMessage later does not
 * refresh it. The companion also builds outgoing custom elements. Their JSON payload always holds
 * a fromUser object and, when given, a toUser object.
 */
package com.alteto.module.liveplay.entity

import androidx.annotation.Keep
import com.alteto.jsontool.GSON
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMMessage
import org.json.JSONObject

/**
 * 方便进行消息转换的参数
 */
@Keep
data class TIMMessageParse(
    var timMessage: TIMMessage,
    var curImUser: ImUser? = null,
    var live: Live? = null,
) {

    /**
     * 消息的第一个元素，首次访问时取值并缓存
     */
    val firstElement: TIMElem by lazy {
        timMessage.getElement(0)
    }

    /**
     * 消息中的文本元素，有多个时取最后一个
     */
    val contentElem: TIMElem? by lazy {
        var contentElem: TIMElem? = null
        repeat(timMessage.elementCount){
            val elem = timMessage.getElement(it)
            if(elem.type == TIMElemType.Text){
                contentElem = elem
            }
        }
        contentElem
    }

    /**
     * Every Custom or GroupSystem element overwrites the result, so the last one wins, even when
     * it fails to parse and yields null.
     */
    val customMessage: CustomMessage? by lazy {
        var customMessage: CustomMessage? = null
        repeat(timMessage.elementCount){
            val elem = timMessage.getElement(it)
            when(elem.type){
                TIMElemType.Custom, TIMElemType.GroupSystem -> customMessage = parseCustomMessage(elem)
                else -> {}
            }
        }
        customMessage
    }

    companion object {
        /**
         * 对自定义消息内容进行解析
         */
        fun parseCustomMessage(elem: TIMElem): CustomMessage? {
            try {
                val jsonStr: String? =
                    if (elem is TIMCustomElem) {
                        // Kotlin decodes these bytes as UTF-8, matching the toByteArray() encoding
                        // used when building elements below.
                        String(elem.data)
                    } else if (elem is TIMGroupSystemElem) {
                        String(elem.userData)
                    } else {
                        null
                    }
                // Element types other than the two above give null without any parsing.
                return jsonStr?.let { GSON.fromJson(it, CustomMessage::class.java) }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * 带 from/to 用户信息的自定义 TIMCustomElem
         */
        fun getTIMCustomElem(fromImUser: ImUser, toImUser: ImUser? = null): TIMCustomElem {
            val elem = TIMCustomElem()
            // The payload carries only the user objects, with no type or data fields.
            elem.data = getTIMCustomElemBaseObj(fromImUser, toImUser).toString().toByteArray()
            return elem
        }

        /**
         * type 为 common 的提示信息
         */
        fun getNoticeTIMCustomElem(fromImUser: ImUser, content: String): TIMCustomElem {
            val elem = TIMCustomElem()
            val obj = getTIMCustomElemBaseObj(fromImUser)
            // For example, the result is
            // {"fromUser":{...,"isHelper":false},"type":"common","data":content}.
            obj.put("type", "common")
            obj.put("data", content)
            elem.data = obj.toString().toByteArray()
            return elem
        }

        private fun getTIMCustomElemBaseObj(fromImUser: ImUser, toImUser: ImUser? = null): JSONObject {
            val obj = JSONObject()

            //from添加imUser
            val fromImUserObj = getImUserObj(fromImUser)
            // Only the sender gets isHelper, and a null value is written as false.
            fromImUserObj.put("isHelper", fromImUser.isHelper ?: false)

            //添加 from to
            obj.put("fromUser", fromImUserObj)
            toImUser?.let {
                val toImUserObj = getImUserObj(it)
                obj.put("toUser", toImUserObj)
            }
            return obj
        }

        private fun getImUserObj(imUser: ImUser): JSONObject {
            val imUserObj = JSONObject()
            // Null uid and picAddress become empty strings. A null nickName makes JSONObject drop
            // the name key.
            imUserObj.put("uid", imUser.uid ?: "")
            imUserObj.put("name", imUser.nickName)
            imUserObj.put("picAddress", imUser.picAddress ?: "")
            return imUserObj
        }
    }
}
