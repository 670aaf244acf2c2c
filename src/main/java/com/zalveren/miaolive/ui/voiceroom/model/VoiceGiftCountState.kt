/*
 * Parcelable holder for a single integer show state, written to and read back from a Parcel as one
 * Int.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.struct.Struct

class VoiceGiftCountState(
    @Struct(index = 0)
    var showState: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(showState)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceGiftCountState> {
            override fun createFromParcel(parcel: Parcel): VoiceGiftCountState {
                // Reads the Int in the same position that writeToParcel wrote it, so any field
                // added later must be written and read in the same order.
                return VoiceGiftCountState(parcel.readInt())
            }

            override fun newArray(size: Int): Array<VoiceGiftCountState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
