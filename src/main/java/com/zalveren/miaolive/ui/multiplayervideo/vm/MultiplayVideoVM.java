/*
 * Loads pages of multi-person rooms over HTTP and hands each result to the page through one
 * LiveData. initData and refresh restart at page 1, loadMore asks for the next page, and all three
 * go through sendRequest, whose completion moves the inherited page counter on. totalPage is taken
 * from each response and is what loadMore checks before asking again.
 */
package com.zalveren.miaolive.ui.multiplayervideo.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Multiplay;
import com.tg.base.model.PageList;
import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.MultiplayVideoData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Pages through the multi-person video chat rooms (home tab 101). Each load posts a
 * MultiplayVideoData whose action says how the page uses it: 1 first load and 2 refresh replace
 * the list, 3 load-more appends. A failed load posts the data with no list, so the page still
 * clears its indicators.
 */
public class MultiplayVideoVM extends ListViewModel {

    /**
     * The room list, under the MultiRoom controller that the room's own calls (follow info) use.
     */
    private static final String ROOM_LIST_PATH = "/MultiRoom/GetHotRoomList";

    private final MutableLiveData<MultiplayVideoData> videoData = new MutableLiveData<>();

    public MultiplayVideoVM(Application application) {
        super(application);
    }

    public MutableLiveData<MultiplayVideoData> getVideoData() {
        return videoData;
    }

    @Override
    public void initData() {
        // Page restarts before the request, since sendRequest sends whatever page holds.
        page = 1;
        sendRequest(new MultiplayVideoData(1));
    }

    @Override
    public void refresh() {
        page = 1;
        sendRequest(new MultiplayVideoData(2));
    }

    /**
     * Returns false: the list leaves its loading state when the page gets the posted data.
     */
    @Override
    public boolean loadMore() {
        // page already points past the last loaded page, because completion increments it: with
        // totalPage 3, loading page 3 leaves page at 4, so this branch only toasts and sends
        // nothing.
        if (page > totalPage) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        sendRequest(new MultiplayVideoData(3));
        return false;
    }

    private void sendRequest(MultiplayVideoData data) {
        // The request is tied to the view model's disposables, results arrive on the main thread,
        // and page++ runs only on completion; an error ends the stream without completing, so a
        // failed page is asked for again next time.
        addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl(ROOM_LIST_PATH))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .asPageList(Multiplay.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onNext(result, data), (OnError) throwable -> onError(data), () -> page++));
    }

    private void onNext(PageList<Multiplay> result, MultiplayVideoData data) {
        totalPage = result.getTotalPage();
        // The data object sent in keeps its action, so the page knows whether to replace or append
        // this list.
        data.setList(result.getList());
        videoData.postValue(data);
    }

    /**
     * Returns false, so OnError shows the error's message.
     */
    private boolean onError(MultiplayVideoData data) {
        videoData.postValue(data);
        return false;
    }
}
