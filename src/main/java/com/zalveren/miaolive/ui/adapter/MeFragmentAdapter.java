/*
 * Renders the rows of the "me" list through a single layout registered under view type 0, chosen
 * once at construction by the channel check. convert dispatches on the binding's class to one of
 * two binders that run the same three steps: icon and title, the VIP-expiry banner for type 1, and
 * the tip icon for type 5. Type 5 rows read the shared game-center config and a stored flag on
 * every bind, so changes to either show up on the next rebind.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tg.base.common.LevelResources;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.ItemMeFragmentBinding;
import com.zalveren.miaolive.databinding.ItemMeGrapeFragmentBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import java.util.List;

public class MeFragmentAdapter extends MultiItemAdapter<MeItem> {
    public MeFragmentAdapter(List<MeItem> data) {
        super(data);
        // The channel decides whether the grape layout or the default layout is registered for key
        // 0; the two are never both registered.
        if (ChannelUtil.isGrape()) {
            putLayoutId(0, R.layout.item_me_grape_fragment);
        } else {
            putLayoutId(0, R.layout.item_me_fragment);
        }
    }

    @Override
    protected void convert(ViewDataBinding binding, MeItem item, int position) {
        // The binding's concrete class tells which layout was inflated; a binding of any other
        // class is left untouched.
        if (binding instanceof ItemMeFragmentBinding) {
            bindMeItem((ItemMeFragmentBinding) binding, item);
        } else if (binding instanceof ItemMeGrapeFragmentBinding) {
            bindGrapeItem((ItemMeGrapeFragmentBinding) binding, item);
        }
    }

    /**
     * Same steps as bindMeItem, except that the game-center image comes from getIcon2 instead of
     * getIcon4.
     */
    private void bindGrapeItem(ItemMeGrapeFragmentBinding binding, MeItem item) {
        // Type 5 prefers the remote game-center icon and name; when no config is available it
        // falls back to the item's own icon and a fixed literal title.
        if (item.getType() == 5) {
            GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.iconView.setImage(gameCenterInfo.getIcon2());
                binding.titleView.setText(gameCenterInfo.getGameName());
            } else {
                binding.iconView.setImageResource(item.getIconId());
                binding.titleView.setText("小程序");
            }
        } else {
            binding.iconView.setImageResource(item.getIconId());
            binding.titleView.setText(item.getTitle());
        }

        if (item.getType() == 1) {
            // The banner is shown only for 1 to 7 remaining VIP days, e.g. 3 formats the vip_day
            // string with 3 next to the current user's level icon.
            if (item.getVipDay() >= 1 && item.getVipDay() <= 7) {
                Context context = binding.getRoot().getContext();
                binding.vipMessageLayout.setVisibility(View.VISIBLE);
                binding.vipMessageIcon.setImageResource(LevelResources.getLevelResource(User.get().getLevel()));
                binding.vipMessageView.setText(context.getString(R.string.vip_day, item.getVipDay()));
            } else {
                binding.vipMessageView.setVisibility(View.GONE);
            }
        } else {
            binding.vipMessageLayout.setVisibility(View.GONE);
        }

        // The tip icon follows the stored show_game_event flag, which defaults to hidden when the
        // key is absent; every non-type-5 row hides it explicitly so a recycled view does not keep
        // it.
        if (item.getType() == 5) {
            if (KvStore.getBoolean2("show_game_event", false)) {
                binding.tipIcon.setVisibility(View.VISIBLE);
            } else {
                binding.tipIcon.setVisibility(View.GONE);
            }
        } else {
            binding.tipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the default layout, using the getIcon4 image for the game-center row.
     */
    private void bindMeItem(ItemMeFragmentBinding binding, MeItem item) {
        if (item.getType() == 5) {
            GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.iconView.setImage(gameCenterInfo.getIcon4());
                binding.titleView.setText(gameCenterInfo.getGameName());
            } else {
                binding.iconView.setImageResource(item.getIconId());
                binding.titleView.setText("小程序");
            }
        } else {
            binding.iconView.setImageResource(item.getIconId());
            binding.titleView.setText(item.getTitle());
        }

        if (item.getType() == 1) {
            if (item.getVipDay() >= 1 && item.getVipDay() <= 7) {
                Context context = binding.getRoot().getContext();
                binding.vipMessageLayout.setVisibility(View.VISIBLE);
                binding.vipMessageIcon.setImageResource(LevelResources.getLevelResource(User.get().getLevel()));
                binding.vipMessageView.setText(context.getString(R.string.vip_day, item.getVipDay()));
            } else {
                binding.vipMessageView.setVisibility(View.GONE);
            }
        } else {
            binding.vipMessageLayout.setVisibility(View.GONE);
        }

        if (item.getType() == 5) {
            if (KvStore.getBoolean2("show_game_event", false)) {
                binding.tipIcon.setVisibility(View.VISIBLE);
            } else {
                binding.tipIcon.setVisibility(View.GONE);
            }
        } else {
            binding.tipIcon.setVisibility(View.GONE);
        }
    }
}
