/*
 * Text view that draws a filled dot to the left of its text: the constructor reserves left padding
 * for the dot and onDraw paints it after the text.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Live badge of a room card: a red dot before the text (the number of people in the room).
 */
public class AnchorStatusView extends AppCompatTextView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;

    public AnchorStatusView(Context context) {
        this(context, null);
    }

    public AnchorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a 3dp radius the left padding becomes 12dp and the dot's centre sits 6dp in,
        // leaving 3dp on each side of it; any left padding from attributes is replaced.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        dotPaint.setColor(0xFFFF3B5C);
        setGravity(Gravity.CENTER_VERTICAL);
        // Room on the left for the dot.
        setPadding((int) (dotRadius * 4), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centred on half the view's height, matching the vertically centred text.
        canvas.drawCircle(dotRadius * 2, getHeight() / 2f, dotRadius, dotPaint);
    }
}
