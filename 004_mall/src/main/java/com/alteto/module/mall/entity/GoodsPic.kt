/*
 * Parcelable picture reference holding one attachPath. That nullable string is written and read
 * back alone, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.alteto.module.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class GoodsPic(var attachPath: String? = null) : Parcelable {
    constructor(source: Parcel) : this(source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attachPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsPic> = object : Parcelable.Creator<GoodsPic> {
            override fun createFromParcel(source: Parcel): GoodsPic = GoodsPic(source)
            override fun newArray(size: Int): Array<GoodsPic?> = arrayOfNulls(size)
        }
    }
}
