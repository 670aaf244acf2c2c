/*
 * Renders the hot list, where each Anchor item can be a live anchor card, an advertisement, a
 * multiplayer video room, a voice room or a tab banner card. The constructor picks layouts for the
 * current channel, and convert dispatches on the binding class to one bind method per layout. Each
 * bind method reads only the nested model that its layout needs (Advertisement, Multiplay, the
 * voice item or the home tab). Cover images are requested at one fixed square size shared by all
 * rows.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.HotAdListItemBinding;
import com.zalveren.miaolive.databinding.HotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.ItemAdAnchorBinding;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBinding;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

public class HotAnchorAdapter extends MultiItemAdapter<Anchor> {

    /**
     * 120 dp converted to pixels once, when the class loads; covers and ad logos are requested at
     * this width and height.
     */
    private static final int imageSize = DeviceUtil2.dpToPx(120.0F);

    public HotAnchorAdapter(List<Anchor> list) {
        super(list);
        // On the Grape and MultiWater channels, types 0 and 1 use the grape layouts, so only the
        // grape bind methods run for those rows there. Types 2, 3 and 4 use the same layouts on
        // every channel.
        if (ChannelUtil.isGrape() || ChannelUtil.isMultiWater()) {
            putLayoutId(0, R.layout.grape_hot_anchor_list_item);
            putLayoutId(3, R.layout.hot_ad_list_item);
            putLayoutId(1, R.layout.grape_item_multiplayer_video);
            putLayoutId(2, R.layout.item_voice_room);
            putLayoutId(4, R.layout.item_ad_anchor);
        } else {
            putLayoutId(0, R.layout.hot_anchor_list_item);
            putLayoutId(3, R.layout.hot_ad_list_item);
            putLayoutId(1, R.layout.item_multiplayer_video);
            putLayoutId(2, R.layout.item_voice_room);
            putLayoutId(4, R.layout.item_ad_anchor);
        }
    }

    @Override
    public void convert(ViewDataBinding binding, Anchor item, int position) {
        // Each layout inflates its own generated binding class, so exactly one branch matches a
        // given row.
        if (binding instanceof HotAnchorListItemBinding) {
            HotAnchorListItemBinding mBinding = (HotAnchorListItemBinding) binding;
            bindHotAnchor(mBinding, item);

        } else if (binding instanceof HotAdListItemBinding) {
            HotAdListItemBinding mBinding = (HotAdListItemBinding) binding;
            bindAd(mBinding, item.getAdvertisement());

        } else if (binding instanceof ItemMultiplayerVideoBinding) {
            ItemMultiplayerVideoBinding mBinding = (ItemMultiplayerVideoBinding) binding;
            bindMultiplayer(mBinding, item);

        } else if (binding instanceof ItemAdAnchorBinding) {
            ItemAdAnchorBinding mBinding = (ItemAdAnchorBinding) binding;
            bindAdAnchor(mBinding, item, position);

        } else if (binding instanceof ItemVoiceRoomBinding) {
            ItemVoiceRoomBinding mBinding = (ItemVoiceRoomBinding) binding;
            bindVoiceRoom(mBinding, item, position);

        } else if (binding instanceof GrapeHotAnchorListItemBinding) {
            GrapeHotAnchorListItemBinding mBinding = (GrapeHotAnchorListItemBinding) binding;
            bindGrapeHotAnchor(mBinding, item);

        } else if (binding instanceof GrapeItemMultiplayerVideoBinding) {
            GrapeItemMultiplayerVideoBinding mBinding = (GrapeItemMultiplayerVideoBinding) binding;
            bindGrapeMultiplayer(mBinding, item);
        }
    }


    private void bindGrapeMultiplayer(GrapeItemMultiplayerVideoBinding binding, Anchor item) {
        // Reads the room name, total online count, room picture and online users from the
        // Multiplay model; the count becomes text by appending an empty string.
        Multiplay multiplay = item.getMultiplay();
        binding.tvRoomName.setText(multiplay.getRoomName());
        binding.tvOnlineNum.setText(multiplay.getAllNum() + "");
        binding.ivRoomPic.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());
    }

    private void bindGrapeHotAnchor(GrapeHotAnchorListItemBinding binding, Anchor item) {
        // A nonzero game id shows an icon loaded from the image host's game folder, e.g. id 12
        // becomes the base URL for /pic/game/ followed by 12.png.
        if (item.getGameid() != 0) {
            binding.ivGame.setVisibility(View.VISIBLE);
            binding.ivGame.setImage(UrlConfig.getImageUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.ivGame.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        binding.ivCover.setImage(item.getBigPic(), imageSize, imageSize);

        if (item.getLabelVo() != null) {
            binding.ivLabel.setVisibility(View.VISIBLE);
            binding.ivLabel.setImage(item.getLabelVo().getLabelUrl());
        } else {
            binding.ivLabel.setVisibility(View.GONE);
        }

        // Whether the level view shows depends on the star level, but the level it displays is the
        // anchor level.
        if (item.getStarLevel() > 0) {
            binding.anchorLevelView.setVisibility(View.VISIBLE);
            binding.anchorLevelView.initLevelRes(item.getAnchorLevel());
        } else {
            binding.anchorLevelView.setVisibility(View.GONE);
        }

        // Name width: anchors with a level get 7 ems on 1.5 density screens and 9 otherwise;
        // unsigned anchors without a level get 5; a signed anchor with level 0 keeps whatever max
        // width the view already had.
        if (item.getAnchorLevel() > 0) {
            if (DeviceUtil2.getScreenDensity(context) == 1.5) {
                binding.tvName.setMaxEms(7);
            } else {
                binding.tvName.setMaxEms(9);
            }
        } else if (item.getIsSign() == 0) {
            binding.tvName.setMaxEms(5);
        }
        binding.tvName.setText(item.getAnchorName());

        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.tvFamily.setVisibility(View.GONE);
        } else {
            binding.tvFamily.setVisibility(View.VISIBLE);
            // All spaces are stripped from the family name, so 'Red Fox' shows as 'RedFox'.
            binding.tvFamily.setText(familyName.replace(" ", ""));
        }

        // On this card an empty area shows the default location text rather than hiding the area.
        binding.tvArea.setText(TextUtils.isEmpty(item.getArea()) ? context.getString(R.string.default_location) : item.getArea());
        binding.tvOnlineNum.setText(TextFormat.formatCount(context, item.getTotalNum()));
    }


    /**
     * Everything comes from the voice item; appending an empty string turns the count and the name
     * into text.
     */
    private void bindVoiceRoom(ItemVoiceRoomBinding binding, Anchor item, int position) {
        binding.ivRoomPic.setImage(item.getVoiceItem().getRoomPic());
        binding.tvOnlineNum.setText(item.getVoiceItem().getAllNum() + "");
        binding.tvRoomName.setText(item.getVoiceItem().getRoomName() + "");
    }

    private void bindAdAnchor(ItemAdAnchorBinding binding, Anchor item, int position) {
        // Auto-plays every 3000 ms with an 800 ms page scroll.
        binding.bannerView.setAutoPlay(true)
                .setScrollDuration(800)
                .setPageStyle(0)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(0)
                .setInterval(3000)
                .setAdapter(new HomeAdAdapter())
                .create(item.getHomeTab().getImgList());

        // The banner and the stacked image view both show the home tab's image list; the row
        // position goes into the binding variable.
        binding.setPosition(position);
        binding.imageStack.setData(item.getHomeTab().getImgList());
        // Both labels append fixed suffixes to the tab's name and its online count.
        binding.tvTabName.setText(item.getHomeTab().getTabName() + "主播");
        binding.tvOnlineNum.setText(item.getHomeTab().getOnlineNum() + "人正在直播");
    }


    /**
     * Binds the same Multiplay fields as the grape multiplayer card, but into the non-grape
     * layout.
     */
    private void bindMultiplayer(ItemMultiplayerVideoBinding binding, Anchor item) {
        Multiplay multiplay = item.getMultiplay();
        binding.tvRoomName.setText(multiplay.getRoomName());
        binding.tvOnlineNum.setText(multiplay.getAllNum() + "");
        binding.ivRoomPic.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());
    }


    private void bindHotAnchor(HotAnchorListItemBinding binding, Anchor item) {

        if (item.getGameid() != 0) {
            binding.gameIcon.setVisibility(View.VISIBLE);
            binding.gameIcon.setImage(UrlConfig.getImageUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.gameIcon.setVisibility(View.GONE);
        }

        // The extra icon shows only when CommonUtils.isNotEmpty accepts the anchor's icon value.
        if (CommonUtils.isNotEmpty(item.getIcon())) {
            binding.redPacketIcon.setVisibility(View.VISIBLE);
            binding.redPacketIcon.setImage(item.getIcon());
        } else {
            binding.redPacketIcon.setVisibility(View.GONE);
        }


        Context context = binding.getRoot().getContext();
        binding.anchorCover.setImage(item.getBigPic(), imageSize, imageSize);

        if (item.getLabelVo() != null) {
            binding.anchorLabel.setVisibility(View.VISIBLE);
            binding.anchorLabel.setImage(item.getLabelVo().getLabelUrl());
        } else {
            binding.anchorLabel.setVisibility(View.GONE);
        }

        if (item.getAnchorLevel() > 0) {
            if (DeviceUtil2.getScreenDensity(context) == 1.5) {
                binding.tvNickname.setMaxEms(7);
            } else {
                binding.tvNickname.setMaxEms(9);
            }
        } else if (item.getIsSign() == 0) {
            binding.tvNickname.setMaxEms(5);
        }
        binding.tvNickname.setText(item.getAnchorName());

        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.tvFamily.setVisibility(View.GONE);
        } else {
            binding.tvFamily.setVisibility(View.VISIBLE);
            binding.tvFamily.setText(familyName.replace(" ", ""));
        }

        // The area row is hidden both when the area is empty and when it equals the default
        // location text, so this card never shows the placeholder.
        if (TextUtils.isEmpty(item.getArea())
                || context.getString(R.string.default_location).equals(item.getArea())) {
            binding.llArea.setVisibility(View.GONE);
        } else {
            binding.llArea.setVisibility(View.VISIBLE);
            binding.tvArea.setText(item.getArea());
        }

        binding.tvViewNum.setText(TextFormat.formatCount(context, item.getTotalNum()));


        // Only overseas channels touch the flag icon; on other channels its visibility stays as
        // the layout set it.
        if (ChannelUtil.isOverseasOrMoreIn()) {
            if (!TextUtils.isEmpty(item.getNationFlag())) {
                binding.overseasIcon.setVisibility(View.VISIBLE);
                binding.overseasIcon.setImage(item.getNationFlag());
            } else {
                binding.overseasIcon.setVisibility(View.GONE);
            }
        }

        // A password-protected room shows the lock icon.
        if (item.isHasPwd()) {
            binding.lockIcon.setVisibility(View.VISIBLE);
        } else {
            binding.lockIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Ad rows bind the Advertisement nested in the Anchor: the logo at the shared image size, the
     * title, the content and the ad type.
     */
    private void bindAd(HotAdListItemBinding binding, Advertisement advertisement) {
        PhotoView adImage = binding.adLogo;
        adImage.setImage(advertisement.getSmallPic(), imageSize, imageSize);
        binding.adTitle.setText(advertisement.getAdTitle());
        binding.adContent.setText(advertisement.getAdContent());
        binding.adNum.setText(advertisement.getAdType());
    }
}
