/*
 * Binds a profile screen's mixed list of UserInfoBean rows, picking a layout per item type and
 * filling title, content, level, count and guard-avatar views for that type. The constructor
 * registers each type's layout, convert casts the holder and item, and bindItem switches on the
 * type. Only the guard-rank row gets a click handler; it reports the row's adapter position to the
 * listener set through setImpressionListener.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.tg.base.view.TwoLineTextView;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserInfoBean;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every element of the data list is cast to UserInfoBean in convert, so the list passed in must
 * hold only that type.
 */
public class AnchorDetailAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Null until setImpressionListener is called; while null, taps on the guard-rank row do
     * nothing.
     */
    private ImpressionListener impressionListener;
    public AnchorDetailAdapter(List data) {
        super(data);
        // Types 2 and 5 have layouts here but no case in bindItem, so their rows only get a title.
        // Type 7 has no layout here, although bindItem still checks for it.
        addItemType(1, R.layout.item_user_info_title);
        addItemType(2, R.layout.item_user_impression);
        addItemType(3, R.layout.item_user_info_content);
        addItemType(4, R.layout.item_user_evaluation_title);
        addItemType(5, R.layout.item_user_evaluation_content);
        addItemType(6, R.layout.item_user_empty);
        addItemType(8, R.layout.item_user_rank);
        addItemType(9, R.layout.item_user_level);
    }

    /**
     * Returns the adapter's own ViewHolder so that convert can cast the holder back to that class.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return newViewHolder(view);
    }
    /**
     * Subclasses can override this to supply a different ViewHolder.
     */
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((ViewHolder) helper, (UserInfoBean) item);
    }

    /**
     * The title goes in first for most types, then the switch fills the fields that only that
     * type's layout has.
     */
    protected void bindItem(ViewHolder holder, UserInfoBean item) {
        // Types 6, 7 and 9 are skipped here: the empty row (6) and the level row (9) do not take
        // the shared title text.
        if (item.getItemType() != 6
                && item.getItemType() != 7
                && item.getItemType() != 9) {
            holder.setText(R.id.tv_title, item.getTitle());
        }
        switch (item.getItemType()) {
            case 1:
                // A content array with no entries leaves the view's current text, so a row can end
                // up without any content line.
                if (item.getContent().length > 0) {
                    holder.setText(R.id.tv_content, item.getContent()[0]);
                }
                break;
            case 3:
                if (item.getContent().length > 0) {
                    holder.setText(R.id.tv_content, item.getContent()[0]);
                }
                break;
            case 4:
                // Both entries must be present. With only one, neither the like text nor the
                // unlike text is set.
                if (item.getContent().length > 1) {
                    holder.setText(R.id.tv_like, item.getContent()[0]);
                    holder.setText(R.id.tv_unlike, item.getContent()[1]);
                }
                break;
            case 9:
                TwoLineTextView follow = holder.getView(R.id.tv_user_follow);
                TwoLineTextView fans = holder.getView(R.id.tv_user_fans);
                GradeLevelView glv = holder.getView(R.id.glv_user_level);
                AnchorLevelView alv = holder.getView(R.id.alv_anchor_level);
                ImageView potentialView = holder.getView(R.id.iv_potential);
                // getUserOther() and getUserBase() are called here without null checks.
                UserInfo userInfo = item.getUserInfo();
                follow.setTextNum(String.valueOf(userInfo.getUserOther().getFriendNum()));
                fans.setTextNum(String.valueOf(userInfo.getUserOther().getFansNum()));
                glv.initLevelRes(userInfo.getUserBase().getLevel(), userInfo.getUserBase().getGradeLevel());
                UserOther userOther = userInfo.getUserOther();
                // The potential marker is only ever made visible here, and only when star level is
                // 0 and the first-pay state is set. No line in this method hides it again.
                if (userOther.getStarLevel() == 0 && userOther.isFirstPayState())
                    potentialView.setVisibility(View.VISIBLE);
                alv.initLevelRes(userOther.getAnchorLevel());
                break;
            case 8:
                List<CircleImageView> images = new ArrayList<>();
                images.add((CircleImageView)holder.getView(R.id.iv_fan1));
                images.add((CircleImageView)holder.getView(R.id.iv_fan2));
                images.add((CircleImageView)holder.getView(R.id.iv_fan3));

                List<Guard> guardRanks = item.getRankInfo();
                // The loop stops at the shorter of the rank list and the three avatar slots. For
                // example, 5 guards fill slots 1–3, and 2 guards fill slots 1–2 and leave the
                // third as it is.
                for (int i = 0; i < guardRanks.size() && i < images.size(); i++) {
                    images.get(i).setVisibility(View.VISIBLE);
                    images.get(i).setImage(guardRanks.get(i).getSmallPic());
                }

                // A tap on any part of the row is routed to onImpressionClick, not just a tap on
                // an avatar.
                holder.itemView.setOnClickListener(view -> onImpressionClick(holder, view));
                break;

            default:
                break;
        }
    }

    private void onImpressionClick(ViewHolder holder, View view) {
        if (impressionListener != null){
            // getAdapterPosition() is read at tap time, so the position reported reflects any
            // inserts or removals made after binding.
            impressionListener.startImpression(holder.getAdapterPosition());
        }
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    /**
     * Callback that receives the adapter position of the tapped guard-rank row.
     */
    public interface ImpressionListener{
        void startImpression(int position);
    }
}
