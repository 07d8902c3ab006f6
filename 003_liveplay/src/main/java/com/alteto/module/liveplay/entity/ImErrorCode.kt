/*
 * Names two numeric error codes, each with a description, and finds them by number.
 */
package com.alteto.module.liveplay.entity

import androidx.annotation.Keep

@Keep
enum class ImErrorCode(val des: String, val code: Int) {
    CLOSED("群组已关闭", 10010),
    JOINED("已经进入群组", 10013)
    ;

    companion object {
        /**
         * A null or unlisted code returns null; for example, 10013 returns JOINED.
         */
        fun find(code: Int?): ImErrorCode? {
            code?.let {
                enumValues<ImErrorCode>().forEach {
                    if (code == it.code) return it
                }
            }
            return null
        }
    }
}
