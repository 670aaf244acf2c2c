/*
 * Carries a single idx value, marked as @Struct field 0, and writes it to and reads it from a
 * Parcel as one int.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

class CancelLockRoom(@Struct(index = 0) var idx: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idx)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancelLockRoom> {
        override fun createFromParcel(parcel: Parcel): CancelLockRoom {
            // Reads idx back as the only int, which matches what writeToParcel writes.
            return CancelLockRoom(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CancelLockRoom?> {
            return arrayOfNulls(size)
        }
    }

}
