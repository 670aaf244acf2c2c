/*
 * Binds each GuardBean into a guard_me_list_item row through data binding: avatar, name, gender
 * icon, level, guard name, a contact line, the remaining time and a rank medal. The row position
 * and the click listener held by the base class are passed into the binding, so the layout can
 * report clicks on its child views along with the row they belong to.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.GuardMeListItemBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class GuardMeAdapter extends BaseAdapter<GuardBean, GuardMeListItemBinding> {

    /**
     * Kept from the constructor and used only to format string resources while binding rows.
     */
    private Context context;

    public GuardMeAdapter(Context context, List<GuardBean> list) {
        super(list, R.layout.guard_me_list_item);
        this.context = context;
    }

    /**
     * Clicks on a row's child views (the copy button), with the row position.
     */
    public void setChildClickListener(com.zalveren.miaolive.base.ItemClickListener listener) {
        // Stores the listener in the base class, and convert hands that stored listener to each
        // binding, so a row picks it up only when it is next bound.
        setItemClickListener(listener);
    }


    @Override
    protected void convert(GuardMeListItemBinding binding, GuardBean item, int position) {
        binding.setPosition(position);
        binding.setHandler(itemClickListener);

        binding.ivHead.setImage(item.getSmallpic());
        binding.tvName.setText(item.getMyName());
        binding.ivGender.setImageResource(item.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
        binding.levelView.initLevelRes(item.getLevel(), item.getGrade());
        binding.tvGuardName.setText(item.getGuardName());

        // An empty or null contact shows the 'none' text in the same template and hides the
        // contact action button.
        if (TextUtils.isEmpty(item.getContact())) {
            binding.tvContact.setText(context.getString(R.string.guard_weixin_text, context.getString(R.string.none)));
            binding.contactAction.setVisibility(View.GONE);
        } else {
            binding.tvContact.setText(context.getString(R.string.guard_weixin_text, item.getContact()));
            binding.contactAction.setVisibility(View.VISIBLE);
        }

        // Remaining time is in hours: 0 shows as 1 hour, 1 to 23 show that many hours, and
        // anything else shows whole days rounded up, e.g. 24 gives 1 day and 25 gives ceil(1.04) =
        // 2 days.
        if (item.getRemainTimes() == 0) {
            binding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_time, "1"));
        } else if (item.getRemainTimes() < 24 && item.getRemainTimes() > 0) {
            binding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_time, String.format("%d", item.getRemainTimes())));
        } else {
            //如果大于一天，显示天数
            binding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_day, (int) Math.ceil(item.getRemainTimes() / 24.0)));
        }

        // Ranks 1, 2 and 30 pick the silver, gold and extreme medal; any other rank sets no medal
        // image here.
        switch (item.getGuardRank()) {
            case 1:
                binding.ivMedal.setImageResource(R.drawable.silver_medal_icon);
                break;
            case 2:
                binding.ivMedal.setImageResource(R.drawable.gold_medal_icon);
                break;
            case 30:
                binding.ivMedal.setImageResource(R.drawable.extreme_medal_icon);
                break;
            default:
                break;
        }
    }

}
