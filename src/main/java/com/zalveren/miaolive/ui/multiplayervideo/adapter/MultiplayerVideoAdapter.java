/*
 * Shows multiplayer rooms as list rows, choosing one of two row layouts by app channel. The
 * constructor registers that layout for view type 0, and convert picks the bind method that
 * matches the binding class it receives.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter;

import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Multiplay;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBinding;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBinding;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.multiwater.R;

import java.util.List;

public class MultiplayerVideoAdapter extends MultiItemAdapter<Multiplay> {

    public MultiplayerVideoAdapter(List<Multiplay> data) {
        super(data);
        // Only view type 0 is registered, so every row uses the layout chosen here: the Grape and
        // MultiWater channels get the grape layout and all other channels get the plain one.
        if (ChannelUtil.isGrape() || ChannelUtil.isMultiWater()) {
            putLayoutId(0, R.layout.grape_item_multiplayer_video);
        } else {
            putLayoutId(0, R.layout.item_multiplayer_video);
        }
    }


    @Override
    protected void convert(ViewDataBinding binding, Multiplay item, int position) {
        // The binding class follows from the layout registered in the constructor; a binding of
        // any other class is left unfilled.
        if (binding instanceof ItemMultiplayerVideoBinding) {
            ItemMultiplayerVideoBinding bs = (ItemMultiplayerVideoBinding) binding;
            bindItem(bs, item);
        } else if (binding instanceof GrapeItemMultiplayerVideoBinding) {
            GrapeItemMultiplayerVideoBinding bs = (GrapeItemMultiplayerVideoBinding) binding;
            bindGrapeItem(bs, item);
        }

    }

    private void bindGrapeItem(GrapeItemMultiplayerVideoBinding binding, Multiplay item) {
        binding.nameView.setText(item.getRoomName());
        // Appending an empty string turns the count into text, so setText receives a String rather
        // than an int.
        binding.statusView.setText(item.getAllNum() + "");
        binding.avatarView.setImage(item.getRoomPic());
        binding.onlineAnchorLayout.setData(item.getOnlineUser());
    }

    /**
     * Fills the same four views as bindGrapeItem, because both layouts expose fields with the same
     * names.
     */
    private void bindItem(ItemMultiplayerVideoBinding binding, Multiplay item) {
        binding.nameView.setText(item.getRoomName());
        binding.statusView.setText(item.getAllNum() + "");
        binding.avatarView.setImage(item.getRoomPic());
        binding.onlineAnchorLayout.setData(item.getOnlineUser());
    }
}
