/*
 * Shows queued VIP entries one at a time as a centred line of text. showFullEnter takes the oldest
 * user, shows the nickname plus a string resource, and posts endShow after SHOW_TIME. endShow
 * hides the view and then reports the user, so the listener can start the next entry right away.
 * stopAnim and detaching cancel the post and skip the report.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-width entry banner of VIP users. Users wait in vipUsers; showFullEnter shows the head
 * for SHOW_TIME ms, and when it ends the listener is told of that user (the room adds its entry
 * line and asks for the next one).
 */
public class ShowFullEnterView extends AppCompatTextView {

    /** How long one user's entry stays on screen. */
    private static final long SHOW_TIME = 3000L;

    public interface OnShowFullListener {
        /** The entry of roomUser has been shown. */
        void onShowFullEnterUser(RoomUser roomUser);
    }

    private final List<RoomUser> vipUsers = new ArrayList<>();
    private OnShowFullListener showFullListener;
    private RoomUser showingUser;

    /**
     * Kept in a field so that removeCallbacks in stopAnim removes the same instance that was
     * posted.
     */
    private final Runnable endShowRunnable = this::endShow;

    public ShowFullEnterView(Context context) {
        this(context, null);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    public void setShowFullListener(OnShowFullListener listener) {
        this.showFullListener = listener;
    }

    /** Queues a user; the same user (RoomUser.equals) is queued once. */
    public void addVipUser(RoomUser roomUser) {
        // Null is ignored. A user already in the queue is not added twice, but the user currently
        // showing can be queued again.
        if (roomUser != null && !vipUsers.contains(roomUser)) {
            vipUsers.add(roomUser);
        }
    }

    /** True while a user's entry is on screen. */
    public boolean isShowFull() {
        return showingUser != null;
    }

    /** Shows the next queued user, unless one is already showing or the queue is empty. */
    public void showFullEnter() {
        if (showingUser != null || vipUsers.isEmpty()) {
            return;
        }
        // First in, first out: index 0 is the oldest queued user.
        showingUser = vipUsers.remove(0);
        setText(showingUser.getNickname() + getContext().getString(R.string.enter_room4));
        setVisibility(View.VISIBLE);
        postDelayed(endShowRunnable, SHOW_TIME);
    }

    private void endShow() {
        RoomUser shown = showingUser;
        // Cleared before the callback; otherwise a showFullEnter call from the listener would stop
        // at the guard.
        showingUser = null;
        setVisibility(View.GONE);
        if (shown != null && showFullListener != null) {
            showFullListener.onShowFullEnterUser(shown);
        }
    }

    public void clearVipList() {
        // Only the queue is emptied. An entry already on screen runs to its end and still reports.
        vipUsers.clear();
    }

    /** Ends the current entry at once, without telling the listener. */
    public void stopAnim() {
        removeCallbacks(endShowRunnable);
        showingUser = null;
        setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }
}
