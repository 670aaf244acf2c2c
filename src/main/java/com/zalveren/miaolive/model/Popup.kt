/*
 * Carries a popup's image URL, cutTime, contents and adtype, and flattens them into an Android
 * Parcel. writeToParcel writes the four primary-constructor values in a fixed order, and CREATOR
 * reads them back in that same order into the primary constructor, so the two lists must change
 * together.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

class Popup(
    var imageUrl: String? = null,
    var cutTime: Int = 0,
    var contents: String? = null,
    var adtype: Int = 0
) : Parcelable {
    /**
     * isShow is never written to the Parcel, so every copy rebuilt by CREATOR starts as true
     * whatever the original held.
     */
    var isShow = true

    constructor(isShow: Boolean) : this() {
        this.isShow = isShow
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeInt(cutTime)
        dest.writeString(contents)
        dest.writeInt(adtype)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Popup> = object : Parcelable.Creator<Popup> {
            override fun createFromParcel(source: Parcel): Popup {
                return Popup(
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Popup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
