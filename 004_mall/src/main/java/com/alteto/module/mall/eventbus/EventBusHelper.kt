/*
 * Builds response keys from a base key plus an object's hash code, and cannot be instantiated.
 */
package com.alteto.module.mall.eventbus

class EventBusHelper private constructor() {

    init {
        throw UnsupportedOperationException("不支持初始化")
    }

    companion object {

        fun getResponseKey(key: String, suffix: Any): String {
            return "${key}_${suffix.hashCode()}"
        }
    }
}
