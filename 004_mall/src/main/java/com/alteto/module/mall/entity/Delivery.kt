/*
 * Parcelable courier company record. writeToParcel writes companyCode and then name, and the
 * Parcel constructor reads them back in that same order, so the two must change together. CREATOR
 * rebuilds instances through that constructor and gives null-filled arrays.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

/** 物流公司 */
@Keep
data class Delivery(var companyCode: String? = null, var name: String? = null) : Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(companyCode)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = object : Parcelable.Creator<Delivery> {
            override fun createFromParcel(source: Parcel): Delivery = Delivery(source)
            override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
        }
    }
}
