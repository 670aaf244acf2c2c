/*
 * A one-screen form whose Start button reads the chat text and the duration. It builds a type 3
 * DrawLottery and passes it to the hosting DrawLotteryActivity, which must be the activity, since
 * getActivity is cast to it.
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
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBinding;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.multiwater.R;

/**
 * The "互动抽奖" tab of DrawLotteryActivity: the lottery is joined by taking part in the room.
 */
public class InteractionLotteryFragment extends BaseFragment {
    InteractionLotteryFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.interaction_lottery_fragment, container, false);
        binding.btnStart.setOnClickListener(this::onStartClick);
        return binding.getRoot();
    }

    /**
     * Type 3: joined by sending the chat content in the room (condition 1, public chat); the draw
     * time is typed in minutes and sent in seconds.
     */
    private void onStartClick(View view) {
        DrawLottery lottery = new DrawLottery();
        lottery.type = 3;
        lottery.setCondition(1);
        // The text is only trimmed; an empty chat text is passed on unchanged.
        lottery.setChatContent(binding.etChatContent.getText().toString().trim());
        String minutes = binding.etDuration.getText().toString().trim();
        // For example "5" becomes 300 seconds and empty text becomes 0. Non-numeric text makes
        // parseInt throw.
        lottery.setLotteryDuration(TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes) * 60);
        // The mode comes from the logged-in user, as in the other tabs.
        lottery.setnMode(User.get().getnLotteryMode());
        ((DrawLotteryActivity) getActivity()).startDrawLottery(lottery);
    }
}
