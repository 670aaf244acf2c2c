/*
 * Parcelable holder of a long and two ints, written in declaration order and read back through the
 * constructor in that same order.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

class BlessingBagResult(
    @Struct(index = 0) var nLuckBagId: Long = 0L,
    @Struct(index = 1) var nUserIdx: Int = 0,
    @Struct(index = 2) var nCash: Int = 1
):Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(nLuckBagId)
        parcel.writeInt(nUserIdx)
        parcel.writeInt(nCash)
    }

    companion object CREATOR : Parcelable.Creator<BlessingBagResult> {
        override fun createFromParcel(parcel: Parcel): BlessingBagResult {
            // Arguments are evaluated left to right, matching the write order. The nCash default
            // of 1 applies only when building without arguments; a parcel round trip carries the
            // written value.
            return BlessingBagResult(parcel.readLong(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BlessingBagResult?> {
            return arrayOfNulls(size)
        }
    }
}
