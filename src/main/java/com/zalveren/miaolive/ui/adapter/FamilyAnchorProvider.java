/*
 * Renders the expandable family section heads in a node-based list and toggles their expansion on
 * click. The adapter calls convert to draw a head and onClick to handle a tap, and these delegate
 * to bindFamilySection and onSectionClick. selectedIndex is the only state kept between calls, and
 * it records the last tapped position. Each tap also posts the tapped node on the default EventBus
 * so that other screens can react to the chosen family.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.model.Anchor;
import com.tg.base.model.Pic;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.FamilyAnchorInfo;
import com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Provider for family section heads. It reports view type 0, which keeps these heads apart from
 * the anchor rows that HotAnchorProvider reports as type 1 in the same node adapter.
 */
public class FamilyAnchorProvider extends BaseNodeProvider {

    /**
     * Position of the last tapped head, where -1 means none has been tapped yet. onSectionClick
     * compares the next tap against it to decide between toggling one head and expanding a new
     * one.
     */
    private int selectedIndex = -1;

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        BaseNode data = (BaseNode) item;
        bindFamilySection(helper, data);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        BaseNode node = (BaseNode) data;
        onSectionClick(helper, view, node, position);
    }

    @Override
    public BaseNodeAdapter getAdapter() {
        return super.getAdapter();
    }

    /**
     * The node is cast straight to FamilyAnchorInfo, so any node routed to this provider must be
     * that type or the cast throws ClassCastException.
     */
    public void bindFamilySection(@NonNull BaseViewHolder helper, BaseNode data) {
        FamilyAnchorInfo familySection = (FamilyAnchorInfo) data;
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        ivHead.setImage(familySection.getBigpic());
        // The section index cycles through four backgrounds; for example, index 5 gives 5 % 4 = 1,
        // which selects bg2. Java's % keeps the sign of the dividend, so a negative index such as
        // -1 gives -1 and falls to the last branch (bg4).
        if (familySection.getIndex() % 4 == 0) {
            helper.itemView.setBackgroundResource(R.drawable.icon_family_bg1);
        } else if (familySection.getIndex() % 4 == 1) {
            helper.itemView.setBackgroundResource(R.drawable.icon_family_bg2);
        } else if (familySection.getIndex() % 4 == 2) {
            helper.itemView.setBackgroundResource(R.drawable.icon_family_bg3);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.icon_family_bg4);
        }
        helper.setText(R.id.tv_food, getContext().getString(R.string.room_cash, TextFormat.formatCount(getContext(), familySection.getCatfood())));
        helper.setText(R.id.tv_name, familySection.getFamilyName());
        // An empty string is set when no name is present so that a recycled row clears the name it
        // showed before.
        helper.setText(R.id.tv_myname, CommonUtils.isNotEmpty(familySection.getMyName()) ? familySection.getMyName() : "");
        PhotoView ivLive = helper.getView(R.id.iv_live);
        ivLive.setWebpAnim(R.drawable.icon_voice_room_online);
        helper.setText(R.id.tv_live, getContext().getString(R.string.live_num, familySection.getLiveNum()));

        OnlineAnchorLayout linearLayout = helper.getView(R.id.layout_online_anchor);

        // At most five online anchor avatars are shown
        List<Pic> picArray = new ArrayList<>();
        // The loop stops as soon as the list holds five pictures, so a family with no online users
        // passes an empty list to the layout.
        for (Anchor onlineUser : familySection.getOnlineUsers()) {
            Pic pic = new Pic();
            pic.setPic(onlineUser.getBigPic());
            picArray.add(pic);
            if (picArray.size() == 5) break;
        }
        linearLayout.setData(picArray);
        // Only expandable nodes have an arrow to update. Its selected state mirrors isExpanded, so
        // the arrow drawable can show expanded and collapsed through its state.
        if (data instanceof BaseExpandNode) {
            View arrow = helper.getView(R.id.iv_arrow);
            boolean isExpanded = ((BaseExpandNode) data).isExpanded();
            arrow.setSelected(isExpanded);
        }
    }

    /**
     * Tapping the same head again toggles only that head. Tapping a different head expands it and
     * collapses the others, but only while the position lies inside the adapter's data.
     */
    public void onSectionClick(@NonNull BaseViewHolder helper, View view, BaseNode data, int position) {
        if (position == selectedIndex) {
            getAdapter().expandOrCollapse(position);
        } else {
            if (position < getAdapter().getData().size()) {
                getAdapter().expandAndCollapseOther(position);
            }
        }
        EventBus.getDefault().post(data);
        // The position is stored after the expand call, so the comparison above always sees the
        // previous tap.
        selectedIndex = position;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_section_head;
    }
}
