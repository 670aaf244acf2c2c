/*
 * Binds lottery results into lottery_center_item rows. Each row's binding gets the result, the
 * hosting activity and the base class's click listener, and the time limit, sender and prize text
 * are formatted from string resources.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.LotteryCenterItemBinding;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.multiwater.R;

import java.util.List;

public class LotteryCenterAdapter extends BaseAdapter<LotteryCenterModel.ResultBean, LotteryCenterItemBinding> {

    Context context;

    /**
     * context must be a LotteryCenterActivity, because bindResult casts it to pass the activity
     * into each row's binding.
     */
    public LotteryCenterAdapter(List<LotteryCenterModel.ResultBean> list, Context context) {
        super(list, R.layout.lottery_center_item);
        this.context = context;
    }

    @Override
    public void convert(LotteryCenterItemBinding binding, LotteryCenterModel.ResultBean item, int position) {
        bindResult(binding, item);
        binding.setPosition(position);
        binding.setHandler(itemClickListener);
    }

    private void bindResult(LotteryCenterItemBinding binding, LotteryCenterModel.ResultBean item) {
        binding.setResult(item);
        binding.setActivity((LotteryCenterActivity) context);
        binding.prizeTime.setText(context.getString(R.string.lottery_limit_time, item.getLimitTime()));
        binding.sent.setText(context.getString(R.string.sent_by, item.getNickName()));
        // The prize amount is joined with the localized cash unit, e.g. an amount of 50 gives 50
        // followed by that unit.
        binding.prizeValue.setText(item.getReward_Amount() + context.getString(R.string.user_cash));
    }

}
