/*
 * Parcelable line item of an order: purchase and pack counts, picture, model, a tracking number
 * with its courier, and a numeric status that the nested Status enum maps to a label.
 * writeToParcel and the Parcel constructor handle all eleven fields in one fixed order, so a field
 * that is added or moved has to be changed in both. orderNo and phone are plain fields here; their
 * comments say the order fills them in.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class Goods(
    var goodsId: String? = null,
    var name: String? = null,
    /** 购买数量 */
    var num: Int = 0,
    /** 打包商品中的数量 */
    var packNum: Int = 0,
    var pic: String? = null,
    /** 规格 */
    var model: String? = null,
    var status: Int? = null,
    /** 物流单号 */
    var deliveryCode: String? = null,
    var delivery: Delivery? = null,
    /** 所属订单号（由订单写入） */
    var orderNo: String? = null,
    /** 收货手机号（由订单写入） */
    var phone: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readParcelable(Delivery::class.java.classLoader),
        source.readString(),
        source.readString()
    )

    fun hasDeliveryCode() = !deliveryCode.isNullOrEmpty()

    /**
     * True only when status is 70. A null or unlisted status finds no entry and gives false.
     */
    fun isWaitReceive() = Status.find(this) == Status._70

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(goodsId)
        writeString(name)
        writeInt(num)
        writeInt(packNum)
        writeString(pic)
        writeString(model)
        // status is a nullable Int, so it goes through writeValue and readValue, which keep null
        // apart from a number; writeInt and readInt could not.
        writeValue(status)
        writeString(deliveryCode)
        writeParcelable(delivery, 0)
        writeString(orderNo)
        writeString(phone)
    }

    /** 商品状态：描述与对应的状态值 */
    enum class Status(val des: String, val field: Int) {
        _60("待发货", 60),
        _70("待收货", 70),
        _100("已收货", 100),
        _102("退款中", 102),
        _103("已退款", 103);

        companion object {
            fun find(goods: Goods?): Status? = find(goods?.status)

            /**
             * Linear search over the five entries: 102 gives _102, while 61 or a null field gives
             * null.
             */
            fun find(field: Int?): Status? = if (field != null) values().find { it.field == field } else null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goods> = object : Parcelable.Creator<Goods> {
            override fun createFromParcel(source: Parcel): Goods = Goods(source)
            override fun newArray(size: Int): Array<Goods?> = arrayOfNulls(size)
        }
    }
}
