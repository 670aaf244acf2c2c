/*
 * Base room notice with Struct-indexed room and server ids and an overridable notice text.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

abstract class AbstractRoomNotice {

    // 直播间id
    @Struct(index = 0)
    var roomId: Int = 0

    // 服务器id
    @Struct(index = 1)
    var serverId: Int = 0

    // 公告内容
    open var notice: String = ""

}
