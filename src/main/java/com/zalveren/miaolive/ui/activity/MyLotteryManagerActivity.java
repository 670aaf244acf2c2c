/*
 * Lists the user's lotteries from LotteryManagerVM and lets them start a new draw for their
 * current room. The view model's LiveData drives showLotteryList, which also ends the refresh and
 * load-more states. Pull-to-refresh, scroll load-more, the load-more button and sticky
 * LotteryCount events all call back into the view model. The draw button works only after
 * loadCurrentRoom has stored a room id, and a successful draw returns through onActivityResult to
 * open its detail screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ActivityMyLotteryManagerBinding;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBinding;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.LotteryManagerItem;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.vm.LotteryManagerVM;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLotteryManagerActivity extends BaseActivity {

    ActivityMyLotteryManagerBinding mBinding;
    LotteryManagerVM managerVM;

    LotteryManagerAdapter mAdapter;
    public static final int CODE_REQUEST = 10001;
    /**
     * Stays -1 until checkRoomExist succeeds; while it is -1 the draw button does nothing.
     */
    private int currentRoomId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindingInflate(R.layout.activity_my_lottery_manager);
        // Registered before managerVM is assigned, so a sticky LotteryCount may be delivered
        // first; onEvent checks managerVM for null for that case.
        eventBusRegister();
        setTitle(R.string.tv_lottery_manager);
        mBinding.setHasData(true);
        managerVM = getVM(LotteryManagerVM.class);
        mBinding.refreshLayout.setOnRefreshListener(this::refreshData);
        mBinding.recyclerView.setOnLoadMoreListener(this::loadMoreData);

        managerVM.getLotteryItems().observe(this, this::showLotteryList);
        managerVM.initData();

        mBinding.btnDrawLottery.setOnClickListener(this::onStatusClick);
        mBinding.tvLoadMore.setOnClickListener(this::onLoadMoreClick);

        loadCurrentRoom();
    }


    private void refreshData() {
        managerVM.refresh();
    }


    private boolean loadMoreData() {
        return managerVM.loadMore();
    }

    private void showLotteryList(ArrayList<LotteryManagerItem> items) {
        // The adapter is created once, over the first list emitted; later emissions only call
        // notifyDataSetChanged on it.
        if (mAdapter == null) {
            mAdapter = new LotteryManagerAdapter(items);
            mAdapter.setItemClickListener(this::onLotteryItemClick);
            mBinding.recyclerView.setAdapter(mAdapter);
        }
        mBinding.setHasData(CommonUtils.isListNotEmpty(items));
        mAdapter.notifyDataSetChanged();
        mBinding.refreshLayout.setRefreshing(false);
        mBinding.recyclerView.setLoading(false);
        // The load-more button shows only when exactly 5 rows are present: 5 shows it, while 4 or
        // 10 hide it.
        if (mAdapter.getItemCount() == 5) {
            mBinding.tvLoadMore.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLoadMore.setVisibility(View.GONE);
        }
    }

    private void onLotteryItemClick(ViewGroup parent, View view, LotteryManagerItem item, int position) {
        Intent intent = new Intent(this, LotteryDetailActivity.class);
        // The id is passed as a String extra, not a number.
        intent.putExtra("id", "" + item.getId());
        startActivity(intent);
    }

    private void onStatusClick(View v) {
        getLotteryStatus();
    }

    private void onLoadMoreClick(View v) {
        managerVM.loadMore();
    }

    private void loadCurrentRoom() {
        LiveApi.checkRoomExist(User.get().getIdx()).to(RxLife.toMain(this))
                .subscribe(this::onRoomLoaded, MyLotteryManagerActivity::isSilentError);
    }

    static boolean onRequestError(Throwable th) throws Exception {
        return isSilentError(th);
    }

    private static boolean isSilentError(Throwable t) throws Exception {
        return false;
    }

    private void onRoomLoaded(CheckRoom result) throws Throwable {
        currentRoomId = result.getRoomId();

    }

    public void getLotteryStatus() {
        if (currentRoomId == -1) {
            return;
        }
        LiveApi.getLotteryParams(currentRoomId).to(RxLife.toMain(this)).subscribe(this::onLotteryDrawn, MyLotteryManagerActivity::showLoadError);
    }

    private void onLotteryDrawn(LotteryParamsModel model) throws Throwable {
        startActivityForResult(new Intent(this, DrawLotteryActivity.class), CODE_REQUEST);
    }

    private static void showLoadError(Throwable throwable) throws Throwable {
        String code = throwable.getLocalizedMessage();
        // Only a localized message equal to "102" produces a toast with the message text; other
        // failures stay silent.
        if ("102".equals(code)) {
            ToastUtils.showToast(throwable.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RESULT_OK that carries a "lotData" extra opens the detail screen with
        // that model.
        if (requestCode == CODE_REQUEST && resultCode == RESULT_OK) {
            if (data.hasExtra("lotData")) {
                LotteryDetailModel result = (LotteryDetailModel) data.getSerializableExtra("lotData");
                Intent intent = new Intent(this, LotteryDetailActivity.class);
                intent.putExtra("lotData", result);
                startActivity(intent);
            }
        }

    }

    /**
     * Sticky, main-thread event: a positive count refreshes the list, including an event posted
     * before this screen registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount lotteryCount) {
        if (lotteryCount.getCount() > 0) {
            if (managerVM != null) {
                managerVM.refresh();
            }
        }
    }

    private class LotteryManagerAdapter extends BaseAdapter<LotteryManagerItem, ItemLotteryManagerBinding> {

        public LotteryManagerAdapter(List<LotteryManagerItem> data) {
            super(data, R.layout.item_lottery_manager);
        }

        @Override
        protected void convert(ItemLotteryManagerBinding binding, LotteryManagerItem item, int position) {
            binding.tvName.setText(item.getLotName());
            String status;
            // Status 0 marks the row and its label selected; 1, 2 and any other value clear the
            // selection, with 2 and unknown values sharing one label.
            switch (item.getStatus()) {
                case 0:
                    status = "进行中";
                    binding.tvStatus.setSelected(true);
                    binding.getRoot().setSelected(true);
                    break;
                case 2:
                    status = "已结束";
                    binding.tvStatus.setSelected(false);
                    binding.getRoot().setSelected(false);
                    break;
                case 1:
                    status = "失效";
                    binding.tvStatus.setSelected(false);
                    binding.getRoot().setSelected(false);
                    break;
                default:
                    status = "已结束";
                    binding.tvStatus.setSelected(false);
                    binding.getRoot().setSelected(false);
                    break;
            }
            binding.tvStatus.setText(status);
            binding.tvTime.setText(item.getCreateAt());
        }
    }
}
