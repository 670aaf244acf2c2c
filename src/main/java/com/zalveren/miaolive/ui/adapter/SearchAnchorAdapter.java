/*
 * Binds nearby anchors as a photo plus a location line, and opens the anchor's room on tap. When
 * row 0 binds with a distance, the shared data list is re-sorted by distance and a full redraw is
 * posted if the order changed. Depending on the distance, the location line shows the city name, a
 * distance in kilometers or meters, or default location text.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSearchAnchorBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAnchorAdapter extends BaseAdapter<CityAnchor, ItemSearchAnchorBinding> {

    /**
     * Photos are requested as a 120dp square converted to pixels.
     */
    private static final int photoSize = DeviceUtil2.dpToPx(120);

    private Context context;

    public SearchAnchorAdapter(List<CityAnchor> list, Context context) {
        super(list, R.layout.item_search_anchor);
        this.context = context;
    }


    @Override
    protected void convert(ItemSearchAnchorBinding binding, CityAnchor item, int position) {
        // When row 0 binds with a distance, dataList is sorted in place by ascending distance.
        // Every item must then have a distance, because compareTo is called on each one. If the
        // sort changes the order, all rows are redrawn once the current layout pass ends.
        if (position == 0) {
            if (item.getDistance() != null) {
                List<CityAnchor> before = new ArrayList<>(dataList);
                Collections.sort(dataList, (cityAnchor, t1) -> cityAnchor.getDistance().compareTo(t1.getDistance()));
                // Comparing against the copy ends the cycle: the posted redraw binds row 0 again,
                // sorts a list that is already sorted, finds no change and posts nothing more.
                if (!before.equals(dataList)) {
                    binding.getRoot().post(this::notifyDataSetChanged);
                }
            }
        }
        String photo = item.getPhoto();
        if (TextUtils.isEmpty(photo)) {
            binding.userHead.setImageResource(R.drawable.default_head);
        } else {
            binding.userHead.setImage(photo, photoSize, photoSize);
        }

        String city = item.getPosition();


        // Examples: no distance shows the city; 10 or more also shows the city; 3.14159 becomes
        // 31.4159, rounds to 31 and shows 3.1 km; exactly 1 falls to the meter branch as 1000 m;
        // 0.5 shows 500 m.
        if (TextUtils.isEmpty(city)) {
            binding.city.setText(R.string.default_location);
            binding.localIcon.setVisibility(View.VISIBLE);
        } else {
            if (item.getDistance() == null) {
                binding.city.setText(city);
                binding.localIcon.setVisibility(View.VISIBLE);
            } else if (item.getDistance() >= 10) {
                //大于10km
                if (!TextUtils.isEmpty(city)) {
                    binding.city.setText(city);
                    binding.localIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.city.setText(context.getString(R.string.distance_km, String.valueOf((Math.round(item.getDistance() * 10) / 10.0))));
                    binding.localIcon.setVisibility(View.GONE);
                }
            } else if (item.getDistance() > 1 && item.getDistance() < 10) {
                binding.city.setText(context.getString(R.string.distance_km, String.valueOf((Math.round(item.getDistance() * 10) / 10.0))));
                binding.localIcon.setVisibility(View.GONE);
            } else {
                // The cast truncates toward zero, so 0.0004 km gives 0 m, which shows the default
                // location text.
                int distance = (int) (item.getDistance() * 1000);
                if (distance == 0) {
                    binding.city.setText(R.string.default_location);
                    binding.localIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.city.setText(context.getString(R.string.distance_m, distance));
                    binding.localIcon.setVisibility(View.GONE);
                }
            }

        }
        // Set on every bind so that the tap opens the item now in this row.
        binding.getRoot().setOnClickListener(v -> openRoom(item, v));

    }


    private void openRoom(CityAnchor item, View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        // The single photo serves as both the big and the small picture, and the city position
        // becomes the anchor's area.
        Anchor anchor = new Anchor();
        anchor.setRoomId(item.getRoomid());
        anchor.setUserIdx(item.getUseridx());
        anchor.setServerId(item.getServerid());
        anchor.setAnchorName(item.getNickname());
        anchor.setGender(item.getSex());
        anchor.setBigPic(item.getPhoto());
        anchor.setSmallPic(item.getPhoto());
        anchor.setFlv(item.getFlv());
        anchor.setArea(item.getPosition());
        anchor.setStarLevel(item.getStarlevel());
        context.startActivity(RoomActivity.getIntent(context, anchor));
    }
}
