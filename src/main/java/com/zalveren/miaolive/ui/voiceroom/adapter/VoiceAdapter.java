/*
 * Binds each voice room entry to an item_voice_room row, filling the cover image, viewer count and
 * room name, and showing or hiding the voice label depending on the channel.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;

import com.tg.base.model.VoiceItem;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBinding;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * @Description 语音房列表.
 * @ClassName VoiceAdapter
 */
public class VoiceAdapter extends BaseAdapter<VoiceItem, ItemVoiceRoomBinding> {

    public VoiceAdapter(List<VoiceItem> list) {
        super(list, R.layout.item_voice_room);
    }

    @Override
    protected void convert(ItemVoiceRoomBinding viewBinding, VoiceItem voiceItem, int position) {
        viewBinding.anchorCover.setImage(voiceItem.getRoomPic());
        viewBinding.viewCount.setText(voiceItem.getAllNum() + "");
        viewBinding.name.setText(voiceItem.getRoomName() + "");
        // INVISIBLE rather than GONE keeps the label's space, so the row lays out the same whether
        // or not ChannelUtil.isOverseasOrMoreIn() hides it.
        viewBinding.voiceLabel.setVisibility(ChannelUtil.isOverseasOrMoreIn() ? View.INVISIBLE : View.VISIBLE);
    }
}
