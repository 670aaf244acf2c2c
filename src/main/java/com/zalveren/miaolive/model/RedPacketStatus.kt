/*
 * Carries a red packet's id, status and cash under Struct indexes 0 to 2. senderName has no Struct
 * annotation.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class RedPacketStatus(
    @field:Struct(index = 0)
    var nRedId: Long = 0,

    @field:Struct(index = 1)
    var nStatus: Int = 0,

    @field:Struct(index = 2)
    var nCash: Int = 0,

    var senderName: String = ""
)
