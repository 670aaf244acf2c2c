/*
 * Binds VIP room users into rows with data binding. convert passes the position and the inherited
 * item click listener into the binding, hides personal details for secret users, toggles the
 * potential and rare-id badges, and draws the level badge. It then looks up the user's avatar
 * frame prop and plays its animation from a cached local file when one exists, otherwise from the
 * prop's remote path.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVipUserBinding;
import com.zalveren.miaolive.manager.PropsStoreManager;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.multiwater.R;

import java.io.File;
import java.util.List;

public class VipUserAdapter extends BaseAdapter<RoomUser, ItemVipUserBinding> {
    private Context context;

    public VipUserAdapter(Context context, List<RoomUser> roomUsers) {
        super(roomUsers, R.layout.item_vip_user);
        this.context = context;
    }

    @Override
    protected void convert(ItemVipUserBinding binding, RoomUser roomUser, int position) {
        binding.setPosition(position);
        binding.setListener(itemClickListener);

        // Secret users, meaning those with bit 0 or bit 2 set in their level and invisible flags,
        // get no sex icon, a grade of 0 on the level badge, the secret avatar and the secret name.
        boolean isSecret = RoomVisibility.isBit0OrBit2Set(roomUser.getLevel(), roomUser.getInvisible());
        if (isSecret) {
            binding.userSex.setVisibility(View.GONE);
        } else {
            binding.userSex.setVisibility(View.VISIBLE);
            binding.userSex.setImageResource(roomUser.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        }

        // The potential badge shows only for users with star level 0 and potential 1.
        if(roomUser.getStarLevel()==0&&roomUser.getPotential()==1){
            binding.ivPotential.setVisibility(View.VISIBLE);
        }else{
            binding.ivPotential.setVisibility(View.GONE);
        }

        binding.ivBeautify.setVisibility(roomUser.getRareIdx()==1?View.VISIBLE:View.GONE);


        binding.userGradeLevel.initLevelRes(roomUser.getLevel(), isSecret ? 0 : roomUser.getGrandLevel());
        if (isSecret) {
            binding.userHead.setImageResource(R.drawable.icon_secret_user);
            binding.userName.setText(context.getString(R.string.user_secret));
        } else {
            binding.userHead.setImage(roomUser.getPhoto());
            binding.userName.setText(roomUser.getNickname());
        }
        // The frame view is made visible before the lookup because a recycled row may have hidden
        // it on an earlier bind.
        binding.ivVipHead.setVisibility(View.VISIBLE);
        PropsInfo prop = PropsStoreManager.getInstance().findProp(roomUser.getPicFrameEffect(), 2);
        if (prop != null) {
            // The cache file name is the part after the last "/" of the small-animation path, so
            // ".../frames/a.webp" gives "a.webp", which is then looked up in the props_store
            // directory.
            String fileName = prop.getSmallCartoon().substring(prop.getSmallCartoon().lastIndexOf("/") + 1);
            File file = new File(FileUtils.getDirectory(context, "props_store"), fileName);
            if (file.exists()) {
                binding.ivVipHead.setWebpAnim(file);
            } else {
                binding.ivVipHead.setWebpAnim(prop.getSmallCartoon());
            }
        } else {
            // When no frame prop matches, the running animation is stopped and the view hidden, so
            // a recycled row does not keep another user's frame.
            binding.ivVipHead.stopWebAnim();
            binding.ivVipHead.setVisibility(View.GONE);
        }

    }

}
