/*
 * Fills a set of guard seats from GuardBean items using three layouts registered under view types
 * 1, 2 and 3 (user, star and add). convert decides what to bind from the class of the binding the
 * base adapter inflated, not from the type number. The hideEmptySeat flag is read during each
 * bind, so it only affects rows bound after it is set.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.LayoutGuardAddBinding;
import com.zalveren.miaolive.databinding.LayoutGuardStarBinding;
import com.zalveren.miaolive.databinding.LayoutGuardUserBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class GuardSeatAdapter extends MultiItemAdapter<GuardBean> {
    private Context context;
    private boolean hideEmptySeat;

    public GuardSeatAdapter(Context context, List<GuardBean> list) {
        super(list);
        // Holds the application context, which outlives any single activity, and uses it only to
        // look up strings.
        this.context = context.getApplicationContext();
        // Each key maps one view type to a layout, and every layout has its own generated binding
        // class, which is what convert checks.
        putLayoutId(1, R.layout.layout_guard_user);
        putLayoutId(2, R.layout.layout_guard_star);
        putLayoutId(3, R.layout.layout_guard_add);
    }

    /**
     * Does not refresh the list; rows pick up the new value only when they are next bound.
     */
    public void setHideEmptySeat(boolean hideEmptySeat) {
        this.hideEmptySeat = hideEmptySeat;
    }

    @Override
    protected void convert(ViewDataBinding binding, GuardBean item, int position) {
        if (binding instanceof LayoutGuardStarBinding) {
            LayoutGuardStarBinding mBinding = (LayoutGuardStarBinding) binding;
            // An empty star seat uses the extreme frame and shows the empty placeholder unless
            // hideEmptySeat is set. Its avatar and remaining time are left unset, but its name is
            // still written below.
            if (item.isEmpty()) {
                mBinding.ivHeadFrame.setImageResource(R.drawable.extreme_medal_head_big_icon);
                mBinding.layoutEmpty.setVisibility(hideEmptySeat ? View.GONE : View.VISIBLE);
            } else {

                // Rank 1 maps to silver, 2 to gold, and any other rank falls back to the extreme
                // frame; the star layout uses the big frame drawables.
                if (item.getGuardRank() == 1) {
                    mBinding.ivHeadFrame.setImageResource(R.drawable.silver_medal_head_big_icon);
                } else if (item.getGuardRank() == 2) {
                    mBinding.ivHeadFrame.setImageResource(R.drawable.gold_medal_head_big_icon);
                } else {
                    mBinding.ivHeadFrame.setImageResource(R.drawable.extreme_medal_head_big_icon);
                }

                mBinding.layoutEmpty.setVisibility(View.GONE);
                // Same hour and day rule as the user layout, e.g. 30 hours shows ceil(30 / 24.0) =
                // 2 days.
                if (item.getRemainTimes() == 0) {
                    //如果剩余时间为0，显示1小时
                    mBinding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_time, "1"));
                } else if (item.getRemainTimes() < 24 && item.getRemainTimes() > 0) {
                    //如果大于0又小于24小时，显示小时
                    mBinding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_time, String.format("%d", item.getRemainTimes())));
                } else {
                    //如果大于一天，显示天数
                    mBinding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_day, (int) Math.ceil(item.getRemainTimes() / 24.0)));
                }
                mBinding.ivHead.setImage(item.getSmallpic());
            }
            mBinding.tvName.setText(item.getMyName());

        } else if (binding instanceof LayoutGuardUserBinding) {
            LayoutGuardUserBinding mBinding = (LayoutGuardUserBinding) binding;

            // The user layout uses the smaller frame drawables with the same rank mapping as the
            // star layout.
            if (item.getGuardRank() == 1) {
                mBinding.ivHeadFrame.setImageResource(R.drawable.silver_medal_head_icon);
            } else if (item.getGuardRank() == 2) {
                mBinding.ivHeadFrame.setImageResource(R.drawable.gold_medal_head_icon);
            } else {
                mBinding.ivHeadFrame.setImageResource(R.drawable.extreme_medal_head_icon);
            }

            if (item.getRemainTimes() == 0) {
                //如果剩余时间为0，显示1小时
                mBinding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_time, "1"));
            } else if (item.getRemainTimes() < 24 && item.getRemainTimes() > 0) {
                //如果大于0又小于24小时，显示小时
                mBinding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_time, String.format("%d", item.getRemainTimes())));
            } else {
                //如果大于一天，显示天数
                mBinding.tvRemainTime.setText(context.getString(R.string.guard_remain_simple_day, (int) Math.ceil(item.getRemainTimes() / 24.0)));
            }
            mBinding.tvName.setText(item.getMyName());
            mBinding.ivHead.setImage(item.getSmallpic());

        } else {
            LayoutGuardAddBinding mBinding = (LayoutGuardAddBinding) binding;
        }
    }

}
