/*
 * Shows a number, animates it, and reposts one Runnable every second. The count, the stop flag and
 * the single tick instance are shared by doAnimator, setStop and the detach hook, so any of them
 * can halt the chain.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalveren.miaolive.callback.RoomEventListener;

/**
 * The 3-2-1 countdown before a broadcast starts: each number grows and fades for a second, and
 * after the last one the listener's onCountdownFinished runs. setStop(true) cancels it.
 */
public class CountAnimatorView extends AppCompatTextView {

    private static final int START_COUNT = 3;

    private RoomEventListener listener;
    private boolean stop;
    private int count;

    public CountAnimatorView(Context context) {
        this(context, null);
    }

    public CountAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setListener(RoomEventListener listener) {
        this.listener = listener;
    }

    /**
     * true stops a running countdown; the listener is then not called.
     */
    public void setStop(boolean stop) {
        this.stop = stop;
        if (stop) {
            clearAnimation();
            // Only the pending tick is removed; setStop(false) afterwards does not resume the
            // countdown, and a fresh doAnimator is needed.
            removeCallbacks(tick);
        }
    }

    /**
     * Starts the countdown from 3.
     */
    public void doAnimator() {
        stop = false;
        count = START_COUNT;
        // Dropping a pending tick first keeps a second doAnimator from running two chains that
        // would count down twice as fast.
        removeCallbacks(tick);
        post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (stop) {
                return;
            }
            // With count 3 the tick shows 3, 2 and 1 one second apart and reaches this branch on
            // its fourth run, about three seconds after start.
            if (count <= 0) {
                if (listener != null) {
                    listener.onCountdownFinished();
                }
                return;
            }
            setText(String.valueOf(count));
            startAnimation(numberAnimation());
            count--;
            // The 1000ms repost is longer than the 900ms animation, so each number finishes fading
            // before the next replaces it.
            postDelayed(this, 1000);
        }
    };

    private Animation numberAnimation() {
        AnimationSet set = new AnimationSet(true);
        // The pivot is the view's centre (0.5 relative to self), so the number grows in place from
        // half to one and a half times its size.
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.2f);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setDuration(900);
        return set;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A posted tick would otherwise keep running after the view leaves the window.
        removeCallbacks(tick);
    }
}
