/*
 * Shows the current user's lottery awards and lets them claim one. The award list loads from
 * LiveApi in onCreate. A claim click sends a socket message, and the outcome comes back as a
 * DrawLotReward EventBus event on the main thread, which shows a reward dialog and removes the
 * claimed item. lotteryItems is shared by the adapter, the click handler and the event handler,
 * and is set only once loading succeeds.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.ActivityLotteryCenterBinding;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LotteryCenterAdapter;
import com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment;
import com.zalveren.multiwater.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryCenterActivity extends BaseActivity implements ItemClickListener {

    private ActivityLotteryCenterBinding binding;
    private List<LotteryCenterModel.ResultBean> lotteryItems;
    private LotteryCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLotteryCenterBinding) bindingInflate(R.layout.activity_lottery_center);
        eventBusRegister();
        setTitle(getString(R.string.lottery_center));
        LiveApi.getAwardRecord(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::onLotteryLoaded, this::onLoadError);
    }

    private void onLotteryLoaded(LotteryCenterModel model) throws Throwable {
        lotteryItems = model.getResult();
        adapter = new LotteryCenterAdapter(lotteryItems, this);

        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        // setHidden(true) is used when items exist; both empty cases below call setHidden(false).
        binding.setHidden(true);
    }

    private void onLoadError(Throwable e) throws Throwable {
        int code;
        try {
            // The error message is read as a numeric code. A message of 106 selects the empty
            // state, while a non-numeric message, such as a timeout text, becomes -1 and is shown
            // as a toast.
            code = Integer.parseInt(e.getLocalizedMessage());
        } catch (NumberFormatException ex) {
            // the message is not a server error code
            code = -1;
        }
        if (code == 106) {
            binding.setHidden(false);
        } else {
            ToastUtils.showToast(e.getMessage());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lottery_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.record) {
            startActivity(new Intent(this, LotteryRecordActivity.class));
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returning true marks every item as handled, including ones that match neither branch.
        return true;
    }

    private void showRewardDialog() {
        new LotteryRstDialogFragment().show2(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v, int position) {
        long lotId = lotteryItems.get(position).getLot_Id();
        // Message 1067 carries the user index and the lot id; no reply is read here, as the
        // outcome arrives later in onEvent.
        BaseSocket.getInstance().sendMsg(1067, User.get().getIdx(), lotId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawLotReward event) {
        if (event.getStatus() == 1) {
            showRewardDialog();
            // Matches the reward by lot id and removes only the first match. The break is needed
            // because removing during a for-each would throw ConcurrentModificationException on
            // the next step.
            for (LotteryCenterModel.ResultBean bean : lotteryItems) {
                if (bean.getLot_Id() == event.getLotId()) {
                    lotteryItems.remove(bean);
                    adapter.notifyDataSetChanged();
                    // Claiming the last item switches to the same empty state as error code 106.
                    if (lotteryItems.size() == 0) {
                        binding.setHidden(false);
                    }
                    break;
                }
            }
        } else {
            ToastUtils.showToast("领取失败");
        }
    }
}
