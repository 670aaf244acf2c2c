package com.zalveren.miaolive.model

/**
 * 幸运观众信息
 */

data class LuckyIdxInfo(
	var luckyidx: Int = 0, // 幸运观众idx
	var content: String?= null, // 内容
	var timeMsg: String? = null, // 摇奖时间
	var amountView: String?= null // 金额视图
) : java.io.Serializable
