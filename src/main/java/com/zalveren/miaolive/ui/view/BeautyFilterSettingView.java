/*
 * Builds its sliders in code at construction: addBar creates each SeekBar, scales user moves to a
 * fraction and passes them to a small listener, and those listeners forward to the
 * BeautyParamCallback, which is read on every move and may be set or replaced at any time.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zalveren.miaolive.callback.BeautyParamCallback;

/**
 * The beauty panel: one slider per beauty parameter (keys 0 to BEAUTY_PARAM_COUNT - 1, as the
 * beauty engine numbers them) and a last slider for the filter's strength. Sliders run 0-100 and
 * report 0-1 to the callback as they move.
 */
public class BeautyFilterSettingView extends LinearLayout {

    /** Smoothing, whitening, reddening, face thinning. */
    private static final int BEAUTY_PARAM_COUNT = 4;
    /**
     * Slider range; progress is divided by it, so each step is 0.01.
     */
    private static final int MAX = 100;

    private final SeekBar[] beautyBars = new SeekBar[BEAUTY_PARAM_COUNT];
    private final SeekBar filterBar;
    private BeautyParamCallback callback;

    public BeautyFilterSettingView(Context context) {
        this(context, null);
    }

    public BeautyFilterSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyFilterSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        setPadding(padding, padding / 2, padding, padding / 2);
        for (int i = 0; i < BEAUTY_PARAM_COUNT; i++) {
            // Copied to a final local so each slider's listener keeps its own key; the sliders
            // stack top to bottom in key order, with the filter slider last.
            final int key = i;
            beautyBars[i] = addBar((value) -> {
                if (callback != null) {
                    callback.setBeautyParam(key, value);
                }
            });
        }
        filterBar = addBar((value) -> {
            if (callback != null) {
                callback.setFilterStrength(value);
            }
        });
    }

    private interface ValueListener {
        void onValue(float value);
    }

    private SeekBar addBar(final ValueListener listener) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(MAX);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's moves are reported.
                if (fromUser) {
                    // Example: progress 35 reports 0.35; the ends report 0 and 1.
                    listener.onValue(progress / (float) MAX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each bar spans the width and goes below the previous one, so call order decides the
        // order on screen.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setSenceBeautyCallBack(BeautyParamCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the panel; the sliders keep their positions.
     */
    public void show() {
        // Only visibility changes; no values are pushed to the callback on showing.
        setVisibility(VISIBLE);
    }
}
