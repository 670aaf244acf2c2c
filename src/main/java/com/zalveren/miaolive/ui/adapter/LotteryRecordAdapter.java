/*
 * Binds each lottery record to a list row: the record goes into the layout's data binding, and the
 * prize, claim-state and sender texts are then filled from string resources using the record's
 * fields.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.LotteryRecordItemBinding;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.multiwater.R;

import java.util.List;

public class LotteryRecordAdapter extends BaseAdapter<LotteryRecordModel.ResultBean, LotteryRecordItemBinding> {
    /**
     * Supplies getString for the formatted prize, status and sender texts for the adapter's whole
     * lifetime.
     */
    private Context context;

    public LotteryRecordAdapter(List<LotteryRecordModel.ResultBean> data, Context context) {
        super(data, R.layout.lottery_record_item);
        this.context = context;
    }

    @Override
    public void convert(LotteryRecordItemBinding binding, LotteryRecordModel.ResultBean lotteryRecord, int position) {
        binding.setResult(lotteryRecord);
        // Reward type 2 formats the amount with the cash string; every other type, including
        // unknown ones, falls back to the miao string.
        if (lotteryRecord.getReward_Type() == 2) {
            binding.prizeValue.setText(context.getString(R.string.lottery_cash, lotteryRecord.getReward_Amount()));
        } else {
            binding.prizeValue.setText(context.getString(R.string.lottery_miao, lotteryRecord.getReward_Amount()));
        }

        // Only status 1 shows the received text; any other status shows the not-received text.
        if (lotteryRecord.getStatus() == 1) {
            binding.lotteryGet.setText(context.getString(R.string.prize_get));
        } else {
            binding.lotteryGet.setText(context.getString(R.string.prize_get_no));
        }

        binding.sent.setText(context.getString(R.string.sent_by, lotteryRecord.getNickName()));
    }
}
