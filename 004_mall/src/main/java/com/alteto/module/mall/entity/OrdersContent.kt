/*
 * Holds one page of order results (success flag, message, position marker and order list) and
 * carries it between Android components as a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, or every later field is misread.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class OrdersContent(
    var success: Boolean = false,
    var msg: String? = null,
    var lastPos: Int? = null,
    var data: List<Order>? = null
):Parcelable{
    /**
     * Forwards to each Order in turn and does nothing when data is null.
     */
    fun initProductGoodsSomeData(){
        data?.forEach {
            it.initProductGoodsSomeData()
        }
    }

    /**
     * lastPos travels through readValue/writeValue rather than readInt/writeInt so that a null
     * position is carried across and restored as null.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.createTypedArrayList(Order.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (success) 1 else 0))
        writeString(msg)
        writeValue(lastPos)
        writeTypedList(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdersContent> = object : Parcelable.Creator<OrdersContent> {
            override fun createFromParcel(source: Parcel): OrdersContent = OrdersContent(source)
            override fun newArray(size: Int): Array<OrdersContent?> = arrayOfNulls(size)
        }
    }
}
