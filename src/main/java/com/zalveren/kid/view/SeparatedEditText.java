/*
 * Turns an EditText into a four-box PIN field. A length filter caps input at four digits, the
 * number-password input type brings up a digit keyboard, and onDraw paints the boxes with a dot
 * per digit in place of the text. A TextWatcher compares each new length with the last known state
 * and calls the listener when the input becomes complete and when it stops being complete.
 */
package com.zalveren.kid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit-code input drawn as a row of separate boxes, one digit in each (4 boxes). The listener
 * hears when every box is filled and when the input stops being complete.
 */
public class SeparatedEditText extends AppCompatEditText {

    public interface TextChangedListener {
        void onTextFilled(CharSequence result);

        void onTextCleared(CharSequence result);
    }

    private static final int MAX_LENGTH = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private TextChangedListener textChangedListener;
    /**
     * Whether the text was complete after the last change. It is kept even with no listener, so a
     * listener set later still gets the right transitions.
     */
    private boolean filled;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setGravity(Gravity.CENTER);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.LTGRAY);
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length filter caps input at four, so this is true only at exactly four
                // digits.
                boolean nowFilled = s.length() >= MAX_LENGTH;
                if (textChangedListener == null) {
                    filled = nowFilled;
                    return;
                }
                if (nowFilled) {
                    textChangedListener.onTextFilled(s);
                } else if (filled) {
                    textChangedListener.onTextCleared(s);
                }
                filled = nowFilled;
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 12 * density;
        // Square side is the smaller of the height less 2 dp and an equal share of the width after
        // three gaps; for example density 2 and a 400 by 100 px view give min(96, 82) = 82.
        float size = Math.min(getHeight() - 2 * density, (getWidth() - gap * (MAX_LENGTH - 1)) / MAX_LENGTH);
        // Centers the row: with the numbers above, (400 - 328 - 72) / 2 = 0, so the row starts at
        // the left edge, and top is (100 - 82) / 2 = 9.
        float left = (getWidth() - size * MAX_LENGTH - gap * (MAX_LENGTH - 1)) / 2f;
        float top = (getHeight() - size) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // super.onDraw is not called, so the EditText's own text never draws; only these boxes and
        // dots show.
        for (int i = 0; i < MAX_LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                // Password input: each entered digit shows as a dot.
                canvas.drawCircle(box.centerX(), box.centerY(), size / 8f, textPaint);
            }
        }
    }
}
