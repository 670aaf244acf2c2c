package com.zalveren.miaolive.model

/**
 * 推荐的主播
 */
data class RecommendedAnchor(
        val roomId: Int,
        val roomType: Int,
        val serverId: Int,
        val userIdx: Int
)
