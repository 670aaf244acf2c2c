/*
 * Parcelable holder of five fields, written to the parcel as long, int, float, int, int in
 * declaration order. createFromParcel builds a default instance and reads the fields back in that
 * same order.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.struct.Struct

class BlessingBagInfo(
    @Struct(index = 0) var nLuckBagId: Long = 0L,
    @Struct(index = 1) var nLevel: Int = 0,
    @Struct(index = 2) var percent: Float = 0.0f,
    @Struct(index = 3) var nStatus: Int = 0,
    @Struct(index = 4) var remainTime: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(nLuckBagId)
        parcel.writeInt(nLevel)
        parcel.writeFloat(percent)
        parcel.writeInt(nStatus)
        parcel.writeInt(remainTime)
    }

    companion object CREATOR : Parcelable.Creator<BlessingBagInfo> {
        override fun createFromParcel(parcel: Parcel): BlessingBagInfo {
            // Reads must follow writeToParcel's order exactly. The parcel stores no field names,
            // so swapping two int reads would silently put each value in the wrong field.
            val info = BlessingBagInfo()
            info.nLuckBagId = parcel.readLong()
            info.nLevel = parcel.readInt()
            info.percent = parcel.readFloat()
            info.nStatus = parcel.readInt()
            info.remainTime = parcel.readInt()
            return info
        }

        override fun newArray(size: Int): Array<BlessingBagInfo?> {
            return arrayOfNulls(size)
        }
    }
}
