/*
 * Runs one pass of a strip that slides in, holds, and slides out. startSbAnim shows the view and
 * posts a runnable that positions it vertically and builds the AnimatorSet. The set hides the view
 * when it ends. pendingStart and animatorSet are the two pieces of in-flight state, and cancelAnim
 * clears both. Because startSbAnim calls cancelAnim first, a repeat call restarts the pass instead
 * of stacking a second one.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The strip inflated from the room's vs_sb_layout stub. startSbAnim places it just above the
 * gift channel (the channel's top Y on screen) and slides it in from the right edge, holds it, and
 * slides it out to the left; cancelAnim stops that and hides it.
 */
public class SbLayout extends FrameLayout {
    /**
     * One full pass lasts 500 + 2500 + 500 = 3500 ms.
     */
    private static final long SLIDE_MILLIS = 500L;
    private static final long HOLD_MILLIS = 2500L;

    private AnimatorSet animatorSet;
    /** Posted so that the strip is measured before it is placed; cancelAnim drops it. */
    private Runnable pendingStart;

    public SbLayout(Context context) {
        this(context, null);
    }

    public SbLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param channelTopY the gift channel's top on screen; the strip's bottom is put there
     */
    public void startSbAnim(int channelTopY) {
        cancelAnim();
        setVisibility(VISIBLE);
        pendingStart = () -> {
            pendingStart = null;
            int[] location = new int[2];
            // location[1] already includes the current translationY. Example: top at 800, height
            // 100 and channel top 600 give a change of 600 - 800 - 100 = -300, which moves the
            // bottom onto 600.
            getLocationOnScreen(location);
            // The offset is relative to where the layout already sits on screen.
            setTranslationY(getTranslationY() + channelTopY - location[1] - getHeight());
            // Sliding by the screen width starts the strip past the right edge and ends it past
            // the left edge.
            int width = getResources().getDisplayMetrics().widthPixels;
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, width, 0f);
            slideIn.setDuration(SLIDE_MILLIS);
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, -width);
            slideOut.setDuration(SLIDE_MILLIS);
            slideOut.setStartDelay(HOLD_MILLIS);
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(slideIn, slideOut);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
            animatorSet.start();
        };
        post(pendingStart);
    }

    public void cancelAnim() {
        if (pendingStart != null) {
            removeCallbacks(pendingStart);
            pendingStart = null;
        }
        if (animatorSet != null) {
            // Listeners are removed first so the cancelled set runs no end callback. Translation X
            // is then reset so the next run starts clean.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        setTranslationX(0f);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending post and running set when the view leaves the window.
        cancelAnim();
    }
}
