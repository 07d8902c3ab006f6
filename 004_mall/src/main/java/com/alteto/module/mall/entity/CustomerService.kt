package com.alteto.module.mall.entity

import androidx.annotation.Keep

/** 客服信息 */
@Keep
data class CustomerService(
    var success: Boolean = false,
    var msg: String? = null,
    var title: String? = null,
    /** 二维码图片 */
    var pic: String? = null,
    var wechatCode: String? = null
)
