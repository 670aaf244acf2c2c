/*
 * Lays out a small label, a weighted SeekBar and a large label in a row. Slider progress from 0 to
 * STEPS maps linearly to MIN_SIZE + STEP * progress, and the listener hears only changes the user
 * makes.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Chat text size slider in four steps, from 12 to 18 (sp), shown between a small and a large "A".
 * Moving it reports the chosen size.
 */
public class FontAdjustView extends LinearLayout {

    private static final int MIN_SIZE = 12;
    private static final int STEP = 2;
    private static final int STEPS = 3;

    public interface FontAdjustListener {
        void onFontChange(int fontSize);
    }

    private final SeekBar seekBar;
    private FontAdjustListener listener;

    public FontAdjustView(Context context) {
        this(context, null);
    }

    public FontAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView small = new TextView(context);
        small.setText("A");
        small.setTextSize(MIN_SIZE);
        addView(small);
        seekBar = new SeekBar(context);
        seekBar.setMax(STEPS);
        // Starts at step 1, which is 14sp.
        seekBar.setProgress(1);
        // Width 0 with weight 1 lets the slider take all the space left between the two labels.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView large = new TextView(context);
        large.setText("A");
        large.setTextSize(MIN_SIZE + STEP * STEPS);
        addView(large);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is false for setProgress calls, which is how setFontSize moves the
                // slider without reporting.
                if (fromUser && listener != null) {
                    listener.onFontChange(MIN_SIZE + STEP * progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setOnFontChangeListener(FontAdjustListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the slider to the step of the given size without reporting it.
     */
    public void setFontSize(int fontSize) {
        // Integer division truncates toward zero: 15 gives step 1 (14sp), 30 gives 9, clamped to 3
        // (18sp), and 10 gives -1, clamped to 0.
        int progress = (fontSize - MIN_SIZE) / STEP;
        seekBar.setProgress(Math.max(0, Math.min(STEPS, progress)));
    }
}
