/*
 * Pages through the party anchor list from the live server and publishes each result through one
 * LiveData. initData, refresh and loadMore all build a VoiceVideoData tagged 1, 2 or 3
 * respectively, then share sendRequest, so observers tell first load, refresh and append apart by
 * that tag. page and totalPage come from ListViewModel. page is reset to 1 by initData and refresh
 * and advances only when a request completes, while totalPage is refreshed from every successful
 * response.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceAnchorItem;
import com.zalveren.miaolive.model.VoiceVideoData;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VoiceAnchoreListVM extends ListViewModel {
    /**
     * This single stream carries results for all three load modes, and errors too. Observers must
     * branch on the tag given to VoiceVideoData.
     */
    private MutableLiveData<VoiceVideoData> voiceVideoData = new MutableLiveData<>();

    public VoiceAnchoreListVM(Application application) {
        super(application);
    }

    public MutableLiveData<VoiceVideoData> getmMultiplayVideoInfo() {
        return voiceVideoData;
    }

    @Override
    public void initData() {
        page = 1;
        VoiceVideoData data = new VoiceVideoData(1);
        sendRequest(data);
    }


    private void sendRequest(VoiceVideoData data) {

        // The page sent is the value at subscribe time. Because page++ runs only in the completion
        // callback, a failed request leaves page unchanged and the next loadMore asks for the same
        // page again. Registering through addDisposable ties the subscription to the ViewModel's
        // disposal.
        addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/voiceroom/GetPartyAnchorList"))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .add("type", 1)
                .asPageList(VoiceAnchorItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoItems -> onNext(videoItems, data), new OnError() {
                    @Override
                    public boolean onError(Throwable throwable) {
                        return VoiceAnchoreListVM.this.onError(throwable, data);
                    }

                }, () -> page++));
    }


    private boolean onError(Throwable throwable, VoiceVideoData data) {
        // The tagged data is posted without items, so the observer still gets a callback for this
        // mode and can end its loading state.
        voiceVideoData.postValue(data);
        return false;
    }


    private void onNext(PageList<VoiceAnchorItem> result, VoiceVideoData data) {
        // Storing totalPage here is what later lets loadMore detect the last page.
        totalPage = result.getTotalPage();
        data.setVoiceAnchorItems(result.getList());
        voiceVideoData.postValue(data);
    }

    @Override
    public boolean loadMore() {
        // For example, with totalPage 3, completing page 3 sets page to 4, so the next call shows
        // the toast and sends nothing.
        if (page > totalPage) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        VoiceVideoData data = new VoiceVideoData(3);
        sendRequest(data);
        return false;
    }

    @Override
    public void refresh() {
        page = 1;
        VoiceVideoData data = new VoiceVideoData(2);
        sendRequest(data);
    }

}
