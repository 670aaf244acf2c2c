/*
 * Gift id and count pair that can be filled from a byte buffer holding two ints, starting at
 * offset 0.
 */
package com.zalveren.miaolive.model

import com.zalveren.miaolive.util.StructUtil

data class BlindBoxInfo(var giftId: Int = 0, var num: Int = 0) {
    constructor(buffer: ByteArray) : this() {
        this.giftId = StructUtil.readInt(buffer,0)
        this.num = StructUtil.readInt(buffer,4)
    }
}
