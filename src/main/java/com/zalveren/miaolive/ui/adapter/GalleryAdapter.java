/*
 * Shows the head strip of a room: up to 20 user avatars followed by one extra cell with the count
 * of guests not listed. setUsers copies at most the first 20 users into items. getItemCount adds
 * one for the guest cell, and onBindView tells that cell apart from the others by position.
 * refreshUsers works out the guest count, refills the list and notifies, and it ignores calls that
 * come within 500 ms of the last accepted one.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.adapter.CommonAdapter;
import com.app.ui.adapter.ViewHolder;
import com.tg.base.common.LevelResources;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.manager.PropsStoreManager;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.RoomVisibility;
import com.zalveren.multiwater.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends CommonAdapter<RoomUser> {

    /**
     * Avatar size of 33 dp, computed in the constructor.
     */
    private int headSize;
    /**
     * Users in the room count who are not in the passed list, never below zero. It is shown in the
     * trailing cell.
     */
    private int guestCount;
    /**
     * Static, so the 500 ms throttle is shared by every instance of this adapter and not kept per
     * room.
     */
    private static long lastRefreshTime;

    public GalleryAdapter(FragmentActivity activity, List<RoomUser> list) {
        super(activity, R.layout.room_user_head, list);
        this.inflater = LayoutInflater.from(activity);
        headSize = DeviceUtil2.dpToPx(33f);
        // A new list replaces items before setUsers runs, so the clear in setUsers works on this
        // adapter's own list.
        items = new ArrayList<>();
        setUsers(list);
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        int size = items.size();
        if (size > 20) {
            size = 20;
        }
        // Always one more than the avatars shown. With 35 users, items holds 20 and this returns
        // 21; with none it returns 1, just the guest cell.
        return size + 1;
    }

    @Override
    public void onBindView(ViewHolder holder, RoomUser user, int position) {

        CircleImageView headView = (CircleImageView) holder.getView(R.id.iv_user_head);
        PhotoView vipHead = (PhotoView) holder.getView(R.id.iv_vip_head);
        ImageView level = (ImageView) holder.getView(R.id.iv_level);
        TextView touristView = (TextView) holder.getView(R.id.tv_tourist);

        // The position one past the last avatar is the guest cell. It hides the avatar, level and
        // frame views and shows the count text only when guestCount is above 0.
        if (position == items.size()) {
            headView.setVisibility(View.GONE);
            level.setVisibility(View.GONE);
            vipHead.stopWebAnim();
            vipHead.setVisibility(View.GONE);
            touristView.setVisibility(guestCount > 0 ? View.VISIBLE : View.GONE);
            touristView.setText(activity.getString(R.string.room_people, String.valueOf(guestCount)));
        } else {
            headView.setVisibility(View.VISIBLE);
            level.setVisibility(View.VISIBLE);
            touristView.setVisibility(View.GONE);

            // The border colour comes from the user's grand level through LevelResources.
            headView.setBorderColor(ContextCompat.getColor(activity,
                    LevelResources.getHeadColorGradeResource(user.getGrandLevel())));
            headView.setBorderWidth(DeviceUtil2.dpToPx(1.0F));
            // Whether the placeholder icon replaces the user's photo is decided from the level
            // together with the invisible flag.
            if (RoomVisibility.isBit0OrBit2Set(user.getLevel(), user.getInvisible())) {
                // 用户处于隐身状态
                headView.setImageResource(R.drawable.icon_secret_user);
            } else {
                headView.setImage(user.getPhoto());
            }

            int lv = user.getLevel();
            // Level icons start at level 11. Lower levels use INVISIBLE, which keeps the icon's
            // space so the avatars stay aligned.
            if (lv >= 11) {
                level.setVisibility(View.VISIBLE);
                level.setImageResource(LevelResources.getLevelResource(lv));
            } else {
                level.setVisibility(View.INVISIBLE);
            }
            vipHead.setVisibility(View.VISIBLE);
            // Looks up the user's frame effect. When nothing is found, the animated frame view is
            // stopped and hidden.
            PropsInfo frameProp = PropsStoreManager.getInstance().findProp(user.getPicFrameEffect(), 2);
            if (frameProp != null) {
                String cartoon = frameProp.getSmallCartoon();
                // The file name is the part after the last "/". For example, a cartoon path ending
                // in "/frames/gold.webp" gives "gold.webp", which is then looked for in the
                // props_store folder.
                String enterName = cartoon.substring(cartoon.lastIndexOf("/") + 1);
                File file = new File(FileUtils.getDir(activity, "props_store"), enterName);
                // A file already in the props_store folder is played from local storage; otherwise
                // the animation is loaded from the stored path.
                if (file.exists()) {
                    vipHead.setWebpAnim(file);
                } else {
                    vipHead.setWebpAnim(frameProp.getSmallCartoon());
                }
            } else {
                vipHead.stopWebAnim();
                vipHead.setVisibility(View.GONE);
            }
        }
    }

    /**
     * count is the total number of people in the room, and list holds the users to show.
     */
    public void refreshUsers(List<RoomUser> list, int count) {

        // Calls within 500 ms of the last accepted refresh are dropped completely, and the guest
        // count is not updated either.
        if (System.currentTimeMillis() - lastRefreshTime < 500) {
            return;
        }
        // The guest count uses the full list size, before it is cut to 20. For example, count 50
        // with 30 users gives 20 guests, while only 20 avatars are shown.
        guestCount = count - list.size();

        if (guestCount < 0) guestCount = 0;

        setUsers(list);
        notifyDataSetChanged();

        // The time is recorded only after a refresh goes through, so dropped calls do not push the
        // throttle window back.
        lastRefreshTime = System.currentTimeMillis();
    }

    private void setUsers(List<RoomUser> users) {
        // items is cleared first, so a null list leaves only the guest cell on screen.
        items.clear();

        if (users == null) {
            return;
        }

        // Lists longer than 20 are cut to their first 20 entries, in the order given.
        if (users.size() <= 20) {
            items.addAll(users);
        } else {
            for (int i = 0; i < 20; i++) {
                items.add(users.get(i));
            }
        }
    }

}
