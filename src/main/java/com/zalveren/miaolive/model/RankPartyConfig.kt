/*
 * Holds a nullable link URL, title and icon, plus required rankInfos.
 */
package com.zalveren.miaolive.model

data class RankPartyConfig(
    var linkUrl: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var rankInfos: List<PartyRankInfo>
)
