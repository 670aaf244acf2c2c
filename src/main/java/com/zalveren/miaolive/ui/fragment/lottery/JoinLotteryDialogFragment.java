/*
 * Reads a map of running lotteries keyed by range (1 or 2) and a starting tab from the arguments.
 * It then shows one tab at a time through selectTab and showLottery. The join button turns the
 * shown lottery's join type into one call on JoinLotteryListener. Two EventBus events keep the
 * dialog current. UpdateLotteryNum reloads the map from DrawLotteryManager and closes the dialog
 * when no lottery is left. JoinLotterySuccess marks the shown range as joined. The tab field is
 * shared by all of these, and always names the range on screen.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.FragmentJoinLotteryBinding;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.DrawLotteryManager;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The room's join dialog for its running lotteries: a tab per lottery range (1 in this room, 2 in
 * every room), the reward, the join condition, and a join button that hands the condition to the
 * room through JoinLotteryListener.
 */
public class JoinLotteryDialogFragment extends BaseDialogFragment {

    /**
     * Carries out a join condition for the room. The int given to the gift calls is the gift count
     * for onGiftSent and the anchor index for the other two, as onJoinClick passes them.
     */
    public interface JoinLotteryListener {
        void onMessageSent(String text);

        void onRechargeClicked(long money);

        void onGiftSent(Gift item, int i);

        void onUserGiftSent(Gift item, int i);

        void onAnchorGiftSent(Gift item, int i);

        void onShareRequested();
    }

    FragmentJoinLotteryBinding binding;
    /** Keyed by lottery range. */
    HashMap<Integer, LotteryDrawModel> drawModels;
    /**
     * The range whose lottery is on screen. The join click and the join success event both act on
     * this range.
     */
    private int tab;
    private boolean joined;
    /** Lottery ranges joined while this dialog is shown. */
    private final HashSet<Integer> joinedRanges = new HashSet<>();
    private JoinLotteryListener joinListener;

    public void setJoinListener(JoinLotteryListener joinListener) {
        this.joinListener = joinListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_lottery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Docked at the bottom, full width, with its height fitting the content.
        applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before any event can arrive, so that both onEvent subscribers receive
        // UpdateLotteryNum and JoinLotterySuccess.
        registerEventBus();

        Bundle arguments = getArguments();
        //noinspection unchecked
        drawModels = (HashMap<Integer, LotteryDrawModel>) arguments.getSerializable("data");
        Integer tabArg = (Integer) arguments.getSerializable("tab");
        // The "tab" argument is optional and defaults to the in-room range, 1.
        tab = tabArg != null ? tabArg : 1;

        // A range without a running lottery has no tab.
        binding.tvInRoomTitle.setVisibility(drawModels.containsKey(1) ? View.VISIBLE : View.GONE);
        binding.tvAllRoomTitle.setVisibility(drawModels.containsKey(2) ? View.VISIBLE : View.GONE);
        // Each title switches to its range. A hidden title cannot be tapped.
        binding.tvInRoomTitle.setOnClickListener(v -> selectTab(1));
        binding.tvAllRoomTitle.setOnClickListener(v -> selectTab(2));
        binding.join.setOnClickListener(this::onJoinClick);
        binding.ivClose.setOnClickListener(v -> dismiss());

        // If the requested range has no lottery, the dialog falls back to a range the map holds.
        // For example, if tab 1 is asked for but only range 2 runs, tab 2 is shown.
        if (!drawModels.containsKey(tab)) {
            tab = drawModels.keySet().iterator().next();
        }
        selectTab(tab);
    }

    private void selectTab(int tab) {
        this.tab = tab;
        // The disabled tab is the one shown.
        binding.tvInRoomTitle.setEnabled(tab != 1);
        binding.tvAllRoomTitle.setEnabled(tab != 2);
        // INVISIBLE rather than GONE keeps both underlines' space, so the tab row does not shift
        // when switching.
        binding.leftLine.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.rightLine.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        // A range missing from the map gives null, and showLottery then leaves the previous
        // content in place.
        showLottery(drawModels.get(tab));
    }

    private void showLottery(LotteryDrawModel model) {
        if (model == null) return;
        switch (model.getRewardType()) {
            case 1:
                binding.tvLotteryName.setText(model.getRewardAmount() + "喵币");
                break;
            case 2:
                binding.tvLotteryName.setText(model.getRewardAmount() + "现金");
                break;
            default:
                binding.tvLotteryName.setText(model.getRewardAmount());
                break;
        }
        // The gift count is shown with an "x" in front, for example "x10".
        binding.tvGiftNum.setText("x" + model.getGiftNum());
        binding.tvConditionTitle.setText(conditionText(model));
        binding.tvJoinNum.setText("已参与" + model.getJoinNum() + "人");
        // The done mark and the button come from joinedRanges for this range. Each tab therefore
        // shows its own joined state when switching.
        binding.ivDone.setVisibility(joinedRanges.contains(tab) ? View.VISIBLE : View.GONE);
        binding.join.setEnabled(!joinedRanges.contains(tab));
    }

    /**
     * Join types 1 to 3 are all gift conditions and share one text. Type 4 shows the phrase to
     * send, type 5 the recharge amount and type 6 sharing. Any other type gives an empty string.
     */
    private static String conditionText(LotteryDrawModel model) {
        switch (model.getJoinType()) {
            case 1:
            case 2:
            case 3:
                return "送礼参与";
            case 4:
                return "发送:" + model.getContent();
            case 5:
                return "充值" + model.getMoney() + "参与";
            case 6:
                return "分享参与";
            default:
                return "";
        }
    }

    /**
     * Hands the shown lottery's condition to the room. A gift the gift cache doesn't hold sends
     * nothing.
     */
    private void onJoinClick(View view) {
        // Acts on the shown tab's lottery. With no model or no listener, nothing happens.
        LotteryDrawModel model = drawModels.get(tab);
        if (model == null || joinListener == null) return;
        switch (model.getJoinType()) {
            case 1:
            case 2:
            case 3: {
                // The gift is looked up in the cache by the lottery's gift id.
                Gift gift = GiftCache.getInstance().findGift(model.getGiftId());
                if (gift == null) return;
                // Type 1 passes the lottery's gift count. Types 2 and 3 pass the lottery's anchor
                // index instead, to different listener methods.
                if (model.getJoinType() == 1) {
                    joinListener.onGiftSent(gift, model.getGiftNum());
                } else if (model.getJoinType() == 2) {
                    joinListener.onAnchorGiftSent(gift, model.getAnchorIdx());
                } else {
                    joinListener.onUserGiftSent(gift, model.getAnchorIdx());
                }
                break;
            }
            case 4:
                joinListener.onMessageSent(model.getContent());
                break;
            case 5:
                joinListener.onRechargeClicked(model.getMoney());
                break;
            case 6:
                joinListener.onShareRequested();
                break;
        }
    }

    /**
     * The joined count changed: the running lotteries are read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLotteryNum updateLotteryNum) {
        // The manager is reloaded first, so the map read next reflects the new counts.
        DrawLotteryManager.getInstance().reload();
        HashMap<Integer, LotteryDrawModel> models = DrawLotteryManager.getInstance().getDrawModels();
        if (models.isEmpty()) {
            dismiss();
            return;
        }
        drawModels = models;
        // The shown range may have ended, in which case the dialog falls back to one that still
        // runs, as on creation.
        if (!drawModels.containsKey(tab)) {
            tab = drawModels.keySet().iterator().next();
        }
        selectTab(tab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinLotterySuccess joinLottery) {
        joined = true;
        // Records the range shown when the event arrives. For example, after joining on tab 2 and
        // switching to tab 1, the button there is enabled again, and tab 2 still shows as done.
        joinedRanges.add(tab);
        binding.ivDone.setVisibility(View.VISIBLE);
        binding.join.setEnabled(false);
    }
}
