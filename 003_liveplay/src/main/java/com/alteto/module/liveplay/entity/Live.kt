package com.alteto.module.liveplay.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Live(
    var id: String? = null,
    var name: String? = null,
    var type: Int? = null,
    var status: Int? = null,
    var pic: String? = null,
    var introPic: String? = null,
    var pullRtmp: String? = null,
    var roomId: String? = null,
    var watchNum: Int? = null,
    var actStartTime: Long = -1,
    var planStartTime: Long = 0,
    var allForbid: Boolean = false,
    var helperNotice: String? = null
) : Parcelable {

    /**
     * The watch count as shown, following watchNum.
     */
    val watchNumStr: String
        get() = getWatchNumStr(watchNum ?: 0)

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readLong(),
        source.readLong(),
        1 == source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeValue(type)
        writeValue(status)
        writeString(pic)
        writeString(introPic)
        writeString(pullRtmp)
        writeString(roomId)
        writeValue(watchNum)
        writeLong(actStartTime)
        writeLong(planStartTime)
        writeInt(if (allForbid) 1 else 0)
        writeString(helperNotice)
    }

    companion object {
        /**
         * 观看人数显示：一万起以“万”为单位保留一位小数，如 12345 显示 1.2万
         */
        fun getWatchNumStr(num: Int): String =
            if (num >= 10000) String.format("%.1f万", num / 10000f) else num.toString()

        @JvmField
        val CREATOR: Parcelable.Creator<Live> = object : Parcelable.Creator<Live> {
            override fun createFromParcel(source: Parcel): Live = Live(source)
            override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
        }
    }
}
