/*
 * Outgoing IM message mapped by Struct index, with user ids and platform ids.
 */
package com.zalveren.miaolive.model.im

import com.zalveren.struct.Struct

import java.io.Serializable

class IMPostMsg(
    @Struct(index = 0, length = 32)
    var clientid: String = "",

    @Struct(index = 1, length = 32)
    var fromuserid: String = "",

    @Struct(index = 2, length = 32)
    var touserid: String = "",

    @Struct(index = 3)
    var fromUserPlatId: Int = 0,

    @Struct(index = 4)
    var toUserPlatId: Int = 0,

    @Struct(index = 5, length = 32)
    var message: String = ""
) : Serializable
