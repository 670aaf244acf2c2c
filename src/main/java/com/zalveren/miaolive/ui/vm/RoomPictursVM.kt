/*
 * Manages room pictures for a screen: loading, deleting and uploading each call LiveApi, wait for
 * the first emission of its Rx stream inside rxLifeScope, and post the outcome to their own
 * LiveData. Observers read pictureList, uploadedPicture and deleteResult, and the three calls need
 * no particular order. Only a failed load posts a value; failed deletes and uploads show a toast
 * instead.
 */
package com.zalveren.miaolive.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.miaolive.net.LiveApi.deleteRoomPicture
import com.zalveren.miaolive.net.LiveApi.getRoomPictureList
import com.zalveren.miaolive.net.LiveApi.uploadRoomPicture
import com.zalveren.multiwater.R
import kotlinx.coroutines.rx3.awaitFirst
import java.io.File

class RoomPictursVM(application: Application) : BaseViewModel(application) {
    private val uploadedPictureLiveData: MutableLiveData<List<RoomPicuterInfo>> by lazy {
        MutableLiveData()
    }

    private val uploadedPictureLiveData2: MutableLiveData<RoomPicuterInfo> by lazy { MutableLiveData() }
    private val deleteResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Returns the backing MutableLiveData itself, so observers can also post to it.
     */
    val pictureList: MutableLiveData<List<RoomPicuterInfo>>
        get() = uploadedPictureLiveData


    val uploadedPicture: MutableLiveData<RoomPicuterInfo>
        get() = uploadedPictureLiveData2


    val deleteResult: MutableLiveData<Boolean>
        get() = deleteResultLiveData

    fun loadPictures(flag: Int, roomId: Int, roomType: Int) {
        rxLifeScope.launch({
            val list = getRoomPictureList(flag, roomId, roomType).awaitFirst()
            pictureList.postValue(list)
        }, {
            // A failure posts an empty list, so observers always get an update.
            pictureList.postValue(arrayListOf())
        })
    }

    fun deletePictures(roomid: Int, albumidArr: String, roomType: Int) {
        rxLifeScope.launch({
            deleteRoomPicture(roomid, albumidArr, roomType).awaitFirst()
            // Only true is ever posted; a failure leaves deleteResult unchanged.
            deleteResult.postValue(true);
        }, {
            ToastUtils.showToast(R.string.delete_failed)
        })
    }

    fun uploadPicture(file: File, roomId: Int, roomType: Int, roomName: String?) {
        rxLifeScope.launch({
            val info = uploadRoomPicture(file, roomId, roomType, roomName).awaitFirst()
            uploadedPicture.postValue(info)
        }, {
            ToastUtils.showToast(R.string.upload_fail)
        })

    }


    companion object {
        fun getTypeAlbum(): Int {
            return typeAlbum
        }

        var typeAll = 1
        /**
         * Private, so callers read it through getTypeAlbum, while typeAll stays public and
         * writable.
         */
        private var typeAlbum = 2

    }

}
