/*
 * Result form of an IM post: repeats the request fields, then adds msgid and ok.
 */
package com.zalveren.miaolive.model.im

import com.zalveren.struct.Struct

import java.io.Serializable

class IMPostMsgResult(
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

    @Struct(index = 5, length = 1024)
    var message: String = "",

    @Struct(index = 6, length = 32)
    var msgid: String = "",

    @Struct(index = 7)
    var ok: Int = 0
) : Serializable
