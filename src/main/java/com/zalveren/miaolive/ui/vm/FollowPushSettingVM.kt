/*
 * View model that loads a page of follow-push entries and sets a followed anchor's push status
 * through LiveApi. Each request runs in rxLifeScope, and only the list load publishes a result.
 */
package com.zalveren.miaolive.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.PageFollowPushList
import com.zalveren.miaolive.net.LiveApi
import kotlinx.coroutines.rx3.awaitFirst

class FollowPushSettingVM(application: Application) : BaseViewModel(application) {
    val pushListLiveData: MutableLiveData<PageFollowPushList> by lazy {
        MutableLiveData()
    }

    fun loadFollowPushList(page: Int) {
        rxLifeScope.launch(
            {
                pushListLiveData.postValue(LiveApi.getFollowPushList(page).awaitFirst())
            }, {
                // On failure an empty PageFollowPushList is posted, so observers still receive a
                // value for the request.
                pushListLiveData.postValue(PageFollowPushList())
            }
        )
    }

    fun updateAnchorStatus(toUseridx: Int, status: Int) {
        rxLifeScope.launch {
            // The response is awaited but not posted to any LiveData.
            LiveApi.setFollowPushAnchor(toUseridx, status).awaitFirst()
        }
    }
}
