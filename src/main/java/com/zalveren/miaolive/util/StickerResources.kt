/*
 * Maps numbers and names to resource ids by joining a prefix with the argument and looking the
 * result up through Resources.getIdentifier on the application's resources. Every lookup names the
 * package com.zalveren.multiwater, the same one whose R class the code imports. Every lookup uses
 * drawable as the type except getStatusStringResId, which looks up strings. getIdentifier returns
 * 0 for an unknown name, so an out-of-range level or number yields 0 instead of throwing.
 */
package com.zalveren.miaolive.util

import com.zalveren.miaolive.AppHolder

object StickerResources {

    @JvmStatic
    val blankIconNames = listOf("", "")

    @JvmStatic
    val vipIconNames = listOf("icon_vip_small", "")

    @JvmStatic
    val vipIconNamesUnselected = listOf("icon_vip_small_unselect", "")

    @JvmStatic
    fun getStickerHeaderResId(level: Int): Int {
        // For example, level 3 looks up drawable bg_sticker_template_header_3.
        return AppHolder.getInstance().resources.getIdentifier(
            "bg_sticker_template_header_$level",
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getStickerContentResId(level: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "bg_sticker_template_content_$level",
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getLuckyNumResId(num: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "lucky_num$num",
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getBrightnessResId(brightness: Int): Int {
        // Brightness 5 is the one value whose drawable name carries an extra _1 suffix, while 4
        // looks up ic_brightness_4.
        val name = if (brightness == 5) "ic_brightness_5_1" else "ic_brightness_$brightness"
        return AppHolder.getInstance().resources.getIdentifier(
            name,
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getStatusStringResId(status: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "status_$status",
            "string",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getVolumeResId(level: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "vol$level",
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getResIdByName(name: String): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            name,
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getHeartResId(number: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "heart$number",
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getNumResId(number: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "num$number",
            "drawable",
            "com.zalveren.multiwater"
        )
    }

    @JvmStatic
    fun getVoiceSeatResId(number: Int): Int {
        return AppHolder.getInstance().resources.getIdentifier(
            "icon_voice_seat$number",
            "drawable",
            "com.zalveren.multiwater"
        )
    }
}
