/*
 * Builds a row of overlapping round avatars from a list of pictures: setData throws away the old
 * avatars, then makes one fixed-size CircleImageView per entry and pulls each one after the first
 * to the left with a negative margin.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tg.base.common.DensityUtils;
import com.tg.base.model.Pic;
import com.tg.base.view.CircleImageView;

import java.util.List;

/**
 * A horizontal row of round avatars of the users online in a room, each overlapping the one
 * before it. Callers choose how many pictures to pass; every one is shown.
 */
public class OnlineAnchorLayout extends LinearLayout {

    private static final int AVATAR_SIZE_DP = 20;
    /**
     * How far each avatar after the first slides under its left neighbour.
     */
    private static final int OVERLAP_DP = 6;

    public OnlineAnchorLayout(Context context) {
        this(context, null);
    }

    public OnlineAnchorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineAnchorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the avatars with one per picture, in list order. A null or empty list leaves the
     * row empty.
     */
    public void setData(@Nullable List<Pic> pics) {
        removeAllViews();
        if (pics == null) {
            return;
        }
        // Sizes are turned into pixels once per call. With three pictures the row is 20 + 14 + 14
        // = 48dp wide, since each later avatar loses 6dp under its neighbour.
        int size = DensityUtils.dpToPx(AVATAR_SIZE_DP);
        int overlap = DensityUtils.dpToPx(OVERLAP_DP);
        for (int i = 0; i < pics.size(); i++) {
            CircleImageView avatar = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -overlap;
            }
            avatar.setLayoutParams(params);
            addView(avatar);
            // The image is set after the view is added; every entry must be non-null, as getPic is
            // called on it directly.
            avatar.setImage(pics.get(i).getPic());
        }
    }
}
