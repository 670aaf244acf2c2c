/*
 * Holds the settings state for one voice room and sends setting changes over the socket. roomInfo
 * is fetched from LiveApi the first time it is read, using roomId as it is at that moment, so
 * roomId must be set before that first read. sendMsg and setRoomNotice send changes out.
 * updateRoomInfo and updateRoomNotice apply a setting or notice to the cached ChatRoomFollowInfo
 * and then reassign it so that observers refresh.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.launchSafely
import com.zalveren.multiwater.R
import com.zalveren.struct.ByteField

import java.io.File

import kotlinx.coroutines.rx3.awaitFirst

class VoiceRoomSettingVM(app: Application) : BaseViewModel(app) {
    var roomId = 0


    /**
     * Until the fetch completes, value is null. Any update made before then leaves it null,
     * because the apply and also blocks do not run on null.
     */
    val roomInfo: MutableLiveData<ChatRoomFollowInfo> by lazy {
        MutableLiveData<ChatRoomFollowInfo>().also {
            launchSafely {
                it.value = LiveApi.getRoomCardInfo(roomId, 1).awaitFirst()
            }
        }
    }

    /**
     * A null path does nothing. The toast comes after awaitFirst, so it appears only once the
     * upload emits.
     */
    fun uploadPhoto(path: String?) {
        path?.let {
            launchSafely {
                LiveApi.voiceRoomPicUpload(roomId, File(path)).awaitFirst()
                ToastUtils.showToast(R.string.upload_success)
            }
        }
    }

    fun updateRoomInfo(vrRoomSetting: VrRoomSetting) {
        // type picks the field to change: 1 sets roomName, 3 copies guest into isWheat8, 4 sets
        // isAuto and 5 sets isGiftSum. Type 2 only shows a toast, and any other value is ignored.
        when (vrRoomSetting.type) {
            1 -> {
                // Reassigning value after mutating in place notifies observers again. The toast
                // sits inside apply, so nothing is shown when no info is cached.
                roomInfo.value = roomInfo.value?.apply {
                    roomName = vrRoomSetting.roomName
                    ToastUtils.showToast(R.string.change_success)
                }
            }
            2 -> ToastUtils.showToast(R.string.change_success)
            3 -> {
                roomInfo.value = roomInfo.value?.apply {
                    isWheat8 = vrRoomSetting.guest
                    ToastUtils.showToast(
                        if (isWheat8 == 1) {
                            R.string.voice_boss_open
                        } else {
                            R.string.voice_boss_close
                        }
                    )
                }
            }
            4 -> {
                roomInfo.value = roomInfo.value?.apply {
                    isAuto = vrRoomSetting.autoPhone
                    ToastUtils.showToast(R.string.change_success)
                }

            }
            5 -> {
                roomInfo.value = roomInfo.value?.apply {
                    isGiftSum = vrRoomSetting.giftCounter
                    ToastUtils.showToast(
                        if (isGiftSum == 1) {
                            R.string.gift_counter_open
                        } else {
                            R.string.gift_counter_close
                        }
                    )
                }

            }

        }
    }

    fun updateRoomNotice(
        chatRoomNotice: VoiceRoomNotice
    ) {
        val title = chatRoomNotice.title
        val notice = chatRoomNotice.notice
        // Unlike updateRoomInfo, this shows its toast even when no room info is cached.
        roomInfo.value = roomInfo.value?.also {
            it.roomNotice.title = title
            it.roomNotice.content = notice
        }
        ToastUtils.showToast(R.string.change_success)
    }

    fun setRoomNotice(serverId: Int, title: String, content: String) {
        // The length is counted in UTF-8 bytes rather than characters, so the content field
        // matches its encoded size. For example, three CJK characters give 9.
        val contentLength = content.toByteArray().size
        // Command 1073 sends its arguments in the same order as VoiceRoomNotice: a 64-length
        // title, the byte length, then content of that length.
        BaseSocket.getInstance().sendMsg(
            1073, roomId, serverId,
            ByteField(title, 64), contentLength, ByteField(content, contentLength)
        )
    }

    fun sendMsg(roomSetting: VrRoomSetting) {
        // Command 1074 sends the fields in the order of VrRoomSetting's Struct indexes 0 to 8,
        // with roomName sized 64 and pwd sized 8 to match their annotations.
        BaseSocket.getInstance().sendMsg(
            1074, roomSetting.roomid, roomSetting.serverId,
            roomSetting.type, roomSetting.ret, ByteField(roomSetting.roomName, 64),
            ByteField(roomSetting.pwd, 8), roomSetting.guest,
            roomSetting.autoPhone, roomSetting.giftCounter
        )
    }
}
