/*
 * Describes one room photo with its album, purchase, URL, selection and audit fields, and
 * implements Android Parcelable so it can travel inside a Parcel. writeToParcel and
 * CREATOR.createFromParcel form a pair that must agree on the order of all thirteen values. The
 * two booleans are carried as ints.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 房间照片对象
 */
data class RoomPicuterInfo(
    var rowNo: Int = 0,
    var useridx: Int = 0,
    var albumid: Int = 0,
    var albumType: Int = 0,
    var buyNumber: Int = 0,
    var isBought: Int = 0,
    var imgURL: String? = null,  // 照片URL
    var smallimgURL: String? = null,  // 小照片URL
    var roomid: Int = 0,
    var photoidx: Int = 0,
    var selected: Boolean = false,
    var editModel: Boolean = false,
    var auditStatus: Int = 0
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in this exact
     * sequence. Adding, removing or moving a field needs the same change in both methods, or every
     * later value lands in the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.rowNo)
        parcel.writeInt(this.useridx)
        parcel.writeInt(this.albumid)
        parcel.writeInt(this.albumType)
        parcel.writeInt(this.buyNumber)
        parcel.writeInt(this.isBought)
        parcel.writeString(this.imgURL)
        parcel.writeString(this.smallimgURL)
        parcel.writeInt(this.roomid)
        parcel.writeInt(this.photoidx)
        // Each boolean is stored as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (this.selected) 1 else 0)
        parcel.writeInt(if (this.editModel) 1 else 0)
        parcel.writeInt(this.auditStatus)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RoomPicuterInfo> = object : Parcelable.Creator<RoomPicuterInfo> {
            // Starts from a default instance and overwrites every field from the parcel, so no
            // constructor default survives a read.
            override fun createFromParcel(source: Parcel): RoomPicuterInfo {
                val roomAlbumInfo = RoomPicuterInfo()
                roomAlbumInfo.rowNo = source.readInt()
                roomAlbumInfo.useridx = source.readInt()
                roomAlbumInfo.albumid = source.readInt()
                roomAlbumInfo.albumType = source.readInt()
                roomAlbumInfo.buyNumber = source.readInt()
                roomAlbumInfo.isBought = source.readInt()
                // A null written by writeString comes back as null here, which fits the nullable
                // URL fields.
                roomAlbumInfo.imgURL = source.readString()
                roomAlbumInfo.smallimgURL = source.readString()
                roomAlbumInfo.roomid = source.readInt()
                roomAlbumInfo.photoidx = source.readInt()
                roomAlbumInfo.selected = source.readInt() != 0
                roomAlbumInfo.editModel = source.readInt() != 0
                roomAlbumInfo.auditStatus = source.readInt()
                return roomAlbumInfo
            }

            // Supports Parcelable array creation; every slot starts as null.
            override fun newArray(size: Int): Array<RoomPicuterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
