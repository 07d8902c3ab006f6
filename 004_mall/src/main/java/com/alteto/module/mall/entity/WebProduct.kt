package com.alteto.module.mall.entity

import androidx.annotation.Keep

/** 提交订单时上传的商品项 */
@Keep
data class WebProduct(var productId: String? = null, var goodsId: String? = null, var num: Int = 0)
