package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.databinding.SendGiftLotteryFragmentBinding;
import com.zalveren.multiwater.R;

/**
 * The "送礼抽奖" tab of DrawLotteryActivity: the lottery is joined by sending the gift picked in the send gift panel.
 */
public class SendGiftLotteryFragment extends BaseFragment {
    SendGiftLotteryFragmentBinding binding;
    /** The gift picked in the activity's gift panel, and its name. */
    private Gift gift;
    private String giftName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.send_gift_lottery_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * Called by DrawLotteryActivity when a gift is picked; a later pick replaces the earlier one.
     */
    public void setGift(String name, Gift gift) {
        this.giftName = name;
        this.gift = gift;
    }
}
