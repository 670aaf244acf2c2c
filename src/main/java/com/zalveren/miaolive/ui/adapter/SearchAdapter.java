/*
 * Binds search results, which may be users or rooms, and sends taps to the matching screen.
 * searchType decides both: 0 shows gender, level and sign, 1 opens a room, 2 opens a voice room,
 * and 0 or any other value opens the user center. For a live user, the live button first asks
 * LiveApi which room the user is in and opens it by room type, falling back to the user center on
 * error. The adapter keeps the most recently started live animation so that a caller can stop it.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSearchBinding;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.Search;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter<Search, ItemSearchBinding> {

    /**
     * Avatars are requested as a 40dp square converted to pixels.
     */
    private static final int iconSize = DeviceUtil2.dpToPx(40);
    private Context context;
    /**
     * Holds only the last animation started. Each bind of a live row overwrites it, so
     * stopLiveAnimation stops that one alone and not earlier rows.
     */
    private AnimationDrawable liveAnimation;

    public SearchAdapter(Context context, List<Search> searches) {
        super(searches, R.layout.item_search);
        this.context = context;
    }

    @Override
    protected void convert(ItemSearchBinding binding, Search item, int position) {
        String smallPic = item.getSmallPic();
        if (TextUtils.isEmpty(smallPic)) {
            binding.avatar.setImageResource(R.drawable.default_head);
        } else {
            binding.avatar.setImage(smallPic, iconSize, iconSize);
        }
        binding.nickname.setText(item.getNickname());
        binding.nickname.setSelected(true);
        // Gender, level and sign are bound only for user results. Room results hide these views
        // so a recycled row shows none of a previous user's values.
        if (item.getSearchType() == 0) {
            binding.genderIcon.setVisibility(View.VISIBLE);
            binding.levelView.setVisibility(View.VISIBLE);
            binding.signView.setVisibility(View.VISIBLE);
            binding.genderIcon.setImageResource(item.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
            binding.levelView.initLevelRes(item.getLevel(), item.getGradeLevel());
        } else {
            binding.genderIcon.setVisibility(View.INVISIBLE);
            binding.levelView.setVisibility(View.INVISIBLE);
            binding.signView.setVisibility(View.INVISIBLE);
        }
        // getSign is trimmed without a null check, so a user result must carry a non-null sign.
        if (item.getSearchType() == 0) {
            String sign = item.getSign().trim();
            if (TextUtils.isEmpty(sign)) {
                // Because of the trim, a sign made only of whitespace also falls back to the
                // default text.
                sign = context.getString(R.string.default_sign);
            }
            binding.signView.setText(sign);
            binding.signView.setSelected(true);
        }
        if (item.getLiveType() == 1) {
            binding.liveLayout.setVisibility(View.VISIBLE);
            binding.liveAnimationView.setVisibility(View.VISIBLE);
            // The animation resource is set again before starting, so startLiveAnimation casts the
            // drawable from this resource. It must be an animation-list, or the cast fails.
            binding.liveAnimationView.setImageResource(R.drawable.animation_search_user_living);
            startLiveAnimation(binding.liveAnimationView);
        } else {
            binding.liveLayout.setVisibility(View.GONE);
            binding.liveAnimationView.setVisibility(View.GONE);
        }
        // Listeners are set on every bind and capture the current item, so a recycled row never
        // opens a previous result.
        binding.getRoot().setOnClickListener(v -> openResult(item, v));
        binding.liveLayout.setOnClickListener(v -> onLiveClick(item, v));
    }

    private void openResult(Search item, View view) {
        // ClickUtil drops rapid repeat taps on the row. The live button does not go through this
        // check.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (item.getSearchType() == 1) {
            context.startActivity(RoomActivity.getIntent(context, item.getRoomid(), item.getServerid(), item.getNickname(), item.getSmallPic()));
        } else if (item.getSearchType() == 2) {
            context.startActivity(RoomActivity.getVoiceIntent(context, item.getRoomid(), item.getServerid(), item.getNickname(), item.getSmallPic(), item.getUserIdx()));
        } else {
            context.startActivity(UserCenterActivity.getIntent(context, item.getUserIdx()));
        }
    }

    private void onLiveClick(Search item, View view) {
        if (item.getSearchType() == 1) {
            context.startActivity(RoomActivity.getIntent(context, item.getRoomid(), item.getServerid(), item.getNickname(), item.getSmallPic()));
        } else if (item.getSearchType() == 2) {
            context.startActivity(RoomActivity.getVoiceIntent(context, item.getRoomid(), item.getServerid(), item.getNickname(), item.getSmallPic(), item.getUserIdx()));
        } else {
            // A user result carries no room of its own, so the room the user is live in is fetched
            // first.
            fetchOnlineAndOpen(item.getUserIdx(), item);
        }
    }

    private void fetchOnlineAndOpen(int userIdx, Search item) {
        // The error handler means a failed lookup opens the user center instead of leaving the
        // error unhandled. Which thread the callbacks run on depends on LiveApi.
        LiveApi.getOnlineUsers(userIdx)
                .subscribe(online -> openOnlineRoom(item, online), throwable -> openUserCenter(userIdx, throwable));
    }

    /**
     * Room type 0 builds an Anchor from the stream URL and ids. Types 1 and 2 use the online room
     * ids with the search item's nickname and picture. Any other type starts nothing.
     */
    private void openOnlineRoom(Search item, Online online) throws Throwable {
        Intent intent = null;
        switch (online.getRoomType()) {
            case 0:
                Anchor anchor = new Anchor();
                anchor.setFlv(online.getFlv());
                anchor.setRoomId(online.getRoomId());
                anchor.setUserIdx(online.getUserIdx());
                anchor.setServerId(online.getServerId());
                intent = RoomActivity.getIntent(context, anchor);
                break;
            case 1:
                intent = RoomActivity.getIntent(context, online.getRoomId(), online.getServerId(), item.getNickname(), item.getSmallPic());
                break;
            case 2:
                intent = RoomActivity.getVoiceIntent(context, online.getRoomId(), online.getServerId(), item.getNickname(), item.getSmallPic(), item.getUserIdx());
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The return value is dropped when this runs as the subscribe error callback.
     */
    boolean openUserCenter(int userIdx, Throwable throwable) {
        context.startActivity(UserCenterActivity.getIntent(context, userIdx));
        return true;
    }

    /**
     * Assumes the view's drawable is an AnimationDrawable; any other drawable makes the cast
     * throw.
     */
    public void startLiveAnimation(ImageView imageView) {
        liveAnimation = (AnimationDrawable) imageView.getDrawable();
        liveAnimation.start();
    }

    /**
     * Does nothing if no live row has been bound yet, or if the animation has already stopped.
     */
    public void stopLiveAnimation() {
        if (liveAnimation == null) {
            return;
        }
        if (liveAnimation.isRunning()) {
            liveAnimation.stop();
        }
    }
}
