/*
 * Each tab pairs the label shown to the user with the value that MyMallOrderFragment sends as
 * "status" when loading that tab's orders.
 */
package com.alteto.module.mall

import com.alteto.module.mall.entity.Order

enum class MyMallOrderTabs(val tabName: String, val field: String) {
    All("全部", ""),
    WaitPay("待付款", Order.Status._10.field.toString()),
    WaitShip("待发货", "40"),
    WaitReceive("待收货", Order.Status._70.field.toString()),
    Complete("已完成", Order.Status._100.field.toString()),
    Closed("已关闭", Order.Status.__1.field.toString()),
}
