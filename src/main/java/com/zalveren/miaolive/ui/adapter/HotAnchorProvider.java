/*
 * Binds one live anchor into a cell of the family list and reports taps on it. The adapter calls
 * convert and onClick, which hand off to bindAnchor and onAnchorClick. bindAnchor sets cover, game
 * and operation icons, nickname width, family name, area, viewer count, nation flag and lock icon
 * from a single Anchor node. A tap that passes the fast-click check is posted on the EventBus as
 * an EventFamilyAnchor.
 */
package com.zalveren.miaolive.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.event.EventFamilyAnchor;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Anchor cell provider for view type 1, drawn with hot_anchor_list_item.
 */
public class HotAnchorProvider extends BaseNodeProvider {

    /**
     * Cover decode size, converted once from 120 dp when the class loads and shared by every cell.
     */
    private static final int coverSize = DeviceUtil2.dpToPx(120);

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        BaseNode data = (BaseNode) item;
        bindAnchor(helper, data);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        BaseNode node = (BaseNode) data;
        onAnchorClick(helper, view, node, position);
    }

    public void bindAnchor(@NonNull BaseViewHolder helper, BaseNode data) {
        // A null node leaves the recycled views exactly as they were.
        if (data == null) {
            return;
        }
        Anchor anchor = (Anchor) data;
        PhotoView sdAnchorCover = helper.getView(R.id.sd_anchor_cover);
        sdAnchorCover.setImage(anchor.getBigPic(), coverSize, coverSize);

        PhotoView gameLayout = helper.getView(R.id.iv_game_icon);
        // A game id of 0 hides the icon. Any other id builds the image path by appending the id
        // and ".png" to the game image base, so id 7 ends in "/7.png".
        if (anchor.getGameid() != 0) {
            gameLayout.setVisibility(View.VISIBLE);
            gameLayout.setImage(UrlConfig.getImageUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            gameLayout.setVisibility(View.GONE);
        }

        PhotoView operIcon = helper.getView(R.id.iv_red_packet_icon);

        String icon = anchor.getIcon();
        if (CommonUtils.isNotEmpty(icon)) {
            operIcon.setVisibility(View.VISIBLE);
            operIcon.setImage(icon);
        } else {
            operIcon.setVisibility(View.GONE);
        }
        TextView nickName = helper.getView(R.id.tv_nickname);
        // Anchors with a level get a wider nickname: 7 ems on 1.5-density screens and 9 ems on all
        // others. Anchors without a level get 5 ems, but only when getIsSign is 0.
        if (anchor.getAnchorLevel() > 0) {
            double screenDensity = DeviceUtil2.getScreenDensity(context);
            int maxLength = screenDensity == 1.5 ? 7 : 9;
            nickName.setMaxEms(maxLength);
        } else {
            if (anchor.getIsSign() == 0) nickName.setMaxEms(5);
        }
        nickName.setText(anchor.getAnchorName());
        TextView etSign = helper.getView(R.id.tv_family);
        String signature = anchor.getFamilyName();
        if (TextUtils.isEmpty(signature)) {
            etSign.setVisibility(View.GONE);
        } else {
            etSign.setVisibility(View.VISIBLE);
            // Spaces are stripped before display, so "A B" shows as "AB".
            etSign.setText(signature.replace(" ", ""));
        }
        TextView tvArea = helper.getView(R.id.tv_area);
        LinearLayout llArea = helper.getView(R.id.ll_area);
        // The area row stays hidden when the area is empty or equals the default-location string,
        // so a placeholder location is never shown.
        if (!TextUtils.isEmpty(anchor.getArea()) && !context.getString(R.string.default_location).equals(anchor.getArea())) {
            llArea.setVisibility(View.VISIBLE);
            tvArea.setText(anchor.getArea());
        } else {
            llArea.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_view_num, TextFormat.formatCount(context, anchor.getTotalNum()));

        PhotoView ivOverseas = helper.getView(R.id.iv_overseas);
        // The flag view's visibility is changed only on the channel where isMoreInLive returns
        // true.
        if (ChannelUtil.isMoreInLive()) {
            String nationFlag = anchor.getNationFlag();
            if (!TextUtils.isEmpty(nationFlag)) {
                ivOverseas.setVisibility(View.VISIBLE);
                ivOverseas.setImage(nationFlag);
            } else {
                ivOverseas.setVisibility(View.GONE);
            }
        }
        if (anchor.isHasPwd()) {
            helper.setVisible(R.id.iv_lock, true);
        } else {
            helper.setVisible(R.id.iv_lock, false);
        }
    }

    /**
     * Taps on nodes that are not Anchor instances are ignored. Repeated taps within ClickUtil's
     * fast-click window are dropped, so at most one event is posted for a burst of taps.
     */
    public void onAnchorClick(@NonNull BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data instanceof Anchor) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            EventBus.getDefault().post(new EventFamilyAnchor((Anchor) data));
        }
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_anchor_list_item;
    }
}
