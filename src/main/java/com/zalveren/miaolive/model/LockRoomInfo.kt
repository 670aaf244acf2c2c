/*
 * Carries three integer fields and implements Parcelable by writing them as three ints in
 * constructor order.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.struct.Struct

data class LockRoomInfo(
        @Struct(index = 0)
        var idx: Int=0,
        @Struct(index = 1)
        var giftId: Int=0,
        @Struct(index = 2)
        var giftNumber: Int=0
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored, so the output is the same three ints for any flags.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        with(parcel) {
            writeInt(idx)
            writeInt(giftId)
            writeInt(giftNumber)
        }
    }

    /**
     * Reads the ints back in the order writeToParcel wrote them. Reordering either side would
     * silently swap values between fields.
     */
    companion object CREATOR : Parcelable.Creator<LockRoomInfo> {
        override fun createFromParcel(parcel: Parcel): LockRoomInfo {
            return LockRoomInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LockRoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}
