/*
 * Shows a gift count as "x" followed by the number, centred. On request it plays a short scale-up
 * so a changed count stands out; each call replaces both the text and any pop still running.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The gift count beside a gift, shown as "x3". setNum can make the new count pop in.
 */
public class GiftNumberView extends AppCompatTextView {

    private static final long POP_DURATION = 300L;

    public GiftNumberView(Context context) {
        this(context, null);
    }

    public GiftNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the count; with animate the text grows from half size to full size.
     */
    public void setNum(int num, boolean animate) {
        setText("x" + num);
        // Ends any pop still running, so a call without animate shows the new count at full size
        // at once.
        clearAnimation();
        if (animate) {
            // Both pivots are half of the view's own size, so the text grows out of its centre
            // while both axes go from 0.5 to 1.
            ScaleAnimation pop = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            pop.setDuration(POP_DURATION);
            startAnimation(pop);
        }
    }
}
