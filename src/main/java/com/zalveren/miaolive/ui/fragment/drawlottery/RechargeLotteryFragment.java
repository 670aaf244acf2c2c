package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.RechargeLotteryFragmentBinding;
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
        return binding.getRoot();
    }
}
