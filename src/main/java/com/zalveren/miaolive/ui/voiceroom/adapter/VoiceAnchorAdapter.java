/*
 * Binds voice anchor entries to item_voice_anchor_list rows, filling the avatar, nickname,
 * location, room name, level and charm value. The Context passed to the constructor is kept only
 * for formatting the charm value.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVoiceAnchorListBinding;
import com.zalveren.miaolive.model.VoiceAnchorItem;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * @Description 语音主播列表.
 * @ClassName VoiceAnchorAdapter
 */
public class VoiceAnchorAdapter extends BaseAdapter<VoiceAnchorItem, ItemVoiceAnchorListBinding> {

    private Context context;

    public VoiceAnchorAdapter(List<VoiceAnchorItem> list, Context context) {
        super(list, R.layout.item_voice_anchor_list);
        this.context = context;
    }

    @Override
    protected void convert(ItemVoiceAnchorListBinding viewBinding, VoiceAnchorItem voiceAnchorItem, int position) {
        viewBinding.avatar.setImage(voiceAnchorItem.getBigPic());
        viewBinding.nickname.setText(voiceAnchorItem.getMyName());
        viewBinding.gpsText.setText(voiceAnchorItem.getGps());
        // The server id text is shown only when getLuckyidx() is positive. Its text is set on
        // every bind, so a recycled row always carries this anchor's id.
        viewBinding.serverIdText.setVisibility(voiceAnchorItem.getLuckyidx() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.serverIdText.setText(String.valueOf(voiceAnchorItem.getServerId()));
        viewBinding.roomNameText.setText(voiceAnchorItem.getRoomName());
        // setSelected(true) is what starts a marquee-ellipsized TextView scrolling, and it has an
        // effect only if the layout uses that ellipsize mode.
        viewBinding.roomNameText.setSelected(true);
        viewBinding.onlineIcon.setWebpAnim(R.drawable.icon_voice_room_online);
        viewBinding.levelView.initLevelRes(voiceAnchorItem.getLevel(), voiceAnchorItem.getGrade());
        viewBinding.charmText.setText(TextFormat.formatCountWithDecimals(context, voiceAnchorItem.getCharmValue()));
    }
}
