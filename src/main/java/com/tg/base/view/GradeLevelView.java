/*
 * Builds its row in code rather than from XML. The constructor adds an ImageView for the level
 * badge and an inner horizontal LinearLayout for the grade, 2dp to its right, and initLevelRes
 * fills both from LevelResources. Each initLevelRes call rebuilds the grade row from scratch, so
 * it can be called again whenever the levels change.
 */
package com.tg.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tg.base.common.DensityUtils;
import com.tg.base.common.LevelResources;

/**
 * A user's level badge followed by the grade level: the grade's digits as images on the
 * background of its band (LevelResources). A grade of 0 hides the grade part.
 */
public class GradeLevelView extends LinearLayout {

    private final ImageView userLevel;
    private final LinearLayout gradeLayout;

    public GradeLevelView(Context context) {
        // A null AttributeSet means no XML attributes; the two-argument constructor does all the
        // setup.
        this(context, null);
    }

    public GradeLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        userLevel = new ImageView(context);
        userLevel.setAdjustViewBounds(true);
        // MATCH_PARENT height with adjustViewBounds lets the badge fill the row's height while
        // keeping its aspect ratio.
        addView(userLevel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        gradeLayout = new LinearLayout(context);
        gradeLayout.setOrientation(HORIZONTAL);
        gradeLayout.setGravity(Gravity.CENTER);
        LayoutParams gradeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        gradeParams.leftMargin = DensityUtils.dpToPx(2);
        addView(gradeLayout, gradeParams);
    }

    /**
     * The view showing the user level badge.
     */
    public ImageView getUserLevel() {
        return userLevel;
    }

    public void initLevelRes(int level, int gradeLevel) {
        userLevel.setImageResource(LevelResources.getLevelResource(level));

        // The old digit views are removed first; without this, every call would append another set
        // of digits.
        gradeLayout.removeAllViews();
        // Zero or a negative grade hides the row with GONE, so LinearLayout lays out neither the
        // row nor its 2dp margin.
        if (gradeLevel <= 0) {
            gradeLayout.setVisibility(GONE);
            return;
        }
        gradeLayout.setVisibility(VISIBLE);
        gradeLayout.setBackgroundResource(LevelResources.getGrandLevelBackgroundResource(gradeLevel));
        int padding = DensityUtils.dpToPx(4);
        gradeLayout.setPadding(padding, 0, padding, 0);
        // One ImageView per resource, placed left to right in array order over the band
        // background.
        for (int res : LevelResources.getGrandLevelResources(gradeLevel)) {
            ImageView digit = new ImageView(getContext());
            digit.setImageResource(res);
            gradeLayout.addView(digit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
