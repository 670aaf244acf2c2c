/*
 * AppCompatButton whose alpha follows its enabled state; the three constructors only pass through
 * to the parent.
 */
package com.zalveren.kid.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Action button of the kid pages; it shows half transparent while disabled.
 */
public class KidButton extends AppCompatButton {

    public KidButton(Context context) {
        super(context);
    }

    public KidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha is set on every call, so setting enabled back to true restores full opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
