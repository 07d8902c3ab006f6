/*
 * Holds one order's amounts (kept as strings), raw status code, timestamps, delivery address,
 * contact and product list, and makes it Parcelable so it can be passed between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR sends unparcelling through that constructor. initProductGoodsSomeData copies
 * order-level data down to each goods entry, so it only has an effect after products is filled.
 * Status turns the raw integer status into a readable description.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class Order(
    /** 订单号  */
    var orderNo: String? = null,

    /** 需要支付的金额 */
    var needPayMoney: String? = null,

    /** 已经支付的金额 */
    var payMoney: String? = null,

    /** 订单总额 */
    var totalMoney: String? = null,

    /** 订单状态 */
    var status: Int? = null,

    /** 下单时间 */
    var createTime: Long = 0,

    /** 支付时时间 */
    var payTime: Long = 0,

    var county: String? = null,
    var prov: String? = null,
    var city: String? = null,
    var address: String? = null,

    /** 手机号码  */
    var phone: String? = null,

    var userName: String? = null,

    /** 后台的提示 */
    var tip: String? = null,

    /** 商品项目信息 */
    var products: List<Product>? = null
    ) : Parcelable {
    /**
     * Field reads must match writeToParcel one for one; a reordered or added field on one side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Product.CREATOR)) {
    }

    /**
     * Does nothing when products or a product's goodsList is null, and overwrites any orderNo or
     * phone already on the goods.
     */
    fun initProductGoodsSomeData() {
        products?.forEach { product->
            product.goodsList?.forEach { goods->
                goods.orderNo = orderNo
                goods.phone = phone
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeString(needPayMoney)
        parcel.writeString(payMoney)
        parcel.writeString(totalMoney)
        // writeValue keeps a null status distinct from any number, which the constructor's
        // readValue relies on.
        parcel.writeValue(status)
        parcel.writeLong(createTime)
        parcel.writeLong(payTime)
        parcel.writeString(county)
        parcel.writeString(prov)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(userName)
        parcel.writeString(tip)
        // A null products list is read back as null by createTypedArrayList, not as an empty list.
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** 订单状态：描述与对应的状态值 */
    enum class Status(val des: String, val field: Int) {
        /**
         * Entries with negative codes are closed or rejected states, and 100 is completion.
         */
        __1("手动关闭", -1),
        __2("系统自动关闭", -2),
        __3("审核不通过", -3),
        _10("待付款", 10),
        _11("待物流财务确认", 11),
        _12("财务驳回重新上传付款凭证", 12),
        _25("内购待物流财务确认", 25),
        _50("待分仓(已付款)", 50),
        _51("部分分仓", 51),
        _60("待发货", 60),
        _61("部分发货", 61),
        _70("待收货", 70),
        _100("完成", 100);

        companion object {

            /**
             * Returns null when the order or its status is null, otherwise uses the Int lookup.
             */
            fun find(order: Order?): Order.Status? {
                return if (order?.status != null) {
                    find(order.status)
                } else null
            }

            /**
             * Linear search over all entries; 60 gives _60, while a code with no entry, such as
             * 30, gives null instead of throwing.
             */
            fun find(field: Int?): Order.Status? {
                return if (field != null) {
                    Order.Status.values().find { it.field == field }
                } else null
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order {
                return Order(source)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
