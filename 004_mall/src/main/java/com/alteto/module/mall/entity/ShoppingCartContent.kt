/*
 * Cart reply with a success flag, message and cart products.
 */
package com.alteto.module.mall.entity

import androidx.annotation.Keep

@Keep
data class ShoppingCartContent(var success: Boolean = false, var msg: String? = null, var data: List<Product>? = null)
