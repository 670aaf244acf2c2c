/*
 * Holds msgType, anchorId, two names, cash and a Long redId as Struct fields 0 to 5; only the two
 * String fields carry a length of 64, and both default to null.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class RedPacketMessage(
    msgType: Int = 0,
    anchorId: Int = 0,
    fromName: String? = null,
    winName: String? = null,
    cash: Int = 0,
    redId: Long = 0
) {
    @Struct(index = 0)
    var msgType = msgType

    @Struct(index = 1)
    var anchorId = anchorId

    @Struct(index = 2, length = 64)
    var fromName: String? = fromName

    @Struct(index = 3, length = 64)
    var winName: String? = winName

    @Struct(index = 4)
    var cash = cash

    @Struct(index = 5)
    var redId: Long = redId
}
