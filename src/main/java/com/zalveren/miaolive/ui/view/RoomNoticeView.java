/*
 * Frame holding one white, single-line TextView. setRoomNoticeData composes the text.
 * startRoomNoticeAnimator shows the frame and moves the text's translationX from one screen width
 * right to one screen width left over SCROLL_MS, hiding the frame when the pass ends.
 * clearRoomNoticeAnimator cancels the pass and leaves visibility as it is.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.util.DeviceUtil2;

/**
 * The room's notice banner: the notice's title and content scroll once across the screen, and the
 * banner hides when they have passed.
 */
public class RoomNoticeView extends FrameLayout {

    /**
     * One pass lasts eight seconds, whatever the text length.
     */
    private static final long SCROLL_MS = 8000L;

    private final TextView noticeText;
    private ObjectAnimator animator;

    public RoomNoticeView(Context context) {
        this(context, null);
    }

    public RoomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        noticeText = new TextView(context);
        noticeText.setTextColor(Color.WHITE);
        noticeText.setSingleLine(true);
        addView(noticeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRoomNoticeData(RoomNotice roomNotice) {
        // Null parts become empty strings. A title of "Rules" with "Be nice" gives "Rules: Be
        // nice", and an empty title gives only the content.
        String title = roomNotice.getTitle() == null ? "" : roomNotice.getTitle();
        String content = roomNotice.getContent() == null ? "" : roomNotice.getContent();
        noticeText.setText(title.isEmpty() ? content : title + ": " + content);
    }

    /** Scrolls the notice from the right edge out past the left; a running scroll starts over. */
    public void startRoomNoticeAnimator() {
        clearRoomNoticeAnimator();
        setVisibility(VISIBLE);
        int width = DeviceUtil2.getScreenWidth(getContext());
        // For example, on a 1080px-wide screen the text moves from +1080 to -1080 relative to its
        // laid-out position.
        animator = ObjectAnimator.ofFloat(noticeText, "translationX", width, -width);
        animator.setDuration(SCROLL_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after a cancel too, so this flag stops a cancelled pass
            // from hiding a banner that a newer pass has just shown.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    public void clearRoomNoticeAnimator() {
        if (animator != null) {
            // Cancelling leaves the text at its current offset; the next start moves it back to
            // the right edge.
            animator.cancel();
            animator = null;
        }
    }
}
