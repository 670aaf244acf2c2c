/*
 * Describes a voice game entry and makes it Parcelable by hand, writing five fields and reading
 * them back in the same order.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

data class VoiceGame(
    val id: Int,
    val imageUrl: String,
    val name: String,
    val url: String,
    var anchorIdx: Int
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order of id, imageUrl, name, url, anchorIdx must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeInt(id)
            writeString(imageUrl)
            writeString(name)
            writeString(url)
            writeInt(anchorIdx)
        }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceGame> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                VoiceGame(readInt(), readString(), readString(), readString(), readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<VoiceGame>(size)
        }
    }
}
