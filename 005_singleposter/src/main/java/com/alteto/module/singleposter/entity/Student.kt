/*
 * A Parcelable student record with an optional name, avatar and sex flag; the Parcel constructor
 * reads the fields in the same order that writeToParcel writes them: name, avatar, isMale.
 */
package com.alteto.module.singleposter.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Student(
    var name: String? = null,
    var avatar: String? = null,
    var isMale: Boolean? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(avatar)
        writeValue(isMale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Student> = object : Parcelable.Creator<Student> {
            override fun createFromParcel(source: Parcel): Student = Student(source)
            override fun newArray(size: Int): Array<Student?> = arrayOfNulls(size)
        }
    }
}
