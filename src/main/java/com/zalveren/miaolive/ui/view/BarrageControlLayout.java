/*
 * Runs a fixed number of barrage lanes: startBarrage queues, showNext hands queued items to empty
 * lanes in arrival order, and floatBarrage adds a BarrageLayout and animates it across. When an
 * animation ends it frees its lane and calls showNext again, so the queue drains as lanes open.
 * switchAnchor, also run on detach, cancels everything and empties queue and lanes.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zalveren.miaolive.model.Barrage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's barrage lanes: each barrage floats once from the right edge to the left in a free
 * lane; barrages that find every lane busy wait in order. Switching the anchor drops what waits
 * and what floats.
 */
public class BarrageControlLayout extends FrameLayout {
    private static final int LANE_COUNT = 2;
    /** Time for a barrage to cross the screen. */
    private static final long FLOAT_MILLIS = 8000L;

    private final ArrayDeque<Barrage> waiting = new ArrayDeque<>();
    /**
     * Slot i holds the item floating in lane i, or null when the lane is free.
     */
    private final BarrageLayout[] lanes = new BarrageLayout[LANE_COUNT];
    /**
     * Animators still running, so switchAnchor can cancel them.
     */
    private final List<ObjectAnimator> running = new ArrayList<>();
    private BarrageLayout.OnBarrageListener onBarrageListener;

    public BarrageControlLayout(Context context) {
        this(context, null);
    }

    public BarrageControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBarrageListener(BarrageLayout.OnBarrageListener onBarrageListener) {
        this.onBarrageListener = onBarrageListener;
    }

    public void startBarrage(Barrage barrage) {
        if (barrage == null) return;
        waiting.add(barrage);
        showNext();
    }

    /** The room shows another anchor: waiting and floating barrages are dropped. */
    public void switchAnchor(int anchorIdx) {
        waiting.clear();
        // Listeners are removed before cancel, because cancel would run onAnimationEnd, which
        // calls showNext and could pull barrages back into lanes.
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        running.clear();
        for (int i = 0; i < LANE_COUNT; i++) {
            if (lanes[i] != null) {
                removeView(lanes[i]);
                lanes[i] = null;
            }
        }
    }

    private void showNext() {
        while (!waiting.isEmpty()) {
            int lane = freeLane();
            // All lanes busy: the rest wait until an animation ends and calls showNext.
            if (lane < 0) return;
            floatBarrage(lane, waiting.poll());
        }
    }

    private int freeLane() {
        for (int i = 0; i < LANE_COUNT; i++) {
            if (lanes[i] == null) return i;
        }
        return -1;
    }

    private void floatBarrage(int lane, Barrage barrage) {
        BarrageLayout item = new BarrageLayout(getContext());
        item.setBarrage(barrage);
        item.setOnBarrageListener(onBarrageListener);
        // Lanes are stacked 40dp apart from the top: lane 0 at 0, lane 1 at 40dp.
        int laneHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = lane * laneHeight;
        lanes[lane] = item;
        addView(item, params);
        // Measured before the animator is built so its width is known; the end value puts its
        // right edge just off the left side.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080px wide layout and a 300px item move from 1080 to -300 in 8s at constant
        // speed. Before the layout has a width, the screen's width is used.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, width, -item.getMeasuredWidth());
        animator.setDuration(FLOAT_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                removeView(item);
                // The lane is freed only if it still holds this item.
                if (lanes[lane] == item) lanes[lane] = null;
                showNext();
            }
        });
        running.add(animator);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        switchAnchor(0);
    }
}
