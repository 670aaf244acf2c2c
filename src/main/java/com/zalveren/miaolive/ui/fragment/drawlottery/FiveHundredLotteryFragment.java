/*
 * Collects a 500x lottery's duration and picked gift, builds a DrawLottery and hands it to the
 * hosting DrawLotteryActivity. The host must be that activity, since both click handlers cast
 * getActivity to it. The gift arrives through setGift, possibly before the view exists, so its
 * name is kept in a field and applied in onCreateView.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.databinding.FiveHundredLotteryFragmentBinding;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.multiwater.R;

/**
 * The "500倍抽奖" tab of DrawLotteryActivity: the lottery is joined by sending the gift picked in the 500x gift panel.
 */
public class FiveHundredLotteryFragment extends BaseFragment {
    FiveHundredLotteryFragmentBinding binding;
    /** The gift picked in the activity's gift panel, and its name. */
    private Gift gift;
    private String giftName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.five_hundred_lottery_fragment, container, false);
        // The gift row opens the activity's 500x gift panel (type 1).
        binding.tvGift.setOnClickListener(v -> ((DrawLotteryActivity) getActivity()).OpenGiftView(v, 1));
        binding.btnStart.setOnClickListener(this::onStartClick);
        // setGift may have run while there was no binding, so its name is restored here whenever
        // the view is rebuilt.
        if (giftName != null) {
            binding.tvGift.setText(giftName);
        }
        return binding.getRoot();
    }

    /**
     * Type 1: joined by a 500x win on the picked gift (condition 2, subCondition CHILD_TYPE_500);
     * the draw time is typed in minutes and sent in seconds.
     */
    private void onStartClick(View view) {
        DrawLottery lottery = new DrawLottery();
        lottery.type = 1;
        lottery.setCondition(2);
        lottery.setSubCondition(DrawLotteryActivity.CHILD_TYPE_500);
        // The gift is null if none has been picked yet, and it is passed on as is.
        lottery.setCurrentGift(gift);
        String minutes = binding.etDuration.getText().toString().trim();
        // For example "15" becomes 900 seconds and empty text becomes 0. Text that is not a whole
        // number makes parseInt throw NumberFormatException, which is not caught here.
        lottery.setLotteryDuration(TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes) * 60);
        // The mode comes from the logged-in user and is the same for every tab.
        lottery.setnMode(User.get().getnLotteryMode());
        ((DrawLotteryActivity) getActivity()).startDrawLottery(lottery);
    }

    /**
     * Called by DrawLotteryActivity when a gift is picked; a later pick replaces the earlier one.
     */
    public void setGift(String name, Gift gift) {
        this.giftName = name;
        this.gift = gift;
        // Before onCreateView runs, binding is null, so only the fields are set.
        if (binding != null) {
            binding.tvGift.setText(name);
        }
    }
}
