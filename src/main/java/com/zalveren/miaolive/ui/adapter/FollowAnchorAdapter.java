/*
 * Binds a followed-anchors feed in which each Anchor is shown as a single-anchor card, a
 * multiplayer video room or a voice room, depending on its item type. The constructor maps type
 * ids to layouts, and convert then dispatches on the class of the generated binding. Only three
 * binding classes are handled, so rows bound to the recommend or empty layouts are left as
 * inflated. The single-anchor card toggles several optional badges: game, label, family, nation
 * flag and lock.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.HotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBinding;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.List;

public class FollowAnchorAdapter extends MultiItemAdapter<Anchor> {
    /**
     * Computed once when the class loads, then used as both the width and the height requested for
     * every cover image.
     */
    private final static int imageSize = DeviceUtil2.dpToPx(120.0F);

    public FollowAnchorAdapter(List<Anchor> itemList) {
        super(itemList);
        // Type ids 3 and 4 have no layout registered here.
        putLayoutId(0, R.layout.hot_anchor_list_item);
        putLayoutId(1, R.layout.item_multiplayer_video);
        putLayoutId(2, R.layout.item_voice_room);
        putLayoutId(5, R.layout.item_recommend);
        putLayoutId(6, R.layout.item_empty);
    }

    /**
     * The binding's class, which follows from the layout chosen for the item type, decides which
     * bind method runs.
     */
    @Override
    protected void convert(ViewDataBinding holder, Anchor item, int position) {
        if (holder instanceof HotAnchorListItemBinding) {
            bindHotAnchor((HotAnchorListItemBinding) holder, item);
        } else if (holder instanceof ItemMultiplayerVideoBinding) {
            bindMultiplayerVideo((ItemMultiplayerVideoBinding) holder, item);
        } else if (holder instanceof ItemVoiceRoomBinding) {
            bindVoiceRoom((ItemVoiceRoomBinding) holder, item, position);
        }
    }

    /**
     * Expects getVoiceItem() to be present. The count and the name are turned into text by
     * concatenating with "".
     */
    private void bindVoiceRoom(ItemVoiceRoomBinding binding, Anchor item, int position) {
        binding.anchorCover.setImage(item.getVoiceItem().getRoomPic());
        binding.viewCount.setText(item.getVoiceItem().getAllNum() + "");
        binding.name.setText(item.getVoiceItem().getRoomName() + "");
    }

    private void bindMultiplayerVideo(ItemMultiplayerVideoBinding binding, Anchor item) {
        Multiplay multiplay = item.getMultiplay();

        binding.nameView.setText(multiplay.getRoomName());
        binding.statusView.setText(multiplay.getAllNum() + "");
        binding.avatarView.setImage(multiplay.getRoomPic());

        // The online user list is handed to the layout's onlineAnchorLayout view to display.
        binding.onlineAnchorLayout.setData(multiplay.getOnlineUser());
    }

    /**
     * Each optional badge is set to either visible or gone on every bind, so recycled cards do not
     * keep a badge from an earlier anchor. The nation flag and the nickname width are the
     * exceptions noted below.
     */
    private void bindHotAnchor(HotAnchorListItemBinding binding, Anchor item) {
        // A game id of 0 means no game icon.
        if (item.getGameid() != 0) {
            binding.gameIcon.setVisibility(View.VISIBLE);

            // The icon URL is the game image base plus the id and ".png". For example, game id 12
            // gives the base URL followed by "12.png".
            String path = UrlConfig.getImageUrl("/pic/game/") + item.getGameid() + ".png";
            binding.gameIcon.setImage(path);
        } else {
            binding.gameIcon.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        // The cover is requested at the same size in both dimensions, the 120 dp from imageSize.
        binding.anchorCover.setImage(item.getBigPic(), imageSize, imageSize);

        if (item.getLabelVo() != null) {
            binding.anchorLabel.setVisibility(View.VISIBLE);
            binding.anchorLabel.setImage(item.getLabelVo().getLabelUrl());
        } else {
            binding.anchorLabel.setVisibility(View.GONE);
        }

        // Anchors with a level get a wider nickname: 7 ems at screen density 1.5 and 9 ems at any
        // other density. Anchors without a level get 5 ems only when isSign is 0; otherwise the
        // width is left as it was.
        if (item.getAnchorLevel() > 0) {
            double ratio = DeviceUtil2.getScreenDensity(context);
            int maxEms = ratio == 1.5 ? 7 : 9;
            binding.tvNickname.setMaxEms(maxEms);
        } else {
            if (item.getIsSign() == 0) {
                binding.tvNickname.setMaxEms(5);
            }
        }
        binding.tvNickname.setText(item.getAnchorName());

        String family = item.getFamilyName();
        if (TextUtils.isEmpty(family)) {
            binding.tvFamily.setVisibility(View.GONE);
        } else {
            binding.tvFamily.setVisibility(View.VISIBLE);
            // Every space is removed, so "Star Family" is shown as "StarFamily".
            family = family.replace(" ", "");
            binding.tvFamily.setText(family);
        }

        // An empty or null area falls back to the default location string.
        String location = TextUtils.isEmpty(item.getArea()) ? context.getString(R.string.default_location) : item.getArea();
        binding.tvArea.setText(location);
        binding.tvViewNum.setText(TextFormat.formatCount(context, item.getTotalNum()));

        // The nation flag badge is only updated when this channel check passes; in other cases its
        // visibility is not changed here.
        if (ChannelUtil.isOverseasOrMoreIn()) {
            if (!TextUtils.isEmpty(item.getNationFlag())) {
                binding.overseasIcon.setVisibility(View.VISIBLE);
                binding.overseasIcon.setImage(item.getNationFlag());
            } else {
                binding.overseasIcon.setVisibility(View.GONE);
            }
        }

        if (item.isHasPwd()) {
            binding.lockIcon.setVisibility(View.VISIBLE);
        } else {
            binding.lockIcon.setVisibility(View.GONE);
        }
    }
}
