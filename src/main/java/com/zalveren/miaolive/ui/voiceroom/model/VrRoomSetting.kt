/*
 * Room setting message whose Struct indexes fix the field order; type selects the branch taken in
 * VoiceRoomSettingVM.updateRoomInfo.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

data class VrRoomSetting(
        @Struct(index = 0) var roomid: Int = 0,
        @Struct(index = 1) var serverId: Int = 0
) {
    /**
     * This and the fields below are declared in the body, so equals, hashCode and copy ignore
     * them.
     */
    @Struct(index = 2)
    var type = 0

    @Struct(index = 3)
    var ret = 0

    @Struct(index = 4, length = 64)
    var roomName = ""

    @Struct(index = 5, length = 8)
    var pwd = ""

    @Struct(index = 6)
    var guest = 0

    @Struct(index = 7)
    var autoPhone = 0

    @Struct(index = 8)
    var giftCounter = 0
}
