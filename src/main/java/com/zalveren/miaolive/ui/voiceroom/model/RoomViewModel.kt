/*
 * Extends the chat video room model with LiveData streams for a voice room's mute, mic, notice and
 * red packet events, and keeps the inherited anchor list of mic seats in step with seat updates.
 * Every seat update goes through updateAnchorList, which replaces the entry whose nIndex matches.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic

class RoomViewModel(application: Application) : AbstractChatVideoRoom(application) {
    /**
     * 主持开启/关闭房间声音
     */
    val muteRoomVoiceLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 观众主动开启/关闭声音
     */
    val muteLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(true) }

    /**
     * 自己是否需要上麦
     */
    val isUpLiveDataVoice: MutableLiveData<VoiceUpMic> by lazy { MutableLiveData<VoiceUpMic>() }

    /**
     * 自己是否在麦上
     */
    val userIsInPhoneList: MutableLiveData<UpMicType> by lazy { MutableLiveData<UpMicType>() }

    /**
     * 关闭麦克风收音
     */
    val enableLocalVoice: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 开启/关闭远端用户声音
     */
    val enableRemoteUserMicVoice: MutableLiveData<VideoChatSwitchAudio> by lazy { MutableLiveData<VideoChatSwitchAudio>() }

    /**
     * 房间公告
     */
    var voiceNoticeLiveData = MutableLiveData<VoiceRoomNotice>()

    /**
     * 红包雨发送消息
     */
    val redPacketLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Whether any seat has a user on it (idx 0 is an empty seat).
     */
    fun isHavaUpMic(): Boolean {
        return getAnchorList()?.any { it != null && it.idx != 0 } == true
    }

    /**
     * Returns the first anchor whose nIndex equals phoneNo, or null when no seat matches.
     */
    fun getAnchorWithPhoneNo(phoneNo: Int): RoomUser? {
        getAnchorList().forEach {
            if (it.nIndex == phoneNo) {
                return it
            }
        }
        return null
    }

    fun updateAnchorList(roomUser: RoomUser) {
        // Creates the list on first use so replaceRoomUser has a list to search.
        if (anchorList == null) {
            anchorList = ArrayList()
        }

        // A talking user is stored whole; otherwise a fresh RoomUser keeps only the seat number,
        // lock, audio and boss fields.
        if (roomUser.isTalk()) {
            replaceRoomUser(roomUser)
        } else {
            val newRoomUser = RoomUser(
                roomUser.nIndex, roomUser.isLock,
                roomUser.isAudioOn, roomUser.bossStatus, roomUser.bossSvgaUrl, roomUser.bossIndex
            )
            replaceRoomUser(newRoomUser)
        }

    }

    /**
     * Swaps in the first entry with the same nIndex; for example, with seats 1 to 8 an update for
     * seat 3 replaces position 2. An unmatched seat is not appended, so the list size never
     * changes here.
     */
    private fun replaceRoomUser(roomUser: RoomUser) {
        var index = -1
        for (i in anchorList.indices) {
            val user = anchorList[i]
            if (user.nIndex == roomUser.nIndex) {
                index = i
                break
            }
        }
        if (index != -1) {
            anchorList[index] = roomUser
        }
    }
}
