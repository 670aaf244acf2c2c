/*
 * Loads the blind box from the live API, publishes it through a LiveData, and also hands it to
 * GiftManager.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.launchSafely
import kotlinx.coroutines.rx3.await

class BlindBoxVM(application: Application) : BaseViewModel(application) {


    /**
     * 盲盒数据
     */
    private val blindBoxLiveData: MutableLiveData<BlindBox> by lazy {
        MutableLiveData<BlindBox>()
    }

    fun getBlindBoxData(): MutableLiveData<BlindBox> {
        return blindBoxLiveData
    }

    fun loadBlindBox() {
        launchSafely {
            val blindBox = LiveApi.getBlindBox().await()
            // postValue can be called from any thread and delivers the value to observers on the
            // main thread.
            getBlindBoxData().postValue(blindBox)
            GiftManager.getInstance().blindBox = blindBox;
        }
    }
}
