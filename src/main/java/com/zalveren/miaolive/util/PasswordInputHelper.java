/*
 * Detects the soft keyboard showing or hiding by listening to global layouts of the input's view
 * tree and measuring how much of the window's bottom is covered. Only transitions are reported,
 * through the listener set with setKeyboardListener, so a listener set later hears only later
 * changes.
 */
package com.zalveren.miaolive.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard for a password input: the listener hears when the keyboard shows or
 * hides, with its height in pixels.
 */
public class PasswordInputHelper {

    public interface KeyboardListener {
        void onKeyboardChanged(boolean show, int height);
    }

    private View input;
    private KeyboardListener keyboardListener;
    private boolean keyboardShown;

    public PasswordInputHelper(View input) {
        this.input = input;
        // Instance field initializers run before the constructor body, so layoutListener is
        // already built here although it is declared below.
        input.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        View root = input.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a root 2000 px tall with the visible frame ending at 1200 gives hidden 800; 800
        // is over 500, so the keyboard counts as shown with height 800.
        int hidden = root.getHeight() - visible.bottom;
        // Anything taller than a quarter of the screen covering the bottom is the keyboard.
        boolean shown = hidden > root.getHeight() / 4;
        // keyboardShown starts false, so a first layout with the keyboard hidden reports nothing.
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardChanged(shown, shown ? hidden : 0);
            }
        }
    };
}
