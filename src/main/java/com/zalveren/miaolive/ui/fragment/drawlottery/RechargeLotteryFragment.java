/*
 * A one-screen form whose Start button reads the duration, builds a type 4 DrawLottery with
 * condition 3 and passes it to the hosting DrawLotteryActivity. The host must be that activity,
 * since getActivity is cast to it. No gift or chat text is set.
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
import com.zalveren.miaolive.databinding.RechargeLotteryFragmentBinding;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.multiwater.R;

/**
 * The "充值抽奖" tab of DrawLotteryActivity: the lottery is joined by recharging.
 */
public class RechargeLotteryFragment extends BaseFragment {
    RechargeLotteryFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.recharge_lottery_fragment, container, false);
        binding.btnStart.setOnClickListener(this::onStartClick);
        return binding.getRoot();
    }

    /**
     * Type 4: joined by recharging coins (condition 3); the draw time is typed in minutes and sent
     * in seconds.
     */
    private void onStartClick(View view) {
        DrawLottery lottery = new DrawLottery();
        lottery.type = 4;
        lottery.setCondition(3);
        String minutes = binding.etDuration.getText().toString().trim();
        // For example "10" becomes 600 seconds and empty text becomes 0. Non-numeric text makes
        // parseInt throw NumberFormatException, which is not caught.
        lottery.setLotteryDuration(TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes) * 60);
        // The mode comes from the logged-in user, as in the other tabs.
        lottery.setnMode(User.get().getnLotteryMode());
        ((DrawLotteryActivity) getActivity()).startDrawLottery(lottery);
    }
}
