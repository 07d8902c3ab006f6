/*
 * Holds one string key constant for poster share notices; constructing the class throws.
 */
package com.alteto.module.singleposter

class PosterEventBus private constructor() {
    init {
        throw UnsupportedOperationException("不支持初始化")
    }

    companion object {
        const val NOTICE_SHARE_POSTER_SUCCESS = "notice_share_poster_success"
    }

}
