/*
 * Static helpers for the mall module: money formatting with a ￥ prefix, conversion of products
 * into WebProduct items, Chinese status labels for order cards and order details, and posting a
 * request on LiveEventBus to show a goods item's shipping trace. The private constructor and the
 * throwing init block keep the class from being instantiated, so every helper is reached through
 * the companion object.
 */
package com.alteto.module.mall.utils

import com.alteto.module.mall.entity.Goods
import com.alteto.module.mall.entity.Order
import com.alteto.module.mall.entity.Product
import com.alteto.module.mall.entity.WebProduct
import com.alteto.module.mall.eventbus.EventBusRequest
import com.alteto.module.mall.eventbus.MallEventBus
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DecimalFormat

class MallUtils private constructor() {
    init {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * Null counts as 0, and zero or negative amounts both give "0". Positive amounts keep at
         * most two decimals with trailing zeros dropped, e.g. 12.50 -> "12.5", 3.0 -> "3", 2.346
         * -> "2.35".
         */
        fun formatMoney(money: Number?): String {
            val value: Double = (money ?: 0).toDouble()
            return try {
                if (value > 0) {
                    DecimalFormat("0.##").format(value)
                } else {
                    "0"
                }
            } catch (e: Exception) {
                "0"
            }
        }

        /**
         * A null string passes null to the Number overload and yields "￥0". An unparsable string
         * such as "abc" throws, and the catch falls back to "￥0" through the string "0".
         */
        fun formatMoneyStr(money: String?): String {
            return try {
                formatMoneyStr(money?.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
                formatMoneyStr("0")
            }
        }

        /**
         * Prefixes the formatted amount with ￥, e.g. 12.5 -> "￥12.5".
         */
        fun formatMoneyStr(money: Number?): String {
            return "￥${formatMoney(money)}"
        }

        /**
         * Converts each product in its original order; an empty input gives an empty list.
         */
        fun products2WebProducts(products: List<Product>): MutableList<WebProduct> {
            val webProducts = mutableListOf<WebProduct>()
            products.forEach {
                webProducts.add(product2WebProduct(it))
            }
            return webProducts
        }

        /**
         * Copies the id and quantity. For any sale type other than Package it also takes the first
         * goods' goodsId. Package products, and products with a null or empty goods list, keep
         * WebProduct's default goodsId.
         */
        fun product2WebProduct(product: Product): WebProduct {
            val webProduct = WebProduct()
            webProduct.productId = product.productId
            webProduct.num = product.num
            if (Product.SaleType.find(product) != Product.SaleType.Package) {
                product.goodsList?.let {
                    if (it.isNotEmpty()) {
                        webProduct.goodsId = it[0].goodsId
                    }
                }
            }
            return webProduct
        }

        /**
         * 获取订单卡片状态Str
         */
        fun getOrderCardStatusStr(status: Order.Status?): String {
            // Maps __1 and __2 to closed, _10 to awaiting payment, _50/_51/_60 to awaiting
            // shipment, _61 to partly shipped, _70 to awaiting receipt and _100 to completed. A
            // null status or any other status gives an empty string.
            status?.let {
                return when (it) {
                    Order.Status.__1, Order.Status.__2 -> {
                        "已关闭"
                    }
                    Order.Status._10 -> {
                        "待付款"
                    }
                    Order.Status._50, Order.Status._51, Order.Status._60 -> {
                        "待发货"
                    }
                    Order.Status._61 -> {
                        "部分发货"
                    }
                    Order.Status._70 -> {
                        "待收货"
                    }
                    Order.Status._100 -> {
                        "已完成"
                    }
                    else -> {
                        ""
                    }
                }
            }
            return ""
        }

        /**
         * Uses the same status groups as getOrderCardStatusStr, with longer detail-page wording
         * for awaiting payment, shipment and receipt. A null status or any unlisted status gives
         * an empty string.
         */
        fun getOrderDetailStatusStr(status: Order.Status?): String {
            status?.let {
                return when (it) {
                    Order.Status.__1, Order.Status.__2 -> {
                        "已关闭"
                    }
                    Order.Status._10 -> {
                        "等待付款"
                    }
                    Order.Status._50, Order.Status._51, Order.Status._60 -> {
                        "等待卖家发货"
                    }
                    Order.Status._61 -> {
                        "部分发货"
                    }
                    Order.Status._70 -> {
                        "等待买家收货"
                    }
                    Order.Status._100 -> {
                        "已完成"
                    }
                    else -> {
                        ""
                    }
                }
            }
            return ""
        }

        /**
         * 查看物流
         */
        fun lookGoodsExpress(goods: Goods) {
            // Posts only when the tracking number, carrier and phone are all present; otherwise
            // the call does nothing.
            if (!goods.deliveryCode.isNullOrEmpty() && goods.delivery != null && !goods.phone.isNullOrEmpty()) {
                val extra = HashMap<String, String>()
                // The keys no, code, name and phone carry the tracking number, carrier code,
                // carrier name and phone. A null carrier code or name is sent as an empty string.
                extra["no"] = goods.deliveryCode ?: ""
                extra["code"] = goods.delivery?.companyCode ?: ""
                extra["name"] = goods.delivery?.name ?: ""
                extra["phone"] = goods.phone ?: ""
                // Whoever observes REQUEST_LOOK_PRODUCT_EXPRESS handles the request. The map
                // travels as data, and the first EventBusRequest argument is an empty string.
                LiveEventBus.get<EventBusRequest>(MallEventBus.REQUEST_LOOK_PRODUCT_EXPRESS).post(EventBusRequest("", data = extra))
            }
        }
    }
}
