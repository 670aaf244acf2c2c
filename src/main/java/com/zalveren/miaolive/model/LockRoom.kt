/*
 * Holds five Int values tagged as @Struct fields 0 to 4 in declaration order, and parcels them as
 * five ints in that same order.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

data class LockRoom(@Struct(index = 0) var userIdx: Int = 0,
                     @Struct(index = 1) var giftId: Int = 0,
                     @Struct(index = 2) var giftNumber: Int = 0,
                     @Struct(index = 3) var duration: Int = 0,
                     @Struct(index = 4) var count: Int = 0
) : Parcelable {

    /**
     * Write order must match the argument order in createFromParcel, because Parcel data is read
     * by position; swapping two writes would swap those fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userIdx)
        parcel.writeInt(giftId)
        parcel.writeInt(giftNumber)
        parcel.writeInt(duration)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LockRoom> {
        override fun createFromParcel(parcel: Parcel): LockRoom {
            // The five reads fill userIdx through count in parameter order.
            return LockRoom(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<LockRoom?> {
            return arrayOfNulls(size)
        }
    }
}
