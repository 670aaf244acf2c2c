/*
 * Carries one voice room entry (lead, nickname, photo, room, server and user ids, and room type)
 * as a RoomInfo that Android can pass in a Parcel; writeToParcel and CREATOR must stay in step.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.miaolive.model.RoomInfo

data class MyVoiceRoom(
    val lead: Int,
    var nickname: String?,
    var photo: String?,
    val roomid: Int,
    val serverId: Int,
    val useridx: Int,
    var roomType: Int
) : RoomInfo(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seven constructor properties in declaration order; createFromParcel reads them
     * back in the same order, so a field that is added or moved must be changed in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.lead)
        out.writeString(this.nickname)
        out.writeString(this.photo)
        out.writeInt(this.roomid)
        out.writeInt(this.serverId)
        out.writeInt(this.useridx)
        out.writeInt(this.roomType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyVoiceRoom> = object : Parcelable.Creator<MyVoiceRoom> {
            override fun createFromParcel(parcel: Parcel): MyVoiceRoom {
                return MyVoiceRoom(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MyVoiceRoom?> {
                return arrayOfNulls(size)
            }
        }
    }
}
