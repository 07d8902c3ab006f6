/*
 * Maps an integer status code to a live-broadcast state, each with a description and a display
 * string resource. find resolves a code, falling back to HasNoStarted.
 */
package com.alteto.module.liveplay.entity

import androidx.annotation.StringRes
import com.alteto.module.liveplay.R

enum class LiveStatus(val des: String, val field: Int, @StringRes val textRes: Int) {
    HasNoStarted("未开始直播", 0, R.string.live_has_no_started),
    /**
     * Started and CanJoin show the same text resource, so only their field values tell them apart.
     */
    Started("正在直播", 1, R.string.enter_live),
    Over("已经结束直播", 2, R.string.live_over),
    CanJoin("进入直播（未开播）", 3, R.string.enter_live),
    Replay("直播回放", 4, R.string.live_replay);

    companion object {
        /**
         * 按 field 查找对应枚举，找不到时返回 HasNoStarted
         */
        fun find(field: Int?): LiveStatus {
            values().forEach {
                // A null field never matches, so find(null) and an unknown code such as find(7)
                // both return HasNoStarted.
                if (field != null &&it.field == field) {
                    return it
                }
            }
            return HasNoStarted
        }
    }
}
