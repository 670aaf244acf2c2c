/*
 * Holds one voice-room anchor's profile fields as a data class extending VoiceItem; every field
 * has a default, so a no-argument constructor exists.
 */
package com.zalveren.miaolive.model

import com.tg.base.model.VoiceItem

data class VoiceAnchorItem(
    var luckyidx: Int = 0, public var useridx: Int = 0, public var myName: String? = null,
    var bigPic: String? = null, public var charmValue: Int = 0, public var level: Int = 0,
    public var grade: Int = 0, public var gps: String? = null
) : VoiceItem()
