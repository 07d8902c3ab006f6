/*
 * Holds string keys for live-play event requests; the throwing init block blocks any instance.
 */
package com.alteto.module.liveplay

class LivePlayEventBus private constructor() {
    init {
        throw UnsupportedOperationException("不支持初始化")
    }

    companion object {
        const val REQUEST_GET_LIVE_DATA = "request_get_live_info"
        const val REQUEST_LOGIN_TX_IM = "request_login_tx_im"
    }
}
