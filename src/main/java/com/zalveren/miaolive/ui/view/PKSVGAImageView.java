/*
 * SVGA animation view with a seconds counter drawn on top. startAni sets the count, shows the view
 * and posts the tick runnable, which decrements once a second, redraws and reposts itself. When
 * the count reaches zero, tick calls stopAni and then the end listener. Detaching removes any
 * pending tick, so no callback runs after the view leaves its window.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The countdown of a PK crit: shows the seconds left over its animation, counts down once a
 * second, then hides itself and tells the end listener.
 */
public class PKSVGAImageView extends SVGAImageView {

    public interface OnAniEndListener {
        void onAniEnd();
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAniEndListener endListener;
    private int secondsLeft;
    /**
     * Decides whether onDraw paints the count at all; the countdown runs either way.
     */
    private boolean showTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For example, startAni(3, true) draws 3s, then 2s after one second and 1s after two,
            // and ends at three seconds.
            secondsLeft--;
            if (secondsLeft <= 0) {
                // stopAni hides the view and zeroes the count before the listener runs, so the
                // listener may safely start a new countdown.
                stopAni();
                if (endListener != null) {
                    endListener.onAniEnd();
                }
                return;
            }
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public PKSVGAImageView(Context context) {
        this(context, null);
    }

    public PKSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setEndListener(OnAniEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Starts counting down from second; a countdown already running starts over.
     *
     * @param showTime whether the seconds left are drawn
     */
    public void startAni(int second, boolean showTime) {
        // Clearing the pending tick first keeps two chains from decrementing together, which would
        // count twice as fast.
        removeCallbacks(tick);
        this.secondsLeft = second;
        this.showTime = showTime;
        setVisibility(VISIBLE);
        invalidate();
        // The first decrement is a full second away, so the starting value stays on screen for a
        // whole second; a start of 0 or less still ends on that first tick.
        postDelayed(tick, 1000);
    }

    /**
     * Stops the countdown and hides the view; the end listener is not told.
     */
    public void stopAni() {
        removeCallbacks(tick);
        secondsLeft = 0;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showTime && secondsLeft > 0) {
            // Subtracting half of ascent plus descent centres the glyphs vertically on the view's
            // middle.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(secondsLeft + "s", getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The countdown is dropped rather than resumed on reattach, and the end listener is not
        // called.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
