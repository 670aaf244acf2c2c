/*
 * Fills in-room function entries: each RoomFunctionInfo's numeric type picks an icon and a label,
 * and a dot badge is set for every item. Type 4 reads the game-center entry from the app-wide
 * configuration each time a row binds, and falls back to bundled resources when none is loaded.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemRoomFunctionBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.RoomFunctionInfo;
import com.zalveren.multiwater.R;

import java.util.List;

public class RoomFunctionAdapter extends BaseAdapter<RoomFunctionInfo, ItemRoomFunctionBinding> {
    private Context context;

    /**
     * The list is untyped here, but rows are bound as RoomFunctionInfo, and layoutId has to
     * inflate the ItemRoomFunctionBinding that convert receives.
     */
    public RoomFunctionAdapter(List list, int layoutId, Context context) {
        super(list, layoutId);
        this.context = context;
    }

    @Override
    protected void convert(ItemRoomFunctionBinding binding, RoomFunctionInfo item, int position) {
        // A type outside 1 to 10 sets neither icon nor label, so a recycled row keeps whatever the
        // earlier item showed there. Each type matches exactly one branch, so the order of the
        // branches does not change the result.
        if (item.type == 1) {
            binding.photo.setImageResource(R.drawable.ic_room_magic_box);
            binding.imageText.setText(R.string.magic_box);
        } else if (item.type == 2) {
            binding.photo.setImageResource(R.drawable.ic_room_magic);
            binding.imageText.setText(R.string.magic_game);
        } else if (item.type == 3) {
            binding.photo.setImageResource(R.drawable.guard_function_icon);
            binding.imageText.setText(R.string.fans_and_guard);
        } else if (item.type == 5) {
            binding.photo.setImageResource(R.drawable.ic_lottery_bottom);
            binding.imageText.setText(R.string.lottery);
        } else if (item.type == 4) {
            // Looked up on every bind, so a configuration that arrives later appears the next time
            // the row binds.
            GameCenterInfo gameCenterInfo = AppConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.photo.setImage(gameCenterInfo.getIcon3());
                binding.imageText.setText(gameCenterInfo.getGameName());
            } else {
                binding.photo.setImageResource(R.drawable.game_center_function_icon);
                binding.imageText.setText(R.string.game_nice_name);
            }
        } else if (item.type == 6) {
            binding.photo.setImageResource(R.drawable.icon_red_active);
            binding.imageText.setText(R.string.red_active_send);
        } else if (item.type == 7) {
            binding.photo.setImageResource(R.drawable.room_my_task);
            binding.imageText.setText(R.string.task);
        } else if (item.type == 8) {
            binding.photo.setImageResource(R.drawable.into_pk);
            binding.imageText.setText(R.string.pk);
        } else if (item.type == 9) {
            binding.photo.setImageResource(R.drawable.icon_room_game_person);
            binding.imageText.setText(R.string.miao_xia_game);
        }else if (item.type == 10) {
            binding.photo.setImageResource(R.drawable.icon_voice_share);
            binding.imageText.setText(R.string.share);
        }
        // The dot is set on every bind, whatever the type, so a recycled row never carries the
        // previous item's badge state.
        binding.dot.setVisibility(item.isShowDot ? View.GONE : View.VISIBLE);
    }




}
