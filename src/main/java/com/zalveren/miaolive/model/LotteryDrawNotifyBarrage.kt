/*
 * Plain holder of a lottery draw notice with three ints and two strings, whose Struct annotations
 * carry lengths 64 and 128.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

/**
 * 兑奖通知推送
 */
class LotteryDrawNotifyBarrage{

	@Struct(index = 0)
	var roomId: Int = 0
	@Struct(index = 1)
	var anchorIdx: Int = 0
	@Struct(index = 2)
	var serverId: Int = 0
	@Struct(index = 3,length = 64)
	var name: String = ""
	@Struct(index = 4,length = 128)
	var lotteryInfo: String = ""
}
