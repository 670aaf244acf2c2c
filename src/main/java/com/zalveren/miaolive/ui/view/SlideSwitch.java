/*
 * Keeps a boolean state and draws it as a white circle at the left end (off) or right end (on) of
 * the view, over the background. A click flips the state and notifies the listener, while
 * setSwitchState(boolean) changes it silently.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap moves the white knob to the other side and reports the new state. The
 * track is the view's own background, which the caller changes with the state.
 */
public class SlideSwitch extends View {

    public interface OnChangeListener {
        void onChange(SlideSwitch slideSwitch, boolean isChecked);
    }

    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean switchState;
    private OnChangeListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(0xFFFFFFFF);
        setOnClickListener(v -> setSwitchState(!switchState, true));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean state) {
        setSwitchState(state, false);
    }

    private void setSwitchState(boolean state, boolean notify) {
        // Setting the current state again neither redraws nor notifies.
        if (switchState == state) {
            return;
        }
        switchState = state;
        invalidate();
        if (notify && listener != null) {
            listener.onChange(this, state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The knob fills 85% of half the shorter side. For a 100 x 50 view: radius 25, inset 3.75,
        // knob radius 21.25, centre x 75 when on and 25 when off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float inset = radius * 0.15f;
        float cx = switchState ? getWidth() - radius : radius;
        canvas.drawCircle(cx, getHeight() / 2f, radius - inset, knobPaint);
    }
}
