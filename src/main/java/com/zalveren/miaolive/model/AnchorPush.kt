/*
 * Plain data holder with defaults, so an instance can be built with no arguments.
 */
package com.zalveren.miaolive.model

data class AnchorPush(
    var broadCastStatus: Int = 0,
    var content: String? = null,
    var useridx: Int  = 0,
    var isPushChecked: Boolean  = false,
    var myname: String? = null,
    var smallpic: String? = null
)
