/*
 * Spawns image views that fall and spin across this layout, one per addAnimator call, and picks
 * the coin or red-packet drawable from the jinbi flag. Every started AnimatorSet is held in
 * running. Each set's end callback removes its view and the set itself from that list. The dismiss
 * listener is called only when the list empties through a normal finish. clearAnimation cancels
 * them all, and the per-set cancel flag keeps that path from reaching the listener.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A shower of falling red packets (or gold coins, see setJinbi) over the dialog. Each addAnimator
 * drops one more at a random place across the given width; when the last falling one lands, the
 * dismiss listener is told.
 */
public class SBRedPacketRelativeLayout extends RelativeLayout {

    /**
     * Base fall time. Each piece adds a random 0 to 499 ms, so one piece falls for 1500 to 1999
     * ms.
     */
    private static final long FALL_DURATION = 1500L;

    private final Random random = new Random();
    /**
     * The sets still falling. The shower is over when this list is empty.
     */
    private final List<Animator> running = new ArrayList<>();
    private boolean jinbi = false;
    private OnDismissListener onDismissListener;

    public SBRedPacketRelativeLayout(Context context) {
        this(context, null);
    }

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SBRedPacketRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true drops gold coins, false red packets.
     */
    public void setJinbi(boolean jinbi) {
        this.jinbi = jinbi;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Drops one more piece somewhere across width, from above the top to below the bottom.
     */
    public void addAnimator(int width) {
        final ImageView piece = new ImageView(getContext());
        piece.setImageResource(jinbi ? R.drawable.coin : R.drawable.icon_red_active);
        // Side of 30 to 49 dp, converted to pixels. At density 3 this gives 90 to 147 px.
        int size = (int) (getResources().getDisplayMetrics().density * (30 + random.nextInt(20)));
        LayoutParams params = new LayoutParams(size, size);
        addView(piece, params);
        // Keeps the whole piece inside width. When width is not larger than the piece, x is 0
        // instead of calling nextInt with a bound of zero or less, which would throw.
        float x = width > size ? random.nextInt(width - size) : 0;
        piece.setX(x);

        // Before layout getHeight is 0, so the screen height is used as the fall distance.
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // Runs from one size above the top to one size below the bottom, so each piece enters and
        // leaves fully out of sight.
        ObjectAnimator fall = ObjectAnimator.ofFloat(piece, View.TRANSLATION_Y, -size, height + size);
        ObjectAnimator turn = ObjectAnimator.ofFloat(piece, View.ROTATION, 0f, random.nextBoolean() ? 360f : -360f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fall, turn);
        set.setDuration(FALL_DURATION + random.nextInt(500));
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(piece);
                running.remove(animation);
                // A piece added while others are falling keeps the list non-empty, so the listener
                // waits for the last one to land.
                if (!cancelled && running.isEmpty() && onDismissListener != null) {
                    onDismissListener.onDismiss(SBRedPacketRelativeLayout.this);
                }
            }
        });
        running.add(set);
        set.start();
    }

    /**
     * Also stops every falling piece, without telling the dismiss listener.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Iterates over a copy because each cancel runs onAnimationEnd, which removes that set
        // from running.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }

    public interface OnDismissListener {
        /**
         * The last falling piece has landed.
         */
        void onDismiss(View view);
    }
}
