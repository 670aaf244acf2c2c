/*
 * Voice-room notice model whose Struct indexes order a 64-length title, a content length, then the
 * overriding notice text.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

class VoiceRoomNotice : AbstractRoomNotice() {
    @Struct(index = 2, length = 64)
    var title: String = ""

    @Struct(index = 3)
    var contentLength = 0

    @Struct(index = 4, length = 0)
    override var notice: String = ""

}
