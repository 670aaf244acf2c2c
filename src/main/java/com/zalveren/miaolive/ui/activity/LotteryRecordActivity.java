/*
 * Shows the signed-in user's lottery prize records as a paged list. onCreate requests page 1, and
 * each load-more from the recycler view requests the next page until the server's total page count
 * is passed. Results arrive on the main thread, tied to the activity's lifecycle. A first page
 * replaces the list and later pages append, and every request ends by clearing the loading
 * indicator.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.ActivityLotteryRecordBinding;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LotteryRecordAdapter;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordActivity extends BaseActivity {

    private final String tag = LotteryRecordActivity.class.getSimpleName();
    private ActivityLotteryRecordBinding binding;

    private LotteryRecordAdapter adapter;
    private final List<LotteryRecordModel.ResultBean> results = new ArrayList<>();

    int totalPage;
    /**
     * Next page to request. showResult advances it only after a successful response, so a failed
     * page is asked for again on the next load-more.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_lottery_record);
        setTitle(getString(R.string.lottery_record));

        int userIdx = User.get().getIdx();
        fetchPage(userIdx, page);
        // fetchPage has already started, but its result is posted to the main thread, so
        // showResult runs after onCreate has created this adapter.
        adapter = new LotteryRecordAdapter(results, this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnLoadMoreListener(() -> {
            return loadMore(userIdx);
        });
    }


    /**
     * Example with totalPage 3: after page 1 loads, page is 2 and this fetches 2, then 3. Once
     * page reaches 4 it returns false and sends no request.
     */
    private boolean loadMore(int userIdx) {
        if (page > totalPage) {
            return false;
        }
        fetchPage(userIdx, page);
        return true;
    }

    private void fetchPage(int userIdx, int curr_page) {
        LiveApi.getPrizeRecord(userIdx, curr_page)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::stopLoading)
                .to(RxLife.toMain(this))
                .subscribe(result -> showResult(curr_page, result), this::onLoadError);
    }

    private void stopLoading() throws Throwable {
        binding.recyclerView.setLoading(false);
    }

    /**
     * The page number is captured per request, so only a response for page 1 clears the list
     * before adding its records.
     */
    private void showResult(int curr_page, LotteryRecordModel result) throws Throwable {
        binding.setHidden(true);
        totalPage = result.getTotalPage();
        if (curr_page == 1) {
            results.clear();
        }
        results.addAll(result.getResult());
        adapter.notifyDataSetChanged();
        page++;
    }

    static boolean onRequestError(LotteryRecordActivity activity, Throwable th) throws Exception {
        return activity.onLoadError(th);
    }

    /**
     * A message that parses to 106 reveals the hidden layout. Any other number, or a non-numeric
     * message treated as -1, clears loading and toasts the message.
     */
    private boolean onLoadError(Throwable throwable) throws Exception {
        int code;
        try {
            code = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            code = -1;
        }
        if (code == 106){
            binding.setHidden(false);
        } else {
            binding.recyclerView.setLoading(false);
            ToastUtils.showToast(throwable.getMessage());
        }
        return false;
    }
}
