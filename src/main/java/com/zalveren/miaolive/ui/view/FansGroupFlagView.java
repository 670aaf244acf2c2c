/*
 * Styles itself once as small white centred text. Each setFansGroupFlag call then swaps in a
 * freshly built rounded background and sets the label.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Fans-group badge: the group's name on a rounded tag whose colour follows the flag type (the
 * group's level); higher types get warmer colours.
 */
public class FansGroupFlagView extends AppCompatTextView {

    private static final int[] FLAG_COLORS = {0xFF8FA3BF, 0xFF4FB4FF, 0xFF7A6CFF, 0xFFFF6FA8, 0xFFFF8A3D, 0xFFFF4A4A};

    public FansGroupFlagView(Context context) {
        this(context, null);
    }

    public FansGroupFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    public void setFansGroupFlag(int flagType, String name) {
        // flagType is clamped into the colour table, so -1 uses the first colour and 10 the last.
        int index = Math.max(0, Math.min(FLAG_COLORS.length - 1, flagType));
        GradientDrawable background = new GradientDrawable();
        background.setColor(FLAG_COLORS[index]);
        // The corner radius is 8dp. A new GradientDrawable per call keeps badges from sharing one
        // mutable background.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setBackground(background);
        setText(name);
    }
}
