/*
 * Holds the admin list of one chat room and sends admin changes over the socket. The list is
 * fetched from LiveApi on the first read of adminList, using roomId and roomType, so both must be
 * set before that read. toggleAdmin sends a socket message for one entry, and removeAdmin drops
 * matching entries and republishes the list.
 */
package com.zalveren.miaolive.ui.multiplayervideo.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class ChatRoomManagerVM(application: Application) : BaseViewModel(application) {

    var roomId: Int = 0
    var roomType: Int = 0

    /**
     * A failed fetch yields an empty list instead of an error, so observers always get a value
     * once loading ends.
     */
    val adminList by lazy {
        MutableLiveData<MutableList<ChatRoomManagerInfo>>().apply {
            viewModelScope.launch {
                val list = LiveApi.getRoomAdmin(
                    roomId, roomType
                ).onErrorReturnItem(mutableListOf()).await()
                value = list
            }
        }
    }

    fun toggleAdmin(index: Int) {
        // Out-of-range indices are ignored, for example index 3 on a three-entry list returns
        // without sending.
        if (index < 0 || index >= adminList.value!!.size) {
            return
        }

        adminList.value?.let {
            val chatRoomManagerInfo = it[index]
            // Room type 0 sends code 1070 with six fields, while every other type sends code 1075
            // and appends the entry's lead.
            if (roomType == 0) {
                BaseSocket.getInstance().sendMsg(
                    1070,
                    chatRoomManagerInfo.roomid,
                    chatRoomManagerInfo.serverid,
                    User.get().idx,
                    chatRoomManagerInfo.useridx,
                    0
                )
            } else {
                BaseSocket.getInstance().sendMsg(
                    1075,
                    chatRoomManagerInfo.roomid,
                    chatRoomManagerInfo.serverid,
                    User.get().idx,
                    chatRoomManagerInfo.useridx,
                    0,
                    chatRoomManagerInfo.lead
                )
            }
        }
    }

    fun removeAdmin(videoChatOperateAdmin: VideoChatOperateAdmin) {
        adminList.value?.let {
            // Every entry whose useridx matches is removed, so duplicates go too, and postValue
            // lets this run off the main thread.
            it.removeAll { manager ->
                manager.useridx == videoChatOperateAdmin.toUserIDx
            }
            adminList.postValue(it)
        }
    }
}
