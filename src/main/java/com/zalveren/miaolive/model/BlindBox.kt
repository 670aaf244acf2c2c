/*
 * Pairs a list of gifts with the card data of one blind box.
 */
package com.zalveren.miaolive.model

data class BlindBox(var gift:List<Gift>, var cardInfo: BlindBoxCard)
