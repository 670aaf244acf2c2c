/*
 * Paged result of AnchorPush entries, whose list starts empty and mutable.
 */
package com.zalveren.miaolive.model

data class PageFollowPushList(
    var allSwitch: Int = 0,//开关
    var page: Int = 0,
    var pageSize: Int = 0,
    var totalNum: Int = 0,
    var result: MutableList<AnchorPush> = mutableListOf() //用户信息
)
