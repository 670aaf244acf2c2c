/*
 * Lists the rooms a user manages, grouped under string section headers, using a section adapter
 * from the BaseRecyclerViewAdapterHelper library. Each entry holds a live room, a voice room or a
 * multiplayer room, and convertRoom fills the shared row layout from whichever one it is: title,
 * avatar, duty label and icon, and the settings button. Holders come from createBaseViewHolder,
 * which is why convert and convertHeader can cast them to ViewHolder.
 */
package com.zalveren.miaolive.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.RoomManagerSection;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.multiwater.R;

import java.util.List;

public class LiveRoomManagerAdapter extends BaseSectionQuickAdapter<RoomManagerSection, BaseViewHolder> {

    /**
     * The header layout goes to the super constructor and the row layout goes through
     * setNormalLayout. Taps on the enter and settings buttons are reported through the library's
     * child click listener.
     */
    public LiveRoomManagerAdapter(int normalLay, int headLay, List<RoomManagerSection> sectionItems) {
        super(headLay, sectionItems);
        setNormalLayout(normalLay);
        addChildClickViewIds(R.id.enter_my_room,R.id.setting_manager);
    }


    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }
    
    protected void bindHeader(ViewHolder helper, RoomManagerSection item) {
        // Only a String payload is written as a header title; any other payload leaves the header
        // text as it was.
        if (item.getObject() instanceof String) helper.setText(R.id.room_section, (String) item.getObject());
    }
    
    protected void convertRoom(ViewHolder helper, RoomManagerSection item) {
        if (item.getObject() instanceof LiveRoom) {
            LiveRoom roomEntity = (LiveRoom) item.getObject();
            // Live rooms get a two-colour 'whose room' title and hide the settings button with
            // setVisible(false).
            helper.setText(R.id.whose_room, buildWhoseRoomTitle(((LiveRoom) item.getObject()).getNickname()));
            helper.setImageUrl(R.id.user_head_room,roomEntity.getPhoto());
            setDutyAndIcon(helper, roomEntity.getLead());
            helper.setVisible(R.id.setting_manager, false);
        }
        if (item.getObject() instanceof MyVoiceRoom) {
            MyVoiceRoom roomEntity = (MyVoiceRoom) item.getObject();
            helper.setText(R.id.whose_room, ((MyVoiceRoom) item.getObject()).getNickname());
            helper.setImageUrl(R.id.user_head_room, roomEntity.getPhoto());
            // The settings button is removed when lead is 50, and room type 3 shows the voice
            // anchor duty instead of the lead-based one.
            helper.setGone(R.id.setting_manager, roomEntity.getLead() == 50);
            if (roomEntity.getRoomType() == 3) {
                setVoiceAnchorDuty(helper);
            } else {
                setDutyAndIcon(helper, roomEntity.getLead());
            }
        }
        if (item.getObject() instanceof MyMultiRoom) {
            MyMultiRoom roomEntity = (MyMultiRoom) item.getObject();
            // Multiplayer rooms show the room name and picture rather than the owner's, and always
            // show the settings button.
            helper.setText(R.id.whose_room, ((MyMultiRoom) item.getObject()).getRoomName());
            helper.setImageUrl(R.id.user_head_room, roomEntity.getRoomPic());
            helper.setVisible(R.id.setting_manager, true);
            setDutyAndIcon(helper, roomEntity.getLead());
        }
    }
    
    protected void convert(BaseViewHolder helper, RoomManagerSection item) {
        convertRoom((ViewHolder) helper, item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View headerView) {
        return newViewHolder(headerView);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, RoomManagerSection item) {
        bindHeader((ViewHolder) helper, item);
    }



    private void setVoiceAnchorDuty(ViewHolder helper) {
        helper.setText(R.id.duty, R.string.voice_anchor);
        helper.setImageResource(R.id.iv_user_type, R.drawable.icon_room_manager);
    }


    /**
     * Lead 100 maps to host, 90 to the owner's manager and any other value to chat room manager;
     * both 100 and 90 use the host icon.
     */
    private void setDutyAndIcon(ViewHolder helper, int lead) {
        if (lead == 100) {
            helper.setText(R.id.duty, R.string.room_host);
        } else if (lead == 90) {
            helper.setText(R.id.duty, R.string.voice_own_manager);
        } else {
            helper.setText(R.id.duty, R.string.chat_room_manager);
        }
        helper.setImageResource(R.id.iv_user_type, (lead == 100 || lead == 90) ? R.drawable.icon_room_host : R.drawable.icon_room_manager);
    }


    /**
     * Colours the last four characters of the formatted title with black_60 and the rest black;
     * for a 10 character title, characters 0 to 5 are black and 6 to 9 are grey. The title must be
     * at least four characters long, or the span offsets go negative.
     */
    private SpannableStringBuilder buildWhoseRoomTitle(String host) {
        String title = AppHolder.getInstance().getString(R.string.whose_room, host);
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length() - 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppHolder.getInstance(), R.color.black_60)), title.length() - 4, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

}
