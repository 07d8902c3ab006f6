/*
 * Single callback reporting that a goods item was received successfully.
 */
package com.alteto.module.mall.listener

import com.alteto.module.mall.entity.Goods

interface OnOrderGoodsReceiveListener {
    /**
     * 收货成功
     */
    fun onReceiveSuccess(goods: Goods)
}
