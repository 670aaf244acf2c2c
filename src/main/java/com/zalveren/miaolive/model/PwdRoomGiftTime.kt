/*
 * Gson maps the JSON keys PwdGiftList and TimeNumList onto the two non-null lists.
 */
package com.zalveren.miaolive.model

import com.google.gson.annotations.SerializedName

data class PwdRoomGiftTime(
    @SerializedName("PwdGiftList") val pwdGiftList: List<Gift>,
    @SerializedName("TimeNumList") val timeNumList: List<TimeNum>
)
