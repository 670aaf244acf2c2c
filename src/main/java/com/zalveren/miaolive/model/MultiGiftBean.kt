/*
 * Gift entry with id, count, type and price that can be parcelled as four ints and compared with
 * another entry by price.
 */
package com.zalveren.miaolive.model

import android.os.Parcel
import android.os.Parcelable

data class MultiGiftBean(
	var giftId: Int=0,
	var num: Int=0,
	var giftType: Int=0,
	var price: Int=0
):Parcelable{

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, p1: Int) {
		with(parcel){
			writeInt(giftId)
			writeInt(num)
			writeInt(giftType)
			writeInt(price)
		}
	}

	/**
	 * Compares prices only. For example, price 5 against 8 gives a negative result, and equal
	 * prices give 0 whatever the ids.
	 */
	fun compare(gift: MultiGiftBean): Int {
		return price.compareTo(gift.price)
	}


	companion object CREATOR : Parcelable.Creator<MultiGiftBean> {
		override fun createFromParcel(parcel: Parcel): MultiGiftBean {
			return MultiGiftBean(parcel.readInt(), parcel.readInt(), parcel.readInt(),parcel.readInt())
		}

		override fun newArray(size: Int): Array<MultiGiftBean?> {
			return arrayOfNulls(size)
		}
	}
}
