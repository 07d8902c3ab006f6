/*
 * Holds paging settings: page size, start offset, load type and optional string extras.
 */
package com.alteto.module.mall.eventbus

/**
 * loadType takes the constants below, and its default of 1 equals Refresh.
 */
class LoadParams(val size: Int = 10, val start: Int = 0, val loadType: Int = 1, val others: MutableMap<String, String>? = null) {

    companion object {

        const val NoMoreData = -1

        const val Refresh = 1

        const val Next = 2

        const val Last = 3
    }
}
