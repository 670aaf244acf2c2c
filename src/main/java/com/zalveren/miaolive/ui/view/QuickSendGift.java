/*
 * Frame with a full-size gift icon and a coin label pinned to the bottom. After each send,
 * startCountDownTimer shows the gift, replaces any running timer and runs a CountDownTimer. That
 * timer's ticks keep currentProgress up to date for getCurrentProgress. Its onFinish calls reset
 * and then the CountDownListener, and taps in between go to GiftCallback with the stored gift.
 * Detaching cancels the timer without calling reset or the listener.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback;

/**
 * The quick-send button beside the gift button: after a gift is sent it shows that gift with a
 * countdown; a tap while it counts sends the same gift again. When the countdown runs out the
 * button hides and the CountDownListener hears of it.
 */
public class QuickSendGift extends FrameLayout {

    /** Countdown length in progress steps of STEP_MS each. */
    private static final int MAX_PROGRESS = 100;
    /**
     * 100 steps of 50 ms give a countdown of 5000 ms.
     */
    private static final long STEP_MS = 50L;

    private final ImageView giftIconView;
    private final TextView coinView;
    private GiftCallback giftListener;
    private CountDownListener countDownListener;
    private CountDownTimer timer;
    private Gift gift;
    /**
     * Steps left, from MAX_PROGRESS down toward 0, which callers read through getCurrentProgress.
     */
    private int currentProgress;

    public QuickSendGift(Context context) {
        this(context, null);
    }

    public QuickSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftIconView = new ImageView(context);
        addView(giftIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coinView = new TextView(context);
        coinView.setTextColor(Color.WHITE);
        addView(coinView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(v -> {
            if (gift != null && giftListener != null) {
                // Resends the gift last shown; a tap does nothing before any gift is set or
                // without a listener.
                giftListener.onGiftSent(gift);
            }
        });
    }

    public void setGiftListener(GiftCallback giftListener) {
        this.giftListener = giftListener;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /** Shows the gift on the button without starting a countdown. */
    public void showQuickGift(Gift gift) {
        this.gift = gift;
        // Glide ties the load to this view's context.
        Glide.with(getContext()).load(gift.getIcon()).into(giftIconView);
    }

    /** Shows the gift just sent and (re)starts the countdown from full. */
    public void startCountDownTimer(Gift gift) {
        showQuickGift(gift);
        // Cancelling first makes a new send restart the full five seconds, instead of leaving two
        // timers whose onFinish would both fire.
        cancelTimer();
        setVisibility(VISIBLE);
        currentProgress = MAX_PROGRESS;
        timer = new CountDownTimer(MAX_PROGRESS * STEP_MS, STEP_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 2480 ms left gives 49 steps.
                currentProgress = (int) (millisUntilFinished / STEP_MS);
            }

            @Override
            public void onFinish() {
                // reset clears the timer reference and hides the button before the listener hears
                // of it.
                reset();
                if (countDownListener != null) {
                    countDownListener.onCountDownFinish();
                }
            }
        };
        timer.start();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void refreshCoinCount(String coinCount) {
        coinView.setText(coinCount);
    }

    /** Stops the countdown and hides the button. */
    public void reset() {
        cancelTimer();
        currentProgress = 0;
        // The coin label is emptied, so the next display shows only what refreshCoinCount sets.
        coinView.setText("");
        setVisibility(GONE);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps onFinish, which touches views and the listener, from running
        // after the view has left its window.
        cancelTimer();
    }

    public interface CountDownListener {
        void onCountDownFinish();
    }
}
