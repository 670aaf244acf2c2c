/*
 * Binds room users into a chat-target selection list. convert sets the avatar border, the avatar
 * image or a secret-user icon, the display name, the family label and the level icon. It then
 * calls updateMedal, which scans the guard levels set through setGuardLevels and puts a small
 * medal drawable beside the name of the matching user. guardLevels may stay null, in which case no
 * medal is drawn.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.tg.base.common.LevelResources;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.SelectChatItemListBinding;
import com.zalveren.miaolive.model.GuardLevel;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.multiwater.R;

import java.util.List;

public class SelectChatAdapter extends BaseAdapter<RoomUser, SelectChatItemListBinding> {

    private List<GuardLevel> guardLevels;
    private Context context;
    /**
     * Avatar size in pixels for 60 dp, computed once when the class loads.
     */
    private final static int avatarSize = DeviceUtil2.dpToPx(60);

    public SelectChatAdapter(Context context, List<RoomUser> roomUsers) {
        super(roomUsers, R.layout.select_chat_item_list);
        this.context = context;
    }

    public void setGuardLevels(List<GuardLevel> guardLevels) {
        this.guardLevels = guardLevels;
    }

    @Override
    protected void convert(SelectChatItemListBinding binding, RoomUser roomUser, int position) {
        // A user counts as a system account when led is 100 and level is anything but 130. For
        // example, led 100 with level 50 gives a red border and a visible family label, while
        // level 130 does not.
        boolean isSystem = roomUser.getLed() == 100 && roomUser.getLevel() != 130;
        CircleImageView avatar=binding.avatar;

        avatar.setBorderColor(isSystem ? Color.parseColor("#fa6e6e") : Color.WHITE);
        String photo=roomUser.getPhoto();
        if(CommonUtils.isNotEmpty(photo)){
            // Users whose level and invisible flags have bit 0 or bit 2 set get the secret icon in
            // place of their photo. An empty photo clears the image so that a recycled row does
            // not show the previous user.
            if(RoomVisibility.isBit0OrBit2Set(roomUser.getLevel(),roomUser.getInvisible())){
                avatar.setImageResource(R.drawable.icon_secret_user);
            }else{
                binding.avatar.setImage(photo);
            }
        }else{
            avatar.setImageDrawable(null);
        }

        if(RoomVisibility.isBit0OrBit2Set(roomUser.getLevel(),roomUser.getInvisible())){
            binding.selectName.setText(context.getString(R.string.user_secret));
        }else{
            binding.selectName.setText(roomUser.getNickname());
        }

        // The medal is looked up through dataList.get(position), not roomUser, so position must index
        // the same list.
        updateMedal(binding,position);
        binding.familyName.setVisibility(isSystem ? View.VISIBLE : View.GONE);
        ImageView icon = binding.icon;
        int level = roomUser.getLevel();
        // Level icons start at level 11, so levels 0 to 10 hide the icon.
        if (level < 11) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(LevelResources.getLevelResource(level));
        }
    }

    private void updateMedal(SelectChatItemListBinding binding, int position) {
        boolean hasMedal = false;
        // The drawables are cleared first so that a recycled row loses any earlier medal before
        // the search runs.
        binding.selectName.setCompoundDrawables(null, null, null, null);
        if(guardLevels!=null&&guardLevels.size()>0){
            for (GuardLevel guardLevel : guardLevels) {
                // Every entry is checked, so when several entries share the same user idx, the
                // last one with a known level decides the medal.
                if(guardLevel.getUseridx()==dataList.get(position).getIdx()) {
                    switch (guardLevel.getGuardLevel()) {
                        case 1:
                            Drawable silverDrawable = ContextCompat.getDrawable(context, R.drawable.silver_medal_small_icon);
                            // setCompoundDrawables draws using each drawable's own bounds, so the
                            // bounds must be set to 14 dp square first or the medal does not
                            // appear.
                            silverDrawable.setBounds(0, 0, DeviceUtil2.dpToPx(14), DeviceUtil2.dpToPx(14));
                            binding.selectName.setCompoundDrawables(silverDrawable, null, null, null);
                            break;
                        case 2:
                            Drawable goldDrawable = ContextCompat.getDrawable(context, R.drawable.gold_medal_small_icon);
                            goldDrawable.setBounds(0, 0, DeviceUtil2.dpToPx(14), DeviceUtil2.dpToPx(14));
                            binding.selectName.setCompoundDrawables(goldDrawable, null, null, null);
                            break;
                        case 30:
                            Drawable extremeDrawable = ContextCompat.getDrawable(context, R.drawable.extreme_medal_small_icon);
                            extremeDrawable.setBounds(0, 0, DeviceUtil2.dpToPx(14), DeviceUtil2.dpToPx(14));
                            binding.selectName.setCompoundDrawables(extremeDrawable, null, null, null);
                            break;
                    }
                    hasMedal = true;
                }
            }
            if (!hasMedal) {
                binding.selectName.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
