package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

//推流信息
data class LockRoomUpStream(
	@Struct(index = 0)
	var idx: Int=0,
	@Struct(index = 1, length = 256)
	var flv: String= "",
)
