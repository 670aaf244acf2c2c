/*
 * Fills a guard-list row from a GuardBean with the avatar, name, gender icon and level, a guard
 * title colored in two parts for star guards, a medal picked from the guard rank, and a
 * remaining-time line. Short remaining times are built directly from string resources, while
 * longer ones are handed to DateFormatter together with the expiration time when one is set.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.MeGuardListItemBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.multiwater.R;

import java.util.List;

public class MeGuardAdapter extends BaseAdapter<GuardBean, MeGuardListItemBinding> {

    private Context context;

    public MeGuardAdapter(Context context, List<GuardBean> data) {
        super(data, R.layout.me_guard_list_item);
        this.context = context;
    }

    @Override
    protected void convert(MeGuardListItemBinding binding, GuardBean item, int position) {
        binding.setPosition(position);
        binding.setItemClickListener(itemClickListener);
        binding.avatarView.setImage(item.getSmallpic());
        binding.nameView.setText(item.getMyName());
        // Gender 1 shows the boy icon; every other value shows the girl icon.
        binding.sexIcon.setImageResource(item.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
        binding.levelView.initLevelRes(item.getLevel(), item.getGrade());

        StringBuffer buffer = new StringBuffer();
        buffer.append(item.getGuardName());
        // For star guards the text becomes the guard name, "+" and the star string, and the color
        // split is fixed at index 5, e.g. a 4-character name plus "+" fills the first color and
        // the star text takes the second.
        if (item.getIsStar() == 1) {
            buffer.append("+");
            buffer.append(context.getString(R.string.guard_star));
            SpannableString spannableString = new SpannableString(buffer);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置指定位置文字的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F87065")), 5, buffer.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置指定位置文字的颜色
            binding.guardNameText.setText(spannableString);
        } else {
            binding.guardNameText.setText(buffer);
        }

        // Only ranks 1, 2 and 30 set a medal image here; any other rank sets none.
        switch (item.getGuardRank()) {
            case 1:
                binding.medalIcon.setImageResource(R.drawable.silver_medal_icon);
                break;
            case 2:
                binding.medalIcon.setImageResource(R.drawable.gold_medal_icon);
                break;
            case 30:
                binding.medalIcon.setImageResource(R.drawable.extreme_medal_icon);
                break;
        }

        // A remaining value of 0 is displayed with the value 1, and values from 1 to 23 are
        // printed as they are, e.g. 5 gives the title followed by the simple-time string filled
        // with 5.
        if (item.getRemainTimes() == 0) {
            binding.remainText.setText(context.getString(R.string.guard_remain_title) +
                    context.getString(R.string.guard_remain_simple_time, "1"));
        } else if (item.getRemainTimes() < 24 && item.getRemainTimes() > 0) {
            binding.remainText.setText(context.getString(R.string.guard_remain_title) +
                    context.getString(R.string.guard_remain_simple_time,
                            String.format("%d", item.getRemainTimes())));
        } else {
            // Values of 24 or more, and negative ones, go to DateFormatter; an expiration time of
            // 0 or less is passed as null.
            binding.remainText.setText(DateFormatter.formatGuardRemain(context,
                    item.getRemainTimes(), item.getExpirationTime() > 0 ? String.valueOf(item.getExpirationTime()) : null));
        }
    }
}
