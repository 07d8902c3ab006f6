/*
 * A Parcelable carrying one optional platform name: the Parcel constructor reads back the single
 * string that writeToParcel writes, and CREATOR lets Android rebuild one object or an array from a
 * Parcel.
 */
package com.alteto.module.singleposter.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SharePosterData(
    var platformName: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * A null name is written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(platformName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharePosterData> = object : Parcelable.Creator<SharePosterData> {
            override fun createFromParcel(source: Parcel): SharePosterData = SharePosterData(source)
            override fun newArray(size: Int): Array<SharePosterData?> = arrayOfNulls(size)
        }
    }
}
