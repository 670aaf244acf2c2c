/*
 * Plain mutable record of useridx, a card id, its count and an update time string.
 */
package com.zalveren.miaolive.model

data class BlindBoxCard(var useridx:Int,
                        var cardId :Int,
                        var cardNum: Int,
                        var updateTime: String)
