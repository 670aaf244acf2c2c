/*
 * Holds one video-chat seat (its user, on-screen rectangle, talking and selection state, seat type
 * and voiceFive flag) and carries it across an Android Parcel. writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveren.miaolive.model.RoomUser

data class VideoChatSeatInfo(
  var user: RoomUser,
  var xLocation: Int,
  var yLocation: Int,
  var width: Int,
  var height: Int,
  var isTalking: Int,
  var selected: Boolean,
  var type: SeatType,
  var voiceFive: Boolean
) : Parcelable {

    /**
     * Starts with zero position and size, not talking, unselected, of type DOWN and with voiceFive
     * off; the next constructor differs only in keeping voiceFive.
     */
    constructor(roomUser: RoomUser) : this(roomUser, 0, 0, 0, 0, 0, false,
        SeatType.DOWN, false)

    constructor(roomUser: RoomUser, voiceFive: Boolean) : this(roomUser, 0, 0, 0, 0, 0, false, SeatType.DOWN,
        voiceFive)

  enum class SeatType {
    UP,
    DOWN,
    NO_CAMERA
  }

  /**
   * With voiceFive on, positions 2, 3 and 4 rotate: 2 gives 4, 3 gives 2 and 4 gives 3. Every
   * other position, and every position with voiceFive off, comes back unchanged.
   */
  fun getRealIndex(position: Int): Int {
    if (voiceFive) {
      return when (position) {
        2 -> 4
        3 -> 2
        4 -> 3
        else -> position
      }
    }
    return position
  }

  fun getIdx() = user.idx

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(user, flags)
    parcel.writeInt(xLocation)
    parcel.writeInt(yLocation)
    parcel.writeInt(width)
    parcel.writeInt(height)
    parcel.writeInt(isTalking)
    // Booleans travel as 1 or 0, and the seat type travels as its enum name.
    parcel.writeInt(if (selected) 1 else 0)
    parcel.writeString(type.name)
    parcel.writeInt(if (voiceFive) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<VideoChatSeatInfo> {
    /**
     * Reads back in the order writeToParcel wrote. A null user or type string fails the !! check,
     * and a name that is not a SeatType constant makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel): VideoChatSeatInfo {
      return VideoChatSeatInfo(
          parcel.readParcelable(VideoChatSeatInfo::class.java.classLoader)!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt() != 0,
          SeatType.valueOf(parcel.readString()!!),
          parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<VideoChatSeatInfo?> {
      return arrayOfNulls(size)
    }
  }
}
