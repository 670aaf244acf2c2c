/*
 * Holds a card count and a list of blind box gift entries, and implements Parcelable so it can be
 * passed through a Parcel.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

class BlindBoxDraw() : Parcelable {
    var cardNum: Int = 0
    var giftList: List<BlindBoxInfo>? = null

    // Only a marker value is parcelled; cardNum and giftList are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlindBoxDraw> {
        override fun createFromParcel(parcel: Parcel): BlindBoxDraw {
            // Reads back the one marker int so reads match writes; the new instance keeps cardNum
            // 0 and giftList null.
            parcel.readInt()
            return BlindBoxDraw()
        }

        override fun newArray(size: Int): Array<BlindBoxDraw?> {
            return arrayOfNulls(size)
        }
    }
}
