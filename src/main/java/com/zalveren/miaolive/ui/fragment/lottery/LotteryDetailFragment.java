/*
 * Shows one lottery as a column of text lines, built in code into the layout's root LinearLayout.
 * The arguments supply a full LotteryDetailModel or just an id. showDetail clears the column and
 * draws it again, both when the view is created and on every UpdateLotteryNum event.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.FragmentLotteryDetailBinding;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A lottery's details in LotteryDetailActivity, from the "lotData" argument (a LotteryDetailModel),
 * or only its number from the "id" argument.
 */
public class LotteryDetailFragment extends BaseFragment {
    FragmentLotteryDetailBinding binding;
    /**
     * Optional. Without it, the page shows only the id line.
     */
    private LotteryDetailModel lotData;
    private String id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lottery_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
            lotData = (LotteryDetailModel) arguments.getSerializable("lotData");
        }
        // Registered here, so UpdateLotteryNum events reach onEvent while the page is shown.
        eventBusRegister();
        showDetail();
    }

    private void showDetail() {
        // The cast requires the layout's root to be a LinearLayout. removeAllViews keeps repeated
        // redraws from stacking duplicate lines.
        LinearLayout root = (LinearLayout) binding.getRoot();
        root.removeAllViews();
        if (lotData == null) {
            // With neither a model nor an id, the page stays blank.
            if (id != null) addLine(root, "抽奖编号: " + id);
            return;
        }
        addLine(root, "抽奖编号: " + lotData.getId());
        addLine(root, lotData.getLotteryName());
        // Reward type 2 is cash. Every other type is shown as coins.
        String unit = lotData.getRewardType() == 2 ? "现金" : "喵币";
        // For example, amount 100, type 2 and count 3 give "奖励: 100现金 x3".
        addLine(root, "奖励: " + lotData.getRewardAmount() + unit + " x" + lotData.getRewardCount());
        addLine(root, "参与条件: " + lotData.getConditionText());
        // The gift and phrase lines appear only when the model holds them.
        if (lotData.getGiftName() != null) {
            addLine(root, "礼物: " + lotData.getGiftName() + " x" + lotData.getGiftNum());
        }
        if (lotData.getChatContent() != null) {
            addLine(root, "口令: " + lotData.getChatContent());
        }
        addLine(root, "中奖人数: " + lotData.getWinnerCount());
        addLine(root, "参与人数: " + lotData.getJoinCount());
        addLine(root, "开始时间: " + lotData.getCreateTime());
        if (lotData.getEndTime() != null) {
            addLine(root, "结束时间: " + lotData.getEndTime());
        }
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(root.getContext());
        // 10dp of side padding and half of that above and below each line.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding / 2, padding, padding / 2);
        line.setText(text);
        root.addView(line);
    }

    /**
     * The joined count changed: the page is drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLotteryNum updateLotteryNum) {
        // Redraws from the same lotData held since creation, because nothing is fetched here. The
        // binding check skips events that arrive before the view exists.
        if (binding != null) showDetail();
    }
}
