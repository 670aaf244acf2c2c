package com.zalveren.miaolive.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * Tells the password page when the soft keyboard opens or closes, with the keyboard's height, so
 * the page can move its input above it.
 */
public class PasswordInputHelper {

    /** shown: the keyboard is open; height: its height in pixels (0 when closed). */
    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown, int height);
    }

    private final EditText input;
    private KeyboardListener keyboardListener;
    private boolean keyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = input.getRootView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int hidden = root.getHeight() - visible.bottom;
            boolean shown = hidden > root.getHeight() / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardChanged(shown, shown ? hidden : 0);
                }
            }
        }
    };

    public PasswordInputHelper(EditText input) {
        this.input = input;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
        input.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (listener != null) {
            input.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
