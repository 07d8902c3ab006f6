/*
 * Maps an integer code to the broadcast source. find(1) gives Phone, while null or any unknown
 * code gives PC.
 */
package com.alteto.module.liveplay.entity

enum class LiveType(val des: String, val field: Int) {
    PC("电脑直播", 0),
    Phone("手机直播", 1);

    companion object {
        fun find(field: Int?): LiveType {
            values().forEach {
                if (field != null && it.field == field) {
                    return it
                }
            }
            return PC
        }
    }
}
