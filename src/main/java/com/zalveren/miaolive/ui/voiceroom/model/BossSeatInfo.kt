/*
 * Holds one boss seat update: the display state code, the seat order and an animation URL, each
 * tagged with its Struct index.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

class BossSeatInfo {

    /**
     * Boss坐麦状态
     * 0 Boss坐麦标签和动画效果都隐藏
     * 1 显示Boss坐麦标签和动画效果
     * 2 隐藏Boss标签,只显示动画效果
     * 3 刷新显示状态,显示下面的动画效果
     */
    @Struct(index = 0)
    var showState: Int = 0

    // Boss坐麦位置顺序
    @Struct(index = 1)
    var index: Int = 0
    // boss坐麦动画效果URL(status=3时才会有此字段)
    @Struct(index = 2)
    var svgaUrl: String = ""
}
