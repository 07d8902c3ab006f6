/*
 * Callbacks for decrease and increase actions, each carrying a number.
 */
package com.alteto.module.mall.widgets

interface OnEditNumberListener {
    fun onDecreaseNum(number: Int)
    fun onIncreaseNum(number: Int)
}
