/*
 * Holds a success flag and an optional message, and can be written to and rebuilt from an Android
 * Parcel.
 */
package com.alteto.module.liveplay.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BaseContent(
    var success: Boolean = false,
    var msg: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and success is stored as 1 or
     * 0, so any other int reads back as false.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (success) 1 else 0))
        writeString(msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseContent> = object : Parcelable.Creator<BaseContent> {
            override fun createFromParcel(source: Parcel): BaseContent = BaseContent(source)
            override fun newArray(size: Int): Array<BaseContent?> = arrayOfNulls(size)
        }
    }
}
