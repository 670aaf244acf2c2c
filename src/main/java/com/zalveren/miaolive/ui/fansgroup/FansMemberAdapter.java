/*
 * Binds fans-group member entries to the same item_fans_group layout that FansGroupAdapter uses,
 * through the BaseAdapter convert hook. It fills the avatar, name, level and short-number badge.
 * In place of the group flag, each row shows the member's intimacy value as text.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemFansGroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class FansMemberAdapter extends BaseAdapter<FansGroupBean, ItemFansGroupBinding> {

    private final Context context;

    public FansMemberAdapter(Context context, List<FansGroupBean> list) {
        super(list, R.layout.item_fans_group);
        this.context = context;
    }

    @Override
    protected void convert(ItemFansGroupBinding binding, FansGroupBean item, int position) {
        binding.ivUserHead.setImage(item.getSmallpic());
        binding.tvUserNick.setText(item.getMyname());
        binding.userGradeLevel.initLevelRes(item.getLevel(), item.getGrade());
        // A short number of 0 hides the badge and any other value shows it, so no row keeps an
        // earlier state.
        if (item.getShortidx() == 0) {
            binding.tvShortNumber.setVisibility(View.GONE);
        } else {
            binding.tvShortNumber.setVisibility(View.VISIBLE);
        }
        // The flag is always hidden and the intimacy text is always shown, whatever the item
        // contains.
        binding.flagView.setVisibility(View.GONE);
        binding.tvMemberIntimacy.setVisibility(View.VISIBLE);
        // The value is converted to its string form so that setText shows the value itself.
        binding.tvMemberIntimacy.setText(String.valueOf(item.getIntimacy()));
    }
}
