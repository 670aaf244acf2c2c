package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-width entry banner of VIP users: each queued user's banner slides across the screen,
 * one at a time. The listener hears of each user as their banner starts; when a banner has
 * crossed, the next queued user follows.
 */
public class ShowFullEnterView extends FrameLayout {

    /** How long one banner takes to cross the screen. */
    private static final long CROSS_MS = 4000L;

    private final TextView nameView;
    private final List<RoomUser> vipUsers = new ArrayList<>();
    private OnShowFullListener showFullListener;
    private ObjectAnimator animator;
    private boolean showFull;

    public ShowFullEnterView(Context context) {
        this(context, null);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        setVisibility(GONE);
    }

    public void setShowFullListener(OnShowFullListener showFullListener) {
        this.showFullListener = showFullListener;
    }

    /** Queues the user; showFullEnter starts the banners. */
    public void addVipUser(RoomUser roomUser) {
        if (roomUser != null) {
            vipUsers.add(roomUser);
        }
    }

    /** Whether a banner is crossing now. */
    public boolean isShowFull() {
        return showFull;
    }

    /** Starts the next queued banner, unless one is crossing or the queue is empty. */
    public void showFullEnter() {
        if (showFull || vipUsers.isEmpty()) {
            return;
        }
        showFull = true;
        RoomUser roomUser = vipUsers.remove(0);
        nameView.setText(roomUser.getNickname() + getContext().getString(R.string.enter_room4));
        setVisibility(VISIBLE);
        int width = DeviceUtil2.getScreenWidth(getContext());
        animator = ObjectAnimator.ofFloat(nameView, "translationX", width, -width);
        animator.setDuration(CROSS_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                showFull = false;
                setVisibility(GONE);
                showFullEnter();
            }
        });
        animator.start();
        if (showFullListener != null) {
            showFullListener.onShowFullEnterUser(roomUser);
        }
    }

    public void clearVipList() {
        vipUsers.clear();
    }

    /** Stops the banner crossing now; the queue is kept. */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        showFull = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    public interface OnShowFullListener {
        void onShowFullEnterUser(RoomUser roomUser);
    }
}
