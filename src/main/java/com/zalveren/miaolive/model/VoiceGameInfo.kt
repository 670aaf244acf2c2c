/*
 * Pairs a game id with an anchor index for Struct-annotated mapping.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

data class VoiceGameInfo(
    @Struct(index = 0)
    var id: Int = 0,

    @Struct(index = 1)
    var anchorIdx: Int = 0
)
