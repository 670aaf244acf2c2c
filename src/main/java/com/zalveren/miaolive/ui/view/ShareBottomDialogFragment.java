/*
 * Builds, in code, a horizontally scrolling row of text buttons, one per entry of CHANNEL_NAMES,
 * and fetches the room's Share object once the view exists. A tap passes the button's 1-based
 * channel number, the Share and a link built from it to ShareUtil, then closes the sheet. Until
 * the fetch has delivered, taps do nothing. The refresh methods fetch again only while the sheet
 * is showing, and the new result replaces share.
 */
package com.zalveren.miaolive.ui.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.model.Share;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.DefaultApi;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ShareUtil;

/**
 * Bottom share sheet of a room: one button per channel (WeChat, Moments, QQ, Qzone, Weibo,
 * Facebook, Line). The room's share text and link come from the server; a tap shares the room's
 * link on that channel and closes the sheet.
 */
public class ShareBottomDialogFragment extends BaseDialogFragment {

    /**
     * The order matters: index i becomes channel number i + 1 in the click handler.
     */
    private static final String[] CHANNEL_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "Facebook", "Line"};

    /**
     * 0 for a live room; 7 for a voice room.
     */
    private final int roomType;
    private final int roomId;
    private Share share;
    private LinearLayout channelRow;

    /**
     * Share sheet of the live room of the given anchor.
     */
    public ShareBottomDialogFragment(int anchorIdx) {
        this(0, anchorIdx);
    }

    public ShareBottomDialogFragment(int roomType, int roomId) {
        this.roomType = roomType;
        this.roomId = roomId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        HorizontalScrollView scrollView = new HorizontalScrollView(requireContext());
        scrollView.setBackgroundColor(0xFFFFFFFF);
        channelRow = new LinearLayout(requireContext());
        channelRow.setOrientation(LinearLayout.HORIZONTAL);
        channelRow.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < CHANNEL_NAMES.length; i++) {
            TextView button = new TextView(requireContext());
            button.setText(CHANNEL_NAMES[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            // ShareUtil numbers the channels from 1 in this order.
            int which = i + 1;
            // The first label sends 1 and the seventh sends 7. which is a fresh copy on each
            // iteration, so each lambda keeps its own number.
            button.setOnClickListener(v -> shareTo(which));
            channelRow.addView(button);
        }
        scrollView.addView(channelRow);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadShareInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, when the dialog's window exists: bottom gravity,
        // full width, content height.
        applyWindowParams(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void loadShareInfo() {
        // The buttons wait for the share text and link.
        channelRow.setEnabled(false);
        // RxLife.toMain delivers the result on the main thread, tied to this fragment's lifecycle,
        // and addDisposable keeps the subscription. A failed fetch never calls onShareInfo, so
        // share keeps its earlier value, which is null on the first load.
        addDisposable(DefaultApi.getShareInfo(roomId, User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::onShareInfo, (OnError) e -> false));
    }

    private void onShareInfo(Share share) {
        this.share = share;
        channelRow.setEnabled(true);
    }

    private void shareTo(int which) {
        // Covers a tap that comes before the first fetch has delivered, or after that fetch
        // failed.
        if (share == null) {
            return;
        }
        int userIdx = User.get().getIdx();
        // Both user parameters carry the current user's idx. With roomId 12 and idx 34, the server
        // link is followed by ?Idx=12&UserIdx=34&shareuseridx=34.
        String url = share.getLinkURL() + "?Idx=" + roomId + "&UserIdx=" + userIdx + "&shareuseridx=" + userIdx;
        ShareUtil.INSTANCE.share(requireActivity(), which, share, url);
        dismiss();
    }

    /**
     * The share task's state changed (a share was rewarded): the share info is fetched again.
     */
    public void refreshShareTask() {
        // Refreshes only while isShowing() is true, so a closed sheet makes no request.
        if (isShowing()) {
            loadShareInfo();
        }
    }

    /**
     * This alias, like refreshTask, behaves exactly like refreshShareTask.
     */
    public void refreshShareState() {
        refreshShareTask();
    }

    public void refreshTask() {
        refreshShareTask();
    }
}
