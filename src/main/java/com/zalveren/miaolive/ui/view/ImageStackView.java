/*
 * Rebuilds its children on each setData call: up to three fixed-size circle images in a horizontal
 * row. Each image after the first is pulled left by a negative margin, so it covers part of the
 * one before.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.tg.base.model.AdListphoto;
import com.tg.base.view.CircleImageView;

import java.util.List;

/**
 * A row of round pictures laid over each other, each one shifted left over the one before it. The
 * home list's ad-tab item shows the tab's pictures in it.
 */
public class ImageStackView extends LinearLayout {

    /** At most this many pictures are stacked; the rest are left out. */
    private static final int MAX_COUNT = 3;

    public ImageStackView(Context context) {
        this(context, null);
    }

    public ImageStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the shown pictures with the first ones of the list; a null or empty list shows none.
     */
    public void setData(List<AdListphoto> photos) {
        removeAllViews();
        if (photos == null) {
            return;
        }
        // Example: three pictures at 20 dp with a 6 dp overlap take 20 + 14 + 14 = 48 dp of width.
        int size = dp(20);
        int overlap = dp(6);
        for (int i = 0; i < photos.size() && i < MAX_COUNT; i++) {
            CircleImageView imageView = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // The first keeps its place; the negative margin pulls each later one over its
            // neighbour, and later children are drawn on top.
            if (i > 0) {
                params.leftMargin = -overlap;
            }
            addView(imageView, params);
            imageView.setImage(photos.get(i).getPhoto());
        }
    }

    private int dp(float value) {
        // The cast truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
