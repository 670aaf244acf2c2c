/*
 * Holds a red packet progress record as eight Struct fields, indexed 0 to 7 in declaration order.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct
import java.io.Serializable

/**
 * Only the two strings carry Struct lengths: 64 for nNickName and 256 for nPhoto. The rest are
 * Long and Int values.
 */
class RedPacketProgress(
    @field:Struct(index = 0)
    var nRedId: Long = 0,

    @field:Struct(index = 1)
    var nUserIdx: Int = 0,

    @field:Struct(index = 2)
    var nCondition: Int = 0,

    @field:Struct(index = 3)
    var nAnChorIdx: Int = 0,

    @field:Struct(index = 4)
    var nTime: Int = 0,

    @field:Struct(index = 5)
    var nDuration: Int = 0,

    @field:Struct(index = 6, length = 64)
    var nNickName: String = "",

    @field:Struct(index = 7, length = 256)
    var nPhoto: String = ""
) : Serializable
