/*
 * FrameLayout that turns vertical drags into room switches. onInterceptTouchEvent takes a gesture
 * from the children once it moves vertically past touch slop and canSlide allows it. onTouchEvent
 * then moves every child's translationY with the finger, and on release settle animates to a full
 * page or back to 0. Only a completed, uncancelled settle advances anchorIndex with wrap-round and
 * reports it through onSlide. Children are always reset to 0 afterwards, so the caller is left to
 * show the new anchor's content.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tg.base.model.Anchor;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's vertical gestures: swiping up moves to the next anchor of the list, swiping down to
 * the previous one (the list wraps round). The room's children follow the finger; a drag released
 * past a quarter of the height completes and tells the listener the new index, otherwise it springs
 * back. The listener can forbid sliding.
 */
public class RoomSlideLayout extends FrameLayout {

    private static final long SETTLE_DURATION = 250L;

    /**
     * An internal copy; only its size is used, for canSlide and for wrapping the index.
     */
    private final List<Anchor> anchors = new ArrayList<>();
    /**
     * setAnchorIndex clamps negatives to 0 but does not check the upper bound; the modulo in
     * settle brings the index back into range on the next slide.
     */
    private int anchorIndex = 0;
    private OnSlideListener onSlideListener;

    /**
     * The system's minimum movement before a touch counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging = false;
    private ValueAnimator settleAnimator;

    public RoomSlideLayout(Context context) {
        this(context, null);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnchors(List<Anchor> anchors) {
        this.anchors.clear();
        // A null list clears the anchors, which turns sliding off.
        if (anchors != null) {
            this.anchors.addAll(anchors);
        }
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = Math.max(anchorIndex, 0);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Puts the room's children back in place, ending any drag or settle.
     */
    public void restore() {
        if (settleAnimator != null) {
            // The cancelled animator's end listener still resets translation, but skips the index
            // change.
            settleAnimator.cancel();
        }
        dragging = false;
        setContentTranslation(0f);
    }

    private boolean canSlide() {
        // With fewer than two anchors there is nowhere to go; with no listener, sliding is allowed
        // whenever there are at least two.
        return anchors.size() > 1 && (onSlideListener == null || onSlideListener.canSlide());
    }

    private void setContentTranslation(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            // Moving the children instead of this layout keeps its own coordinates still, so dy is
            // measured against a fixed frame.
            getChildAt(i).setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Vertical movement must outweigh horizontal before the gesture is taken, so
                // sideways swipes stay with the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && canSlide()) {
                    dragging = true;
                    // Returning true routes the rest of the gesture to onTouchEvent, and the child
                    // that had it receives ACTION_CANCEL.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the down event lets gestures that no child takes still reach the move
                // handling here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This check covers gestures that no child took, where interception never started
                // a drag.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop && canSlide()) {
                    dragging = true;
                }
                if (dragging) {
                    setContentTranslation(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float dy = ev.getY() - downY;
                    boolean complete = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dy) > getHeight() / 4f;
                    settle(dy, complete);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void settle(float from, final boolean complete) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // Up (negative dy) goes on to the next anchor, down back to the previous one
        final int step = from < 0 ? 1 : -1;
        // A completed drag slides the content a full height off in the swipe's direction;
        // otherwise it springs back to 0.
        float to = complete ? (from < 0 ? -getHeight() : getHeight()) : 0f;
        settleAnimator = ValueAnimator.ofFloat(from, to).setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(a -> setContentTranslation((Float) a.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Translation is reset before onSlide, so the caller finds the content back in
                // place.
                setContentTranslation(0f);
                if (complete && !cancelled && !anchors.isEmpty()) {
                    int size = anchors.size();
                    // The double modulo keeps the index non-negative. With size 5, index 0 and
                    // step -1, the result is (-1 % 5 + 5) % 5 = 4; with index 4 and step 1, it is
                    // 0.
                    anchorIndex = ((anchorIndex + step) % size + size) % size;
                    if (onSlideListener != null) {
                        onSlideListener.onSlide(anchorIndex);
                    }
                }
            }
        });
        settleAnimator.start();
    }

    public interface OnSlideListener {
        /** @param index the new anchor's index in the list given to setAnchors */
        void onSlide(int index);

        /**
         * Consulted each time a drag could begin; answering false blocks new drags but not one
         * already under way.
         */
        boolean canSlide();
    }
}
