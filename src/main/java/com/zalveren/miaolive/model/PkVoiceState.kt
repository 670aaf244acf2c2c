/*
 * Pairs userIdx and status as Struct fields 0 and 1, both defaulting to zero.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class PkVoiceState(userIdx: Int = 0, status: Int = 0) {
    @Struct(index = 0)
    var userIdx = userIdx

    @Struct(index = 1)
    var status = status
}
