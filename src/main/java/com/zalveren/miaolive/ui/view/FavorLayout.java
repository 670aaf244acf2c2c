/*
 * Each heart is a new TextView added to the layout and driven by its own AnimatorSet. The
 * animators list holds every running set so stopAnim can reach them, and each set's end listener
 * removes its own entry and view.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The hearts of the room's likes: each addHeart floats one heart up from the bottom of the layout,
 * drifting sideways and fading out; stopAnim ends every heart still floating.
 */
public class FavorLayout extends RelativeLayout {

    private static final long FLOAT_MS = 2000L;
    private static final int[] HEART_COLORS = {
            Color.parseColor("#FF6E9A"), Color.parseColor("#FFB74D"),
            Color.parseColor("#81D4FA"), Color.parseColor("#AED581")};

    private final Random random = new Random();
    private final List<Animator> animators = new ArrayList<>();

    public FavorLayout(Context context) {
        this(context, null);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(HEART_COLORS[random.nextInt(HEART_COLORS.length)]);
        heart.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // A negative translationY moves up, so the heart climbs 80% of the layout height. The max
        // with 1 keeps a nonzero travel before the layout has been measured, when width and height
        // are 0.
        float rise = -Math.max(getHeight(), 1) * 0.8f;
        // nextFloat is in [0, 1), so the drift lies between -30% and just under +30% of the width;
        // width 500 gives -150 to 150.
        float drift = (random.nextFloat() - 0.5f) * Math.max(getWidth(), 1) * 0.6f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(FLOAT_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when stopAnim cancels the set, since a cancelled Animator still
                // reports its end.
                animators.remove(animation);
                removeView(heart);
            }
        });
        animators.add(set);
        set.start();
    }

    public void stopAnim() {
        // Iterates over a copy because each cancel re-enters onAnimationEnd, which removes from
        // animators while the loop walks it.
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        // Removes every child of the layout, not only hearts still animating.
        removeAllViews();
    }
}
