/*
 * Fills one row of a follow or fans list from a Fans item, handing the row position and the
 * adapter's shared click listener to the binding so clicks in the layout can be tied to a row.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.MeFollowListItemBinding;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.multiwater.R;

import java.util.List;

public class MeFollowFansAdapter extends BaseAdapter<Fans, MeFollowListItemBinding> {

    public MeFollowFansAdapter(List<Fans> data) {
        super(data, R.layout.me_follow_list_item);
    }

    @Override
    protected void convert(MeFollowListItemBinding binding, Fans item, int position) {
        binding.setPosition(position);
        binding.setItemClickListener(itemClickListener);
        binding.avatarView.setImage(item.getSmallPic());
        binding.nameView.setText(item.getAnchorName());
        // There are only two outcomes: isBoy true picks the boy icon, and anything else shows the
        // girl icon.
        binding.sexIcon.setImageResource(item.isBoy() ? R.drawable.boy : R.drawable.girl);
        binding.levelView.initLevelRes(item.getLevel(), item.getGradeLevel());
        binding.followButton.setStatus(item.getMyState());
        // Any positive mutual-fans count shows the mutual icon; zero or negative shows the add
        // icon.
        binding.actionIcon.setImageResource(item.getEachFans() > 0 ? R.drawable.icon_action_each : R.drawable.icon_action_add);
    }
}
