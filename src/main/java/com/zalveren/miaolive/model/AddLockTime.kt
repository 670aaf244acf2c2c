/*
 * Parcelable pair of ints, written and read in field order, idx then duration. createFromParcel
 * relies on Kotlin evaluating constructor arguments left to right, so the two reads land in the
 * right fields.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

data class AddLockTime(@Struct(index = 0) var idx: Int = 0, @Struct(index = 1) var duration: Int = 0) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idx)
        parcel.writeInt(duration)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddLockTime> {
        override fun createFromParcel(parcel: Parcel): AddLockTime {
            return AddLockTime(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddLockTime?> {
            return arrayOfNulls(size)
        }
    }
}
