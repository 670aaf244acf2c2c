/*
 * Decodes one icon, then while raining adds a 40 dp copy of it every DROP_INTERVAL at a random x
 * and animates it from just above the top edge to the bottom. dropOne reschedules itself through
 * dropTask until rainEnd passes, and each drop removes its own view when its fall ends. stopRain,
 * also run on detach, cancels the schedule and every running fall at once.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalveren.miaolive.util.DeviceUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A gift rain: copies of the gift's icon (a cached file) fall from the top of the layout to its
 * bottom at random places and speeds, for RAIN_TIME ms.
 */
public class GiftRainLayout extends FrameLayout {

    private static final long RAIN_TIME = 5000L;
    private static final long DROP_INTERVAL = 200L;

    private final Random random = new Random();
    /**
     * Falls still under way, so stopRain can cancel them; each one takes itself out when it ends.
     */
    private final List<Animator> running = new ArrayList<>();
    private Bitmap giftIcon;
    private long rainEnd;
    private final Runnable dropTask = this::dropOne;

    public GiftRainLayout(Context context) {
        this(context, null);
    }

    public GiftRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The gift's icon, as a path to its cached image file. */
    public void setGiftIcon(String filePath) {
        giftIcon = BitmapFactory.decodeFile(filePath);
    }

    public void startRain() {
        // Without a decoded icon (setGiftIcon not called, or the file could not be read) nothing
        // starts.
        if (giftIcon == null) return;
        setVisibility(VISIBLE);
        rainEnd = System.currentTimeMillis() + RAIN_TIME;
        // Removing a pending task first keeps a restart from running two drop chains side by side.
        removeCallbacks(dropTask);
        post(dropTask);
    }

    public void stopRain() {
        removeCallbacks(dropTask);
        // Iterates a copy because cancel also triggers onAnimationEnd, which removes the animator
        // from running.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
        setVisibility(GONE);
    }

    private void dropOne() {
        // Once rainEnd is past, the chain ends by not posting again; at 5000 ms with 200 ms steps
        // about 25 drops fall, and drops already falling finish afterwards.
        if (System.currentTimeMillis() > rainEnd) return;
        int size = DeviceUtil2.dpToPx(40);
        ImageView drop = new ImageView(getContext());
        drop.setImageBitmap(giftIcon);
        addView(drop, new LayoutParams(size, size));
        // max(1, ...) keeps nextInt's bound positive when the layout is no wider than a drop,
        // which then sits at x 0.
        drop.setX(random.nextInt(Math.max(1, getWidth() - size)));
        // Starts one drop height above the top so it enters from outside; each fall takes between
        // 2000 and 3499 ms.
        ObjectAnimator fall = ObjectAnimator.ofFloat(drop, "translationY", -size, getHeight());
        fall.setDuration(2000 + random.nextInt(1500));
        fall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                removeView(drop);
            }
        });
        running.add(fall);
        fall.start();
        postDelayed(dropTask, DROP_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRain();
    }
}
