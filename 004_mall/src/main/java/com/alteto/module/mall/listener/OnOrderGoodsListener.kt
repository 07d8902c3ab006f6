/*
 * Callbacks a goods item uses to request receiving it or seeing its shipping trace.
 */
package com.alteto.module.mall.listener

import com.alteto.module.mall.entity.Goods

interface OnOrderGoodsListener {
    /**
     * 去收货
     */
    fun onReceiverGoods(goods: Goods)
    /**
     * 查看物流
     */
    fun onLookExpress(goods: Goods)
}
