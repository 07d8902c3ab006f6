package com.alteto.module.liveplay.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveContent(
    var success: Boolean = false,
    var msg: String? = null,
    var live: Live? = null,
    var isHelper: Boolean? = null,
    var imName: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString(),
        source.readParcelable<Live>(Live::class.java.classLoader),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (success) 1 else 0)
        writeString(msg)
        writeParcelable(live, 0)
        writeValue(isHelper)
        writeString(imName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveContent> = object : Parcelable.Creator<LiveContent> {
            override fun createFromParcel(source: Parcel): LiveContent = LiveContent(source)
            override fun newArray(size: Int): Array<LiveContent?> = arrayOfNulls(size)
        }
    }
}
