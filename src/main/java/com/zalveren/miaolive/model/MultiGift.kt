/*
 * Describes a gift choice by id, count and type, and implements Parcelable by writing the three
 * ints in constructor order.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

import com.zalveren.struct.Struct

data class MultiGift(
	@Struct(index = 0)
	var giftId: Int=0,
	@Struct(index = 1)
	var num: Int=0,
	@Struct(index = 2)
	var giftType: Int=0
):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		with(parcel) {
			writeInt(giftId)
			writeInt(num)
			writeInt(giftType)
		}
	}

	companion object CREATOR : Parcelable.Creator<MultiGift> {
		/**
		 * Arguments are evaluated left to right, so the reads fill giftId, num and giftType in the
		 * order they were written.
		 */
		override fun createFromParcel(parcel: Parcel): MultiGift {
			return MultiGift(parcel.readInt(), parcel.readInt(), parcel.readInt())
		}

		override fun newArray(size: Int): Array<MultiGift?> {
			return arrayOfNulls(size)
		}
	}
}
