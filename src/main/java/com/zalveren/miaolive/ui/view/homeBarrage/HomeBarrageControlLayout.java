/*
 * addBarrage appends to pending and calls showNext, which takes one message when a lane is free
 * and hands it to startItem. Each finished animation frees its lane and calls showNext again, so
 * the queue drains one item per freed lane. laneBusy is the shared lane state: startItem sets it
 * and the animation's end callback clears it.
 */
package com.zalveren.miaolive.ui.view.homeBarrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.HomeBarrageData;

import java.util.LinkedList;

/**
 * Barrage messages flying across a recommended anchor's video on the home page. Messages are
 * queued; each runs from the right edge to past the left edge on the next free lane, so at most
 * one message per lane is on screen at a time.
 */
public class HomeBarrageControlLayout extends FrameLayout {

    private static final int LANE_COUNT = 3;
    /**
     * The crossing time is fixed whatever the distance, so wider text or a wider layout moves
     * faster: 1080 px wide with a 200 px text travels 1280 px in 6 s.
     */
    private static final long CROSS_DURATION = 6000L;

    private final LinkedList<HomeBarrageData> pending = new LinkedList<>();
    private final boolean[] laneBusy = new boolean[LANE_COUNT];

    public HomeBarrageControlLayout(Context context) {
        this(context, null);
    }

    public HomeBarrageControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBarrageControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(true);
    }

    public void addBarrage(HomeBarrageData data) {
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            return;
        }
        pending.add(data);
        showNext();
    }

    private void showNext() {
        // An empty queue stops here. A zero width with messages waiting reposts the attempt, and
        // each addBarrage made before layout adds another such post.
        if (pending.isEmpty() || getWidth() == 0) {
            if (!pending.isEmpty()) {
                // Not laid out yet: try again once it is.
                post(this::showNext);
            }
            return;
        }
        int lane = freeLane();
        // All lanes are busy, so the message stays queued until an animation end calls showNext.
        if (lane < 0) {
            return;
        }
        HomeBarrageData data = pending.poll();
        startItem(lane, data);
    }

    private int freeLane() {
        // The lowest free index wins, so lane 0 at the top fills first.
        for (int i = 0; i < LANE_COUNT; i++) {
            if (!laneBusy[i]) {
                return i;
            }
        }
        return -1;
    }

    private void startItem(final int lane, HomeBarrageData data) {
        laneBusy[lane] = true;
        final TextView item = new TextView(getContext());
        item.setText(data.getContent());
        item.setSingleLine(true);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setShadowLayer(2f, 0f, 1f, Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Lanes stack from the top: with height 300, laneHeight is 100 and lane 2 gets topMargin
        // 200; integer division leaves any remainder unused at the bottom.
        int laneHeight = getHeight() / LANE_COUNT;
        params.topMargin = lane * laneHeight;
        addView(item, params);
        // Measured at once with UNSPECIFIED specs because the text's natural width is needed for
        // the animation's end value before any layout pass.
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Starts just past the right edge and ends at minus its own width, so the text has fully
        // left on the left side.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -item.getMeasuredWidth());
        animator.setDuration(CROSS_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed and the lane freed before showNext, so the next waiting
                // message can take this same lane.
                removeView(item);
                laneBusy[lane] = false;
                showNext();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only waiting messages are dropped; animations already running finish and remove their
        // own views.
        pending.clear();
    }
}
