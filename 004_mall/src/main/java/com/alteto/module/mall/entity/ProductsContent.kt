/*
 * Product page reply: success, message, lastPos, products and banners.
 */
package com.alteto.module.mall.entity

import androidx.annotation.Keep

@Keep
data class ProductsContent(
    var success: Boolean = false,
    var msg: String? = null,
    var lastPos: Int? = null,
    var data: List<Product>? = null,
    var banners: List<Banner>? = null
)
