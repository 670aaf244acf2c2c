/*
 * Holds fromIdx, toIdx, toRoomId and a Long orderId, tagged with Struct indices 0 to 3 in that
 * order; each defaults to zero.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class PkForwardEnd(fromIdx: Int = 0, toIdx: Int = 0, toRoomId: Int = 0, orderId: Long = 0) {
    @Struct(index = 0)
    var fromIdx = fromIdx

    @Struct(index = 1)
    var toIdx = toIdx

    @Struct(index = 2)
    var toRoomId = toRoomId

    @Struct(index = 3)
    var orderId: Long = orderId
}
