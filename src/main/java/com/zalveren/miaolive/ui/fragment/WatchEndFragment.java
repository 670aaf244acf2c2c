/*
 * Shows a viewer the end screen for one anchor. onCreate reads the anchor list, the watched id and
 * the platform from the arguments and picks the matching RoomUser. onViewCreated fills in the
 * time, id, name and photo, and decides whether to show the follow button. Follow disables the
 * button and calls LiveApi.setFollowing with results on the main thread; success records the fan
 * and changes the label, while failure enables the button again and shows a toast. Back and home
 * hand control to the listener inherited from EndFragment.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.multiwater.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 观众看到的下播页面: the watched anchor's head, name and number, the time the live ended, and a
 * follow button while the viewer does not follow the anchor yet. Back and home both leave the
 * room through the listener.
 */
public class WatchEndFragment extends EndFragment {

    TextView tvTime;
    TextView tvFollow;
    TextView tvFollowTip;
    CircleImageView sdHead;
    TextView tvName;
    TextView tvIDX;

    private Unbinder unbinder;
    private ArrayList<RoomUser> anchorList;
    /**
     * Idx of the anchor whose live ended; it is shown as the id even when no RoomUser in the list
     * matches it.
     */
    private int watchAnchorId;
    /**
     * 1 for an anchor of this platform; anchors of other platforms cannot be followed from here.
     */
    private int platform;
    /**
     * The list entry whose idx equals watchAnchorId, or null if the list is missing or has no such
     * entry; in that case the name and photo are left unset.
     */
    private RoomUser watchAnchor;

    /**
     * The keys "anchors", "watchAnchorId" and "platform" must match the ones read in onCreate.
     */
    public static WatchEndFragment newInstance(ArrayList<RoomUser> anchorList, int watchAnchorId, int platform) {
        WatchEndFragment fragment = new WatchEndFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("anchors", anchorList);
        bundle.putInt("watchAnchorId", watchAnchorId);
        bundle.putInt("platform", platform);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            anchorList = args.getParcelableArrayList("anchors");
            watchAnchorId = args.getInt("watchAnchorId");
            // A missing platform counts as 1, so the follow check can still pass, while a missing
            // watchAnchorId reads as 0.
            platform = args.getInt("platform", 1);
        }
        if (anchorList != null) {
            for (RoomUser anchor : anchorList) {
                // Null entries are skipped, and if ids repeat the first match wins.
                if (anchor != null && anchor.getIdx() == watchAnchorId) {
                    watchAnchor = anchor;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watch_end_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches fall on this screen only, not on the room beneath.
        view.setClickable(true);
        // The time shown is the device clock at the moment the view is made, in the device locale,
        // and it is taken again whenever the view is rebuilt.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        tvIDX.setText(getString(R.string.cat_idx, String.valueOf(watchAnchorId)));
        if (watchAnchor != null) {
            tvName.setText(watchAnchor.getNickname());
            sdHead.setImage(watchAnchor.getPhoto());
        }
        // Follow is offered only when all three conditions hold: the platform is 1, the anchor is
        // not the current user, and FansManager does not yet list the anchor. For example,
        // platform 2 hides both the button and its tip.
        boolean canFollow = platform == 1
                && watchAnchorId != User.get().getIdx()
                && !FansManager.getInstance().containsFan(watchAnchorId);
        tvFollow.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        tvFollowTip.setVisibility(canFollow ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        // A tap that ClickUtil reports as too fast after the previous one is ignored before any
        // action is taken.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_follow:
                follow();
                break;
            case R.id.btn_back:
            case R.id.tv_home:
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
        }
    }

    private void follow() {
        // The button is disabled first so a second tap cannot start another request while this one
        // runs; onFollowError enables it again.
        tvFollow.setEnabled(false);
        // RxLife.toMain delivers the result on the main thread, where the views can be changed.
        // The second argument, 1, is passed as given.
        addDisposables(LiveApi.setFollowing(watchAnchorId, 1)
                .to(RxLife.toMain(this))
                .subscribe(this::onFollowed, this::onFollowError));
    }

    private void onFollowed(FollowCode code) {
        // Records the anchor locally, so a later end screen for the same anchor hides the follow
        // button. The returned code is not read, and the button stays disabled.
        FansManager.getInstance().addOrUpdateFan(watchAnchorId, watchAnchorId);
        tvFollow.setText(R.string.followed);
        tvFollowTip.setVisibility(View.GONE);
    }

    /**
     * Error handler shared through WatchEndFragmentErrorPredicate: false, so the error's message
     * shows as a toast.
     */
    static boolean handleFollowError(Throwable e) {
        return false;
    }

    private void onFollowError(Throwable throwable) {
        // A failed follow only shows a toast; the button can be pressed again.
        tvFollow.setEnabled(true);
        ToastUtils.showToast(R.string.followedError);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; clearing it makes a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
