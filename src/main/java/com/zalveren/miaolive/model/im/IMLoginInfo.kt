/*
 * Serializable IM login record whose Struct annotations fix each field's position by index.
 */
package com.zalveren.miaolive.model.im

import com.zalveren.struct.Struct

import java.io.Serializable

/**
 * The four text fields declare length 32, while the three Int timestamps-by-name declare none.
 */
class IMLoginInfo(
    @Struct(index = 0, length = 32)
    var id: String = "",

    @Struct(index = 1, length = 32)
    var username: String = "",

    @Struct(index = 2, length = 32)
    var email: String = "",

    @Struct(index = 3, length = 32)
    var nickname: String = "",

    @Struct(index = 4)
    var createat: Int = 0,

    @Struct(index = 5)
    var updateat: Int = 0,

    @Struct(index = 6)
    var deleteat: Int = 0
) : Serializable
