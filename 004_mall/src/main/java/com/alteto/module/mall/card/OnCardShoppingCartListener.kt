/*
 * Callbacks that a shopping-cart card sends when a product's quantity or check state changes.
 */
package com.alteto.module.mall.card

import com.alteto.module.mall.entity.Product

interface OnCardShoppingCartListener {
    fun onDecreaseNum(product: Product, number: Int)
    fun onIncreaseNum(product: Product, number: Int)
    fun onChangeChecked(product: Product)
}
