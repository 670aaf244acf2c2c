/*
 * Binds fans-group entries to item_fans_group rows through the convert hook of the project's
 * BaseAdapter, which gets the row binding, the item and its position. It fills the avatar, name
 * and level and sets the short-number badge. It then shows either an invalid label or the group
 * flag, depending on the item's invalid state.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemFansGroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class FansGroupAdapter extends BaseAdapter<FansGroupBean, ItemFansGroupBinding> {

    private final Context context;

    public FansGroupAdapter(Context context, List<FansGroupBean> list) {
        super(list, R.layout.item_fans_group);
        this.context = context;
    }

    @Override
    protected void convert(ItemFansGroupBinding binding, FansGroupBean item, int position) {
        binding.ivUserHead.setImage(item.getSmallpic());
        binding.tvUserNick.setText(item.getMyname());
        binding.userGradeLevel.initLevelRes(item.getLevel(), item.getGrade());
        // A short number of 0 hides the badge and any other value shows it. Both branches set
        // visibility, so the result never depends on the row's earlier state.
        if (item.getShortidx() == 0) {
            binding.tvShortNumber.setVisibility(View.GONE);
        } else {
            binding.tvShortNumber.setVisibility(View.VISIBLE);
        }
        // Only invalidstate 1 counts as invalid. Every other value shows the flag, built from
        // flagtype and nickname.
        if (item.getInvalidstate() == 1) {
            binding.flagView.setVisibility(View.GONE);
            binding.tvInvalid.setVisibility(View.VISIBLE);
        } else {
            binding.flagView.setVisibility(View.VISIBLE);
            binding.tvInvalid.setVisibility(View.GONE);
            binding.flagView.setFansGroupFlag(item.getFlagtype(), item.getNickname());
        }
    }
}
