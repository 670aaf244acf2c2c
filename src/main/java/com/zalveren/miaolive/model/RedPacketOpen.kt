/*
 * Holds one red packet open event, with five fields bound in order by Struct indexes 0 to 4. The
 * nickname is given a fixed length of 64.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct
import java.io.Serializable

class RedPacketOpen(
    @field:Struct(index = 0)
    var nRedId: Long = 0,

    @field:Struct(index = 1)
    var nUserIdx: Int = 0,

    @field:Struct(index = 2)
    var nAnchorIdx: Int = 0,

    @field:Struct(index = 3)
    var nCash: Int = 0,

    @field:Struct(index = 4, length = 64)
    var cNickName: String = ""
) : Serializable
