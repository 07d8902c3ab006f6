/*
 * Holds one custom message: a type string that CustomMessageType matches, a data payload, optional
 * numbers and a target id, and the sending and receiving ImUser. It round-trips through an Android
 * Parcel.
 */
package com.alteto.module.liveplay.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomMessage(
        var type: String? = null,
        var data: String? = null,
        var watchNum: Int? = null,
        var targetUid: String? = null,
        var fontType: Int? = null,
        var fromUser: ImUser? = null,
        var toUser: ImUser? = null
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: string, string, boxed Int, string, boxed
     * Int, then two ImUser parcelables. readValue lets a null Int come back as null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readParcelable<ImUser>(ImUser::class.java.classLoader),
            source.readParcelable<ImUser>(ImUser::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(data)
        writeValue(watchNum)
        writeString(targetUid)
        writeValue(fontType)
        // A null user is written as null and reads back as null, so both users stay optional
        // across the Parcel.
        writeParcelable(fromUser, 0)
        writeParcelable(toUser, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMessage> = object : Parcelable.Creator<CustomMessage> {
            override fun createFromParcel(source: Parcel): CustomMessage = CustomMessage(source)
            override fun newArray(size: Int): Array<CustomMessage?> = arrayOfNulls(size)
        }
    }
}
