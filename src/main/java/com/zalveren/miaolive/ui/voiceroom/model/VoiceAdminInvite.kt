/*
 * Describes an invitation from one user to another in a voice room: inviter and invitee ids,
 * inviter nickname, room name, room id and invite type.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import com.zalveren.struct.Struct

class VoiceAdminInvite {
    //邀请者ID
    @Struct(index = 0)
    var fromUserid: Int = 0

    //被邀请者ID
    @Struct(index = 1)
    var toUserid: Int = 0

    //邀请者昵称
    @Struct(index = 2, length = 64)
    var fromNickName: String = ""

    //房间名
    @Struct(index = 3, length = 64)
    var serverName: String = ""

    //房间ID
    @Struct(index = 4)
    var led: Int = 0

    //邀请类型 0：主持人邀请 1：任命主持人邀请
    @Struct(index = 5)
    var op: Int = 0
}
