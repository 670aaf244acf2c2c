/*
 * Shows the lottery screen: one active prize station with a live countdown, and a list of rooms
 * running lotteries, each of which opens its room when tapped. Both are reloaded on every resume
 * and on each sticky LotteryCount event, since loadStation always calls loadRooms first. The two
 * responses arrive separately and each one shows or hides its own section; the shared empty view
 * appears only when the other section is not shown. Failed requests fall back to default values,
 * so the handlers still run. Tapping a room fetches its online details and then starts
 * RoomActivity.
 */
package com.zalveren.miaolive.ui.lottery;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.net.callback.DefaultValueOnError;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ActivityLotteryListBinding;
import com.zalveren.miaolive.databinding.ItemLotteryListBinding;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryRoomModel;
import com.zalveren.miaolive.model.LotteryStationModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryListActivity extends BaseActivity {

    private ActivityLotteryListBinding binding;
    private LotteryRoomAdapter roomAdapter;
    private List<LotteryRoomModel> lotteryRooms;
    private Disposable countdownDisposable;
    /**
     * Formats only the minute and second fields of a millisecond count; the countdown passes
     * seconds times 1000.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm分ss秒", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityLotteryListBinding) bindingInflate(R.layout.activity_lottery_list);
        eventBusRegister();
        setTitle(getString(R.string.title_lottery_list));

        lotteryRooms = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new LotteryRoomAdapter(lotteryRooms);
        roomAdapter.setItemClickListener(this::onRoomClick);
        binding.recyclerView.setAdapter(roomAdapter);
    }

    private void onRoomClick(ViewGroup parent, View view, LotteryRoomModel roomModel, int position) {
        enterRoom(roomModel.getUseridx(), roomModel.getRoomid());
    }

    private void startCountdown(long time) {
        // Any earlier timer is disposed so only one countdown writes to the view when the station
        // reloads.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Emits 0 through time once per second, starting at once, so diff falls from time to 0
        // over time + 1 ticks.
        countdownDisposable = Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> {
                    long diff = time - aLong;
                    if (diff > 0) {
                        // With 125 seconds left, this formats 125000 ms as "02分05秒".
                        String timer = timeFormat.format(diff * 1000);
                        if (binding != null) {
                            SpannableString spannableString = new SpannableString(timer);
                            // Enlarges the two minute digits and the seconds digits (indices 3 to
                            // 5 of the six characters), leaving the unit characters at normal
                            // size.
                            spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new RelativeSizeSpan(1.8f), 3, timer.length() - 1, Spanned
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                            binding.countdownText.setText(spannableString);
                        }
                    } else {
                        // The final tick, with diff 0, hides the station; the empty view appears
                        // only if no room list is shown.
                        binding.stationLayout.setVisibility(View.GONE);
                        if (!binding.roomLayout.isShown()) binding.emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStation();
    }

    private void loadStation() {
        // Rooms are reloaded with every station load, so both sections stay in step.
        loadRooms();
        RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Prize/GetDrawingPrizeStation"))
                .b("useridx", User.get().getIdx())
                .b(LotteryStationModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new DefaultValueOnError<>(new LotteryStationModel(true)))
                .subscribe(this::showStation);
    }

    private void loadRooms() {
        addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Prize/GetDrawingPrizeRoom"))
                .b("useridx", User.get().getIdx())
                .c(LotteryRoomModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new DefaultValueOnError<>(new ArrayList<>()))
                .subscribe(this::showRooms));
    }

    private void showStation(LotteryStationModel stationModel) {
        // A null model, or one that reports an error, hides the station section.
        if (stationModel != null && !stationModel.isError()) {
            binding.emptyView.setVisibility(View.GONE);
            binding.stationLayout.setVisibility(View.VISIBLE);
            startCountdown(stationModel.getCountdown());
            binding.lotNameText.setText(stationModel.getLotName());
            String name;
            if (stationModel.getRewardType() == 1) {
                name = getResources().getString(R.string.coin);
            } else {
                name = getResources().getString(R.string.rmb_money);
            }
            String amount = TextFormat.formatCountWithActivity(this, stationModel.getRewardAmount());
            binding.rewardText.setText(amount + name + "x" + stationModel.getRewardCount() + "份");
            binding.conditionText.setText("公聊发言：" + stationModel.getChatContent());
        } else {
            // Checking the room section keeps the empty view hidden when rooms are already listed,
            // whichever response arrives first.
            if (!binding.roomLayout.isShown()) binding.emptyView.setVisibility(View.VISIBLE);
            binding.stationLayout.setVisibility(View.GONE);
        }

        // Runs after both branches and overwrites the condition text: 1 shows the chat phrase; 2
        // shows the gift with its count when the sub-condition is 2 and a fixed big-win text
        // otherwise; 3 shows a recharge text; any other value keeps the earlier text.
        switch (stationModel.getCondition()) {
            case 1:
                binding.conditionText.setText("公聊发言：" + stationModel.getChatContent());
                break;
            case 2:
                if (stationModel.getSubCondition() == 2) {
                    binding.conditionText.setText("送礼：" + stationModel.getGiftName() + "*" + stationModel.getGiftNum());
                } else {
                    binding.conditionText.setText("送礼：" + stationModel.getGiftName() + "中500倍以上大奖");
                }
                break;
            case 3:
                binding.conditionText.setText("充值：喵币");
                break;
        }
    }

    private void showRooms(List<LotteryRoomModel> roomModels) {
        // lotteryRooms, the list handed to the adapter in onCreate, is refilled in place and the
        // adapter is refreshed.
        if (roomModels.size() > 0) {
            binding.roomLayout.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            lotteryRooms.clear();
            lotteryRooms.addAll(roomModels);
            roomAdapter.notifyDataSetChanged();
        } else {
            // Mirrors the station check, so the empty view shows only when neither section is
            // visible.
            if (!binding.stationLayout.isShown()) binding.emptyView.setVisibility(View.VISIBLE);
            binding.roomLayout.setVisibility(View.GONE);
        }
    }

    private void enterRoom(int userIdx, int roomId) {
        // Looks up the room's online details first; on success the room opens, and on failure
        // handleEnterError runs.
        addDisposable(LiveApi.getOnlineUsers(userIdx, roomId)
                .subscribe(online -> {
                    openRoom(online);
                }, LotteryListActivity::handleEnterError));
    }

    private void openRoom(Online online) throws Throwable {
        // Copies the flv value, room id, user id and server id from the lookup into the Anchor
        // passed to RoomActivity.
        Anchor anchor = new Anchor();
        anchor.setFlv(online.getFlv());
        anchor.setRoomId(online.getRoomId());
        anchor.setUserIdx(online.getUserIdx());
        anchor.setServerId(online.getServerId());
        startActivity(RoomActivity.getIntent(LotteryListActivity.this, anchor));
    }

    private static void handleEnterError(Throwable throwable) throws Throwable {
        // The error message is read as a numeric code; only code 106 shows a toast, and any other
        // code is ignored.
        int errorCode = Integer.parseInt(throwable.getLocalizedMessage());
        if (errorCode == 106) {
            ToastUtils.showToast("主播已下线，无法进入房间");
        }
    }

    /**
     * Sticky, so a LotteryCount posted before this subscriber was registered still triggers a
     * reload, delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LotteryCount lotteryCount) {
        loadStation();
    }


    private class LotteryRoomAdapter extends BaseAdapter<LotteryRoomModel, ItemLotteryListBinding> {

        LotteryRoomAdapter(List<LotteryRoomModel> roomModels) {
            super(roomModels, R.layout.item_lottery_list);
        }

        @Override
        protected void convert(ItemLotteryListBinding binding, LotteryRoomModel item, int position) {
            // Join status 1 disables the status text and shows the second status string; any other
            // value enables it with the first.
            if (item.getJoinStatus() == 1) {
                binding.statusText.setEnabled(false);
                binding.statusText.setText(R.string.lottery_status_2);
            } else {
                binding.statusText.setEnabled(true);
                binding.statusText.setText(R.string.lottery_status_1);
            }
            // The title text shows only while the room's countdown is below 60.
            if (item.getCountdown() < 60) {
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
            binding.subtitleText.setText(getString(R.string.lottery_gift_num, item.getRewardCount()));

            binding.setRoomModel(item);
            // Applies the bound room model at once so the row shows the new item before it is
            // drawn.
            binding.executePendingBindings();
        }
    }
}
