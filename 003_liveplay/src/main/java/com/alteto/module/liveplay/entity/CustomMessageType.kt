/*
 * Maps the type string of a CustomMessage to a known kind. Each kind has a description and the
 * field value it matches.
 */
package com.alteto.module.liveplay.entity

import androidx.annotation.Keep

@Keep
enum class CustomMessageType(val des: String, val field: String) {
    Common("基础通用消息", "common"),
    WatchNum("观众数量", "watchNumFresh"),
    AllForbid("全部禁言", "allForbid"),
    AllUnForbid("全部解禁", "allUnForbid"),
    StartLive("开始直播", "liveStart"),
    KickUser("踢出直播间", "kickUser")
    ;

    companion object {
        fun find(msg: CustomMessage?): CustomMessageType? {
            return if (msg?.type != null) find(msg.type) else null
        }

        /**
         * Scans every value in order, so a null or unmatched field returns null; for example,
         * "kickUser" returns KickUser.
         */
        fun find(field: String?): CustomMessageType? {
            field?.let {
                enumValues<CustomMessageType>().forEach {
                    if (field == it.field) return it
                }
            }
            return null
        }
    }
}
