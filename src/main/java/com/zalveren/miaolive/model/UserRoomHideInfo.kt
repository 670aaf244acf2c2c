/*
 * Holds a user index plus room and enter states, ordered for Struct by indexes 0 to 2.
 */
package com.zalveren.miaolive.model

import com.zalveren.struct.Struct

class UserRoomHideInfo
(@field:Struct(index = 0) var idx: Int = 0,
 @field:Struct(index = 1) var roomState: Int = 0, @field:Struct(index = 2) var enterState: Int = 0)
