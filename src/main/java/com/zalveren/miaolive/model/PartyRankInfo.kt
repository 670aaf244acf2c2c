/*
 * Holds one nullable string field, smallpic, which defaults to null.
 */
package com.zalveren.miaolive.model

data class  PartyRankInfo(
    var smallpic :String ?= null
)
