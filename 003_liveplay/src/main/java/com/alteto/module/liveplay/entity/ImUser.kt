package com.alteto.module.liveplay.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImUser(
    var uid: String? = null,
    // TIMMessageParse writes the nick name under "name"
    @SerializedName("name")
    var nickName: String? = null,
    var picAddress: String? = null,
    var isHelper: Boolean? = null
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uid)
        writeString(nickName)
        writeString(picAddress)
        writeValue(isHelper)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImUser> = object : Parcelable.Creator<ImUser> {
            override fun createFromParcel(source: Parcel): ImUser = ImUser(source)
            override fun newArray(size: Int): Array<ImUser?> = arrayOfNulls(size)
        }
    }
}
