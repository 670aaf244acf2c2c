/*
 * Builds an emoji message from a JSON string in its constructor, copying sender, emoji id, type,
 * pay mode, a comma-separated number list and optional fan-group data; isPlay, emojiSvga, isStatic
 * and count are not set from the JSON.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject

class Emoji(json: String) {
    var fromIdx: Int = 0
    var emoId: Int = 0
    var type: Int = 0
    var paymedel: Int = 0//0是免费，1是收费；
    var isPlay: Boolean = false
    var emojiSvga: String? = null
    /**
     * isStatic 是否是静态表情
     */
    var isStatic: Boolean = false
    var nums: IntArray = IntArray(3)
    var count: Int = 0
    var fansStatus: Int = 0// 0非粉丝，1普通粉丝，2挚爱粉丝
    var flag: Int = 0//status=1 ? flag=0(正挚爱粉丝团) or flag=1(团员)
    var groupName: String? = null

    init {
        val jsonObject = JSONObject.parseObject(json)

        // fastjson getIntValue yields 0 for a missing key, so absent fields keep their defaults.
        fromIdx = jsonObject.getIntValue("fromIdx")
        emoId = jsonObject.getIntValue("emoId")
        type = jsonObject.getIntValue("msgType")
        paymedel = jsonObject.getIntValue("nPayMedel")
        if (!TextUtils.isEmpty(jsonObject.getString("content"))) {
            val temp = jsonObject.getString("content")
            // Example: content "2,5,9" gives nums [2,5,9], while "4" gives [4,0,0] because
            // unfilled slots stay 0.
            val temps = temp.split(",")
            for (i in temps.indices) {
                nums[i] = Integer.parseInt(temps[i])
            }
        }
        // Fan fields are read only when fansStatus is present; otherwise they stay 0, 0 and null.
        if (jsonObject.containsKey("fansStatus")) {
            fansStatus = jsonObject.getIntValue("fansStatus")
            flag = jsonObject.getIntValue("flag")
            groupName = jsonObject.getString("groupName")
        }
    }
}
