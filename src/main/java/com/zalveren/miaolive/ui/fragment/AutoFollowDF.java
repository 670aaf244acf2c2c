/*
 * Draws a small follow prompt for one RoomUser taken from the arguments and sends a follow request
 * when the button is tapped. Success does nothing here. The close comes from the FansManager
 * observer set up in onViewCreated, which checks the anchor's idx on every change. Errors go to
 * the shared AutoFollowDFErrorPredicate.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;

/**
 * Asks the viewer to follow the watched anchor: the anchor's photo and name and a follow button.
 * The room shows it a while after entering when the viewer is no fan yet. Like PokeAnchorDF, it
 * closes once the anchor is in the fans set.
 */
public class AutoFollowDF extends BaseDialogFragment {
    /**
     * Read from the arguments in onCreateView. It is null when the fragment was made without
     * newInstance, which leaves the photo and name blank and the button inert.
     */
    private RoomUser roomUser;

    public static AutoFollowDF newInstance(RoomUser roomUser) {
        AutoFollowDF fragment = new AutoFollowDF();
        Bundle bundle = new Bundle();
        bundle.putParcelable("room_user", roomUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        roomUser = arguments != null ? arguments.getParcelable("room_user") : null;
        // Sizes are in dp scaled by density. At density 2.0 the padding is 40 px and the photo is
        // 120 px square.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        PhotoView photo = new PhotoView(inflater.getContext());
        int photoSize = (int) (60 * density);
        root.addView(photo, new LinearLayout.LayoutParams(photoSize, photoSize));

        TextView name = new TextView(inflater.getContext());
        name.setTextColor(Color.BLACK);
        name.setGravity(Gravity.CENTER);
        root.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (roomUser != null) {
            photo.setImage(roomUser.getPhoto());
            name.setText(roomUser.getNickname());
        }

        Button follow = new Button(inflater.getContext());
        follow.setText("关注");
        follow.setOnClickListener(this::onFollowClick);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(follow, buttonParams);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closes once the anchor is a fan, whatever added it; that includes this dialog's follow.
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), fans -> {
            // The observer ignores the delivered value and asks FansManager directly. LiveData
            // also delivers its current value once the view starts, so a viewer who is already a
            // fan sees the dialog close at once.
            if (roomUser != null && FansManager.getInstance().containsFan(roomUser.getIdx())) {
                dismiss();
            }
        });
    }

    private void onFollowClick(View view) {
        // A tap with no user sends nothing.
        if (roomUser == null) return;
        // RxLife.toMain delivers results on the main thread and drops them once this fragment is
        // destroyed. Tapping again while a request is in flight sends a second request.
        LiveApi.setFollowing(roomUser.getIdx(), 1)
                .to(RxLife.toMain(this))
                .subscribe(this::onFollowSuccess, AutoFollowDFErrorPredicate.INSTANCE);
    }

    /**
     * Closing happens through the fans observer.
     */
    private void onFollowSuccess(FollowCode code) {
    }

    /**
     * Error handler shared through AutoFollowDFErrorPredicate: returns false, so the error's
     * message is shown as a toast and the dialog stays open for another try.
     */
    static boolean onFollowError(Throwable e) {
        return false;
    }
}
