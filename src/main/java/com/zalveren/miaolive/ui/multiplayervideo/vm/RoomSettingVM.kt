/*
 * Keeps one multi-user room's settings in myMultiRoom and republishes it through roomLiveData
 * after each local change. updateRoom must run first, because the other methods read the lateinit
 * myMultiRoom. updateNotice and sendRoomNameMessage push changes over BaseSocket, and
 * uploadRoomHead sends an image file through LiveApi.
 */
package com.zalveren.miaolive.ui.multiplayervideo.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom
import com.zalveren.miaolive.util.launchSafely
import com.zalveren.multiwater.R
import com.zalveren.struct.ByteField
import kotlinx.coroutines.rx3.await
import java.io.File

class RoomSettingVM(application: Application) : BaseViewModel(application) {

    val roomLiveData by lazy {
        MutableLiveData<MyMultiRoom>()
    }

    val noticeLiveData by lazy {
        MutableLiveData<String>()
    }



    fun updateRoom(myMultiRoom: MyMultiRoom) {
        this.myMultiRoom = myMultiRoom
        roomLiveData.postValue(myMultiRoom)
    }

    lateinit var myMultiRoom: MyMultiRoom

    fun updateNotice(notice: String) {
        // The length is counted in bytes, not characters: "héllo" gives 6 under the default UTF-8,
        // and the same count sizes the ByteField.
        val contentLength = notice.toByteArray().size
        BaseSocket.getInstance().sendMsg(
            1071,
            myMultiRoom.roomid,
            myMultiRoom.serverid,
            contentLength, ByteField(notice, contentLength)
        )
        // The local copy changes only if a notice object already exists; otherwise only the socket
        // message goes out.
        myMultiRoom.roomNotice?.let {
            it.content = notice
        }
        roomLiveData.postValue(myMultiRoom)
    }

    /**
     * This changes only local state; the server is told through sendRoomNameMessage.
     */
    fun updateRoomTitle(roomName: String) {
        myMultiRoom.roomName = roomName
        roomLiveData.postValue(myMultiRoom)
    }

    fun updateCountdown(countdown: Int) {
        myMultiRoom.countdown = countdown
        roomLiveData.postValue(myMultiRoom)
    }

    fun sendRoomNameMessage(roomName: String) {
        // The name goes into a fixed 100-byte field together with the current countdown.
        BaseSocket.getInstance()
            .sendMsg(
                1072, myMultiRoom.roomid, myMultiRoom.serverid, ByteField(roomName, 100),
                myMultiRoom.countdown,
                0
            )
    }


    fun uploadRoomHead(path: String?) {
        // A null path does nothing, and the toast shows only once the upload's await returns.
        path?.let {
            launchSafely {
                LiveApi.uploadChatRoomHead(myMultiRoom.roomid, File(it)).await()
                ToastUtils.showToast(R.string.upload_success)
            }
        }
    }
}
