/*
 * Parcelable input for building a poster: cover, title, QR code URL, two call-out texts and a
 * Student, written and read back in that order. Because the three bitmaps are body properties,
 * they also stay out of the data class's equals, hashCode and copy. An instance rebuilt from a
 * Parcel starts with them null, so the bitmaps must be filled again after the data crosses a
 * parcel.
 */
package com.alteto.module.singleposter.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PosterBuildData(
    var cover: String? = null,
    var title: String? = null,
    var qrCodeUrl: String? = null,
    var callOut1: String? = null,
    var callOut2: String? = null,
    var student: Student? = null
) : Parcelable {
    /**
     * The Student is read with its own class's loader, and a null written by writeParcelable reads
     * back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<Student>(Student::class.java.classLoader)
    )

    /**
     * Filled by the screens while the poster is built; declared in the body, so they are not parcelled.
     */
    var coverBitmap: Bitmap? = null
    var stuAvatarBitmap: Bitmap? = null
    var qrCodeBitmap: Bitmap? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cover)
        writeString(title)
        writeString(qrCodeUrl)
        writeString(callOut1)
        writeString(callOut2)
        writeParcelable(student, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosterBuildData> = object : Parcelable.Creator<PosterBuildData> {
            override fun createFromParcel(source: Parcel): PosterBuildData = PosterBuildData(source)
            override fun newArray(size: Int): Array<PosterBuildData?> = arrayOfNulls(size)
        }
    }
}
