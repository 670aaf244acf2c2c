/*
 * Pairs a user idx with a cash total, readable by Struct index and passable through an Android
 * Parcel.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.struct.Struct

/**
 * The field: target puts Struct on the backing fields, and since every parameter has a default, a
 * no-argument constructor also exists.
 */
class VoiceGiftCount(
    @field:Struct(index = 0)
    var userIdx: Int = 0,
    @field:Struct(index = 1)
    var cash: Long = 0
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, an int then a long, must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.userIdx)
        out.writeLong(this.cash)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VoiceGiftCount> =
            object : Parcelable.Creator<VoiceGiftCount> {
                override fun createFromParcel(parcel: Parcel): VoiceGiftCount {
                    return VoiceGiftCount(
                        parcel.readInt(),
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<VoiceGiftCount?> {
                    return arrayOfNulls<VoiceGiftCount?>(size)
                }
            }
    }
}
