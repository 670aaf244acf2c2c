/*
 * Binds live anchor entries into one of two row layouts, picked once in the constructor from the
 * channel. convert dispatches on the runtime type of the binding. For the same_item_list layout,
 * listType then chooses between a compact card (99) and a full hot-anchor row drawn into the
 * nested hotAnchorItem views. Most optional badges are shown when the anchor has data for them and
 * hidden otherwise, so recycled rows do not keep an earlier anchor's icons or labels.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBinding;
import com.zalveren.miaolive.databinding.SameItemListBinding;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.ArrayList;

public class SameListAdapter extends MultiItemAdapter<Anchor> {

    /**
     * Cover images are requested as a 120dp square converted to pixels, computed once when the
     * class loads.
     */
    private static final int avatarSize = DeviceUtil2.dpToPx(120);
    private final FragmentActivity activity;

    /**
     * Layout variant passed by the caller: 99 selects the compact card, and the compact binder
     * also checks for 2 to show a distance.
     */
    private final int listType;

    public SameListAdapter(FragmentActivity activity, ArrayList<Anchor> data, int type) {
        super(data);
        this.activity = activity;
        this.listType = type;

        // Only view type 0 is registered, so every row uses the single layout chosen here for the
        // whole life of the adapter.
        if (ChannelUtil.isGrape() || ChannelUtil.isMultiWater()) {
            putLayoutId(0, R.layout.grape_hot_anchor_list_item);
        } else {
            putLayoutId(0, R.layout.same_item_list);
        }
    }


    @Override
    protected void convert(ViewDataBinding binding, Anchor item, int position) {
        // The binding type follows the layout registered in the constructor. A binding of any
        // other type is left untouched.
        if (binding instanceof SameItemListBinding) {
            if (listType == 99) {
                bindCompactItem((SameItemListBinding) binding, item, position);
            } else {
                bindSameItem((SameItemListBinding) binding, item, position);
            }

        } else if (binding instanceof GrapeHotAnchorListItemBinding) {
            bindGrapeItem((GrapeHotAnchorListItemBinding) binding, item);
        }
    }

    /**
     * Grape-channel row. Game badge, corner icon and family line are each shown only when the
     * anchor has a value for them, and hidden otherwise.
     */
    private void bindGrapeItem(GrapeHotAnchorListItemBinding binding, Anchor anchor) {
        if (anchor.getGameid() != 0) {
            binding.gameIcon.setVisibility(View.VISIBLE);
            // The URL is whatever getImageUrl returns for /pic/game/, followed by the game id and
            // .png; for example, game id 12 ends in /pic/game/12.png.
            binding.gameIcon.setImage(UrlConfig.getImageUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.gameIcon.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(anchor.getIcon())) {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImage(anchor.getIcon());
        } else {
            binding.icon.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        binding.cover.setImage(anchor.getBigPic(), avatarSize, avatarSize);

        if (anchor.getStarLevel() > 0) {
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.initLevelRes(anchor.getAnchorLevel());
        } else {
            binding.levelView.setVisibility(View.GONE);
        }

        // Nickname width: an anchor with an identity mark (anchorLevel > 0) gets 7 ems on screens
        // with density 1.5 and 9 ems otherwise. An unsigned anchor without the mark gets 5. Any
        // other anchor keeps whatever width the recycled view last had.
        if (anchor.getAnchorLevel() > 0) {
            //房主有身份标识
            int ems;
            // Exact float comparison, so only density 1.5 gives 7 ems; a density of 2.0 or 3.0
            // gives 9.
            if (DeviceUtil2.getScreenDensity(context) == 1.5) {
                ems = 7;
            } else {
                ems = 9;
            }
            binding.nickname.setMaxEms(ems);
        } else if (anchor.getIsSign() == 0) {
            binding.nickname.setMaxEms(5);
        }
        binding.nickname.setText(anchor.getAnchorName());

        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.family.setVisibility(View.GONE);
        } else {
            binding.family.setVisibility(View.VISIBLE);
            // Spaces are stripped before display, so a family name "A B" shows as "AB".
            binding.family.setText(familyName.replace(" ", ""));
        }

        // An empty area shows the default location text instead of a blank.
        binding.area.setText(TextUtils.isEmpty(anchor.getArea()) ? context.getString(R.string.default_location) : anchor.getArea());//地區
        binding.viewNum.setText(TextFormat.formatCount(context, anchor.getTotalNum()));

    }


    /**
     * Full row. It shows the nested level view and hides the compact card, then draws everything
     * into hotAnchorItem, plus the outer anchorLabel.
     */
    private void bindSameItem(SameItemListBinding binding, Anchor anchor, int position) {

        binding.hotAnchorItem.hotLevelView.setVisibility(View.VISIBLE);
        binding.card.setVisibility(View.GONE);

        if (anchor.getGameid() != 0) {
            binding.hotAnchorItem.hotGameIcon.setVisibility(View.VISIBLE);
            binding.hotAnchorItem.hotGameIcon.setImage(UrlConfig.getImageUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.hotAnchorItem.hotGameIcon.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(anchor.getIcon())) {
            binding.hotAnchorItem.hotIcon.setVisibility(View.VISIBLE);
            binding.hotAnchorItem.hotIcon.setImage(anchor.getIcon());
        } else {
            binding.hotAnchorItem.hotIcon.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        binding.hotAnchorItem.hotCover.setImage(anchor.getBigPic(), avatarSize, avatarSize);
        binding.hotAnchorItem.hotCover.setImage(anchor.getBigPic(), avatarSize, avatarSize);

        // The same label URL is drawn twice: here in the nested hotLabel, and further down in the
        // outer anchorLabel.
        if (anchor.getLabelVo() != null) {
            binding.hotAnchorItem.hotLabel.setVisibility(View.VISIBLE);
            binding.hotAnchorItem.hotLabel.setImage(anchor.getLabelVo().getLabelUrl());
        } else {
            binding.hotAnchorItem.hotLabel.setVisibility(View.GONE);
        }

        if (anchor.getAnchorLevel() > 0) {
            //房主有身份标识
            int ems;
            if (DeviceUtil2.getScreenDensity(context) == 1.5) {
                ems = 7;
            } else {
                ems = 9;
            }
            binding.hotAnchorItem.hotNickname.setMaxEms(ems);

        } else if (anchor.getIsSign() == 0) {
            binding.hotAnchorItem.hotNickname.setMaxEms(5);
        }
        binding.hotAnchorItem.hotNickname.setText(anchor.getAnchorName());

        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.hotAnchorItem.hotFamily.setVisibility(View.GONE);
        } else {
            binding.hotAnchorItem.hotFamily.setVisibility(View.VISIBLE);
            binding.hotAnchorItem.hotFamily.setText(familyName.replace(" ", ""));
        }

        // Unlike the grape row, the whole area line is hidden when the area is empty or equals the
        // default location text, instead of showing that text.
        if (!TextUtils.isEmpty(anchor.getArea()) && !context.getString(R.string.default_location).equals(anchor.getArea())) {
            binding.hotAnchorItem.hotAreaLayout.setVisibility(View.VISIBLE);
            binding.hotAnchorItem.hotArea.setText(anchor.getArea());//地區
        } else {
            binding.hotAnchorItem.hotAreaLayout.setVisibility(View.GONE);
        }

        binding.hotAnchorItem.hotViewNum.setText(TextFormat.formatCount(context, anchor.getTotalNum()));

        // The nation flag is touched only on these channels. Elsewhere its visibility stays as the
        // layout or an earlier bind left it.
        if (ChannelUtil.isOverseasOrMoreIn()) {
            if (!TextUtils.isEmpty(anchor.getNationFlag())) {
                binding.hotAnchorItem.hotNationFlag.setVisibility(View.VISIBLE);
                binding.hotAnchorItem.hotNationFlag.setImage(anchor.getNationFlag());
            } else {
                binding.hotAnchorItem.hotNationFlag.setVisibility(View.GONE);
            }
        }

        // The lock icon marks rooms that need a password, and is hidden on every other row.
        if (anchor.isHasPwd()) {
            binding.hotAnchorItem.hotPwdIcon.setVisibility(View.VISIBLE);
        } else {
            binding.hotAnchorItem.hotPwdIcon.setVisibility(View.GONE);
        }

        if (anchor.getLabelVo() != null) {
            binding.anchorLabel.setVisibility(View.VISIBLE);
            binding.anchorLabel.setImage(anchor.getLabelVo().getLabelUrl());
        } else {
            binding.anchorLabel.setVisibility(View.GONE);
        }


    }

    /**
     * Compact card. It hides the nested level view, shows the card and draws into the card's own
     * views. The card's level view is always hidden here.
     */
    private void bindCompactItem(SameItemListBinding binding, Anchor anchor, int position) {

        binding.hotAnchorItem.hotLevelView.setVisibility(View.GONE);
        binding.card.setVisibility(View.VISIBLE);

        if (anchor.getGameid() != 0) {
            binding.gameIcon.setVisibility(View.VISIBLE);
            binding.gameIcon.setImage(UrlConfig.getImageUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.gameIcon.setVisibility(View.GONE);
        }

        binding.anchorCover.setImage(anchor.getBigPic(), avatarSize, avatarSize);

        if (anchor.getLabelVo() != null) {
            binding.anchorLabel.setVisibility(View.VISIBLE);
            binding.anchorLabel.setImage(anchor.getLabelVo().getLabelUrl());
        } else {
            binding.anchorLabel.setVisibility(View.GONE);
        }

        binding.anchorLevelView.setVisibility(View.GONE);

        // Same width rule as the other binders, except that the density is read from the activity
        // rather than from the row's context.
        if (anchor.getAnchorLevel() > 0) {
            //房主有身份标识
            int ems;
            if (DeviceUtil2.getScreenDensity(activity) == 1.5) {
                ems = 7;
            } else {
                ems = 9;
            }
            binding.nickname.setMaxEms(ems);
        } else if (anchor.getIsSign() == 0) {
            binding.nickname.setMaxEms(5);
        }
        binding.nickname.setText(anchor.getAnchorName());

        String familyName = anchor.getFamilyName();
        // For list type 99 the family line is always hidden, and a "new" badge appears when
        // newFlag is 1. Other types show the family name with spaces stripped.
        if (listType == 99) {
            binding.family.setVisibility(View.GONE);
            binding.newBadge.setVisibility(anchor.getNewFlag() == 1 ? View.VISIBLE : View.GONE);
        } else {
            if (TextUtils.isEmpty(familyName)) {
                binding.family.setVisibility(View.GONE);
            } else {
                binding.family.setVisibility(View.VISIBLE);
                binding.family.setText(familyName.replace(" ", ""));
            }
        }

        // The distance appears only for list type 2 with a distance under 10; for example, a
        // distance of 3 is formatted with distance_km and "3". The area view is hidden in both
        // branches.
        if (listType == 2 && anchor.getDistance() < 10) {
            binding.area.setVisibility(View.GONE);
            binding.distance.setVisibility(View.VISIBLE);
            binding.distance.setText(activity.getString(R.string.distance_km, String.valueOf(anchor.getDistance())));
        } else {
            binding.area.setVisibility(View.GONE);
        }

        // The nation flag is shown on overseas channels only, and never for type 99.
        if (ChannelUtil.isOverseasOrMoreIn() && listType != 99) {
            if (!TextUtils.isEmpty(anchor.getNationFlag())) {
                binding.overseasFlag.setVisibility(View.VISIBLE);
                binding.overseasFlag.setImage(anchor.getNationFlag());
            } else {
                binding.overseasFlag.setVisibility(View.GONE);
            }
        }

        binding.viewNum.setText(TextFormat.formatCount(activity, anchor.getTotalNum()));
    }


}
