package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
<<<<<<< HEAD
=======
import android.graphics.Color;
>>>>>>> main
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

<<<<<<< HEAD
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalveren.multiwater.R;

/**
 * A thin horizontal divider line. It is one pixel high unless the layout gives it a fixed height,
 * and is drawn between the view's left and right padding.
=======
import com.zalveren.miaolive.util.DeviceUtil2;

/**
 * A thin divider line across the view, inside its left and right padding, centred vertically.
>>>>>>> main
 */
public class Line extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Line(Context context) {
        this(context, null);
    }

<<<<<<< HEAD
    public Line(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.color_F1F1F1));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
=======
    public Line(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStrokeWidth(Math.max(1, DeviceUtil2.dpToPx(0.5f)));
>>>>>>> main
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
<<<<<<< HEAD
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : 1;
        setMeasuredDimension(width, height);
=======
        // Without an exact height the line takes just its stroke.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) Math.ceil(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
>>>>>>> main
    }

    @Override
    protected void onDraw(Canvas canvas) {
<<<<<<< HEAD
        super.onDraw(canvas);
        canvas.drawRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight(), paint);
=======
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
>>>>>>> main
    }
}
