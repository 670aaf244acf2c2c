/*
 * Pages the current user's prize-management list into lotteryItems. initData and refresh start
 * again at page 1, and loadMore fetches the next page until totalPage is passed. Each page is
 * merged into the existing list on the main thread, and a failed request re-posts the current list
 * unchanged.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.ResponseTransformer;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.LotteryManagerItem;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class LotteryManagerVM extends ListViewModel {

    /**
     * Holds the merged list across pages; it is empty until the first page arrives.
     */
    private MutableLiveData<ArrayList<LotteryManagerItem>> lotteryItems = new MutableLiveData<>();

    public LotteryManagerVM(Application application) {
        super(application);
    }

    @Override
    public void initData() {
        // Page 1 also tells onPageLoaded to clear the list before merging, so a refresh replaces
        // old rows instead of adding to them.
        page = 1;
        loadPrizes(page);
    }


    public MutableLiveData<ArrayList<LotteryManagerItem>> getLotteryItems() {
        return lotteryItems;
    }

    private boolean loadPrizes(int page) {
        // Cancels an earlier request so two pages are never merged out of order.
        clearDisposable();
        return addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Prize/PrizeManageList"))
                .b("useridx", User.get().getIdx())
                .b("page", page)
                .d(LotteryManagerItem.class)
                .compose(new ResponseTransformer<>(new PageList<LotteryManagerItem>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded, (OnError) this::onLoadError));
    }

    @Override
    public boolean loadMore() {
        // page is moved on only after a page loads, so it names the next page to fetch; for
        // example, with totalPage 2, page becomes 3 after the second page and this check then
        // stops paging.
        if (page > totalPage) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }

        return loadPrizes(page);
    }

    /**
     * Re-sends the current list, or an empty one, so observers still get a value after a failure;
     * page is not moved on, so a retry asks for the same page.
     */
    private boolean onLoadError(Throwable throwable) {
        ArrayList<LotteryManagerItem> item = getItemList();
        lotteryItems.setValue(item);
        return false;
    }

    /**
     * Runs on the main thread through observeOn, which is why setValue can be used here instead of
     * postValue.
     */
    private void onPageLoaded(PageList<LotteryManagerItem> data) {
        totalPage = data.getTotalPage();

        ArrayList<LotteryManagerItem> list = getItemList();
        if (page == 1) {
            list.clear();
        }

        // The new page is merged into the same list instance that was posted before, and that
        // instance is set as the value again.
        CommonUtils.mergeUnique(list, data.getList());
        lotteryItems.setValue(list);
        page++;
    }


    /**
     * Never returns null: before the first load it gives a new empty list that is not stored in
     * lotteryItems.
     */
    public ArrayList<LotteryManagerItem> getItemList() {
        ArrayList<LotteryManagerItem> items = lotteryItems.getValue();
        if (items == null) {
            return new ArrayList<>();
        }
        return items;
    }

    @Override
    public void refresh() {
        // A refresh is a full reload from page 1, with the list cleared when that page arrives.
        initData();
    }
}
