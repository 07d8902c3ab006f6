/*
 * Wraps a server-style reply of success flag, message and one Order so the whole reply can be
 * parcelled. The nested Order goes through its own writeToParcel and CREATOR by way of
 * writeParcelable and readParcelable.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class OrderContent(
    var success: Boolean = false,
    var msg: String? = null,
    var data: Order? = null
) : Parcelable {
    /**
     * success is stored as an Int, and only 1 reads back as true, which matches the 1/0 written
     * below.
     */
    constructor(parcel: Parcel) : this(
        1 == parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(Order::class.java.classLoader)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(msg)
        // Writes the Order's class name before its fields; a null data reads back as null.
        dest.writeParcelable(data, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderContent> = object : Parcelable.Creator<OrderContent> {
            override fun createFromParcel(source: Parcel): OrderContent {
                return OrderContent(source)
            }

            override fun newArray(size: Int): Array<OrderContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
