/*
 * Binds the manager rows on the room settings screen from LiveRoom entries. bindRoom sets the
 * data-binding room, the avatar, a density-dependent nickname width, the gender icon and a
 * fixed-size level badge. It also wires a long press that hands position, user idx and room id to
 * the RoomLongClickListener registered through setListener.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSettingManagerBinding;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

//设置界面管理员设置

public class SettingManagerAdapter extends BaseAdapter<LiveRoom, ItemSettingManagerBinding> {
    private Context context;
    public interface RoomLongClickListener {
        void onLongClick(int position, int userIdx, int roomId);
    }


    /**
     * Receives long presses and may be null, in which case long presses are still consumed but
     * nothing else happens.
     */
    private RoomLongClickListener listener;

    public void setListener(RoomLongClickListener listener) {
        this.listener = listener;
    }

    public SettingManagerAdapter(List<LiveRoom> liveRoom, Context context) {
        super(liveRoom, R.layout.item_setting_manager);
        this.context = context;
    }


    @Override
    protected void convert(ItemSettingManagerBinding binding, LiveRoom liveRoom, int position) {
        bindRoom(binding, liveRoom, position);
    }

    private void bindRoom(ItemSettingManagerBinding binding, LiveRoom liveRoom, int position) {
        binding.setRoom(liveRoom);

        String userPhoto = liveRoom.getPhoto();
        // An empty photo falls back to the default head, so a recycled row never shows the
        // previous manager's photo.
        if (TextUtils.isEmpty(userPhoto)) {
            binding.userHead.setImageResource(R.drawable.default_head);
        } else {
            binding.userHead.setImage(userPhoto);
        }

        double density = DeviceUtil2.getScreenDensity(context);
        int maxLength ;
        // Only exact densities of 1.5, 2, 3 and 4 map to widths of 10, 11, 12 and 13 ems. Any
        // other density, such as 2.75, gets 14.
        if (density == 1.5)
            maxLength = 10;
        else if (density == 2)
            maxLength = 11;
        else if (density == 3)
            maxLength = 12;
        else if (density == 4)
            maxLength = 13;
        else
            maxLength = 14;


        View rankView = binding.rankView;
        TextView tvNick = rankView.findViewById(R.id.user_nick);
        ImageView imIcon = rankView.findViewById(R.id.user_sex);
        GradeLevelView llLevel = rankView.findViewById(R.id.user_grade_level);

        tvNick.setMaxEms(maxLength);
        tvNick.setText(liveRoom.getNickname());
        // Gender 1 shows the boy icon, and every other value, including 0, shows the girl icon.
        if (liveRoom.getGender() == 1) {
            imIcon.setImageResource(R.drawable.boy);
        } else {
            imIcon.setImageResource(R.drawable.girl);
        }

        int dpToPx = DeviceUtil2.dpToPx(50);
        // The badge is set up with a grade of 0 and then resized to 50 by 20 dp. Its inner level
        // view is resized to 30 by 20 dp.
        llLevel.initLevelRes(liveRoom.getLevel(), 0);
        ViewGroup.LayoutParams layoutParams = llLevel.getLayoutParams();
        layoutParams.width = dpToPx;
        layoutParams.height = DeviceUtil2.dpToPx(20);
        llLevel.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams gradeLayoutParams = llLevel.getUserLevel().getLayoutParams();
        gradeLayoutParams.width = DeviceUtil2.dpToPx(30);
        gradeLayoutParams.height = DeviceUtil2.dpToPx(20);
        llLevel.getUserLevel().setLayoutParams(gradeLayoutParams);

        binding.rootLayout.setOnLongClickListener((v) -> onLongPress(position, liveRoom, v));


    }

    private boolean onLongPress(int position, LiveRoom liveRoom, View view) {
        if (listener != null) {
            listener.onLongClick(position, liveRoom.getUserIdx(), liveRoom.getRoomId());
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }


}
