/*
 * Custom view that draws a single light grey horizontal rule. Its measured height follows the
 * stroke unless the parent fixes it, and onDraw draws through the vertical centre of whatever
 * height it is given.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalveren.miaolive.util.DeviceUtil2;

/**
 * A thin divider line across the view, inside its left and right padding, centred vertically.
 */
public class Line extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Line(Context context) {
        this(context, null);
    }

    public Line(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#E5E5E5"));
        // Half a dp, but at least one pixel, so the line still shows on low-density screens where
        // 0.5dp could round to nothing.
        paint.setStrokeWidth(Math.max(1, DeviceUtil2.dpToPx(0.5f)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the line takes just its stroke.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) Math.ceil(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        // For example, a 2px stroke with 4px padding top and bottom measures 10px high. Width
        // follows the standard default-size rules against the suggested minimum.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
