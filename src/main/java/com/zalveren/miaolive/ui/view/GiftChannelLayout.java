/*
 * A lane is busy while currentGift is set. showGift fills the views and arms hideTask; finishGift
 * then clears the gift, hides the lane and runs the onFree callback supplied by whoever handed the
 * gift over. The same hideTask instance is posted, removed on detach and reposted on attach. Taps
 * and lane-ready events go out through the GiftChannelListener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DeviceUtil2;

/**
 * One lane of the room's gift display: the sender's head and name, the gift and its count. It
 * shows one gift at a time for SHOW_TIME ms; GiftControlLayout hands gifts to its free lanes.
 */
public class GiftChannelLayout extends LinearLayout {

    private static final long SHOW_TIME = 3000L;

    private final CircleImageView headView;
    private final TextView nameView;
    private final ImageView giftIconView;
    private final TextView countView;
    private Gift currentGift;
    private GiftChannelListener listener;
    /**
     * One Runnable is kept in a field so removeCallbacks can find exactly the instance that was
     * posted.
     */
    private final Runnable hideTask = this::finishGift;
    private Runnable onFree;

    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DeviceUtil2.dpToPx(36);
        headView = new CircleImageView(context);
        addView(headView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        giftIconView = new ImageView(context);
        addView(giftIconView, new LayoutParams(size, size));
        countView = new TextView(context);
        countView.setTextColor(Color.YELLOW);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // INVISIBLE keeps the lane's space, so stacked lanes do not move when one empties.
        setVisibility(INVISIBLE);
        // A tap on the lane asks the room to show who sent the gift.
        setOnClickListener(v -> {
            if (listener != null && currentGift != null) listener.showGiftSender(currentGift);
        });
    }

    void setGiftChannelListener(GiftChannelListener listener) {
        this.listener = listener;
    }

    boolean isFree() {
        return currentGift == null;
    }

    /** Shows the gift; onFree runs when the lane is free again. */
    void showGift(Gift gift, Runnable onFree) {
        // A call on a busy lane replaces its gift and onFree without running the old onFree.
        this.currentGift = gift;
        this.onFree = onFree;
        headView.setImage(gift.getHeadUrl());
        nameView.setText(gift.getFromName());
        // Glide loads the icon asynchronously, so the icon may appear after the text.
        Glide.with(getContext()).load(gift.getIcon()).into(giftIconView);
        countView.setText("x" + gift.getCount());
        setVisibility(VISIBLE);
        // Removing before posting restarts the full SHOW_TIME for the new gift.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_TIME);
    }

    private void finishGift() {
        // Cleared before onFree runs, so a callback that checks isFree sees this lane as free and
        // can refill it at once.
        currentGift = null;
        setVisibility(INVISIBLE);
        if (onFree != null) onFree.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detach hook dropped hideTask, and without this repost a lane detached mid-show would
        // stay busy and never free. A reattached lane gets a fresh full SHOW_TIME.
        if (currentGift != null) {
            removeCallbacks(hideTask);
            postDelayed(hideTask, SHOW_TIME);
        }
    }

    /**
     * What the gift lanes ask of the room. onGiftChannelReady is the only one every room answers;
     * the room's own tips for follow and intercept gifts are shown where the room has them.
     */
    public interface GiftChannelListener {

        /** The lanes are laid out; the room measures where they stand. */
        void onGiftChannelReady(GiftChannelLayout channelLayout);

        /** The sender of a shown gift was tapped. */
        default void onGiftSenderClick(Gift gift) {
        }

        /**
         * The lane's click handler calls this. By default it forwards to onGiftSenderClick, so a
         * room may override either.
         */
        default void showGiftSender(Gift gift) {
            onGiftSenderClick(gift);
        }

        /** A gift that follows the anchor was shown: a room may offer to send one too. */
        default void showFollowGiftTip(Gift gift) {
        }

        /** A gift that intercepts the hot gift was shown. */
        default void showInterceptGiftTip(Gift gift) {
        }
    }
}
