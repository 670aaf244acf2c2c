/*
 * Tracks the soft keyboard while attached: a global layout listener is added on attach and removed
 * on detach, and each layout pass compares the root view's height with the bottom of the visible
 * window frame. hideKeyBoardView and isKeyboardShowing use the same stored height. Quick messages
 * are wired once, when the interface is set, by finding the first FasterLayout below this view.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat input panel of a room, kept above the soft keyboard: a global layout listener reads
 * the window's visible frame, and the keyboard's height becomes the panel's bottom padding. The
 * quick message chips (the FasterLayout inside) send their text through the FasterMsgInterface. The
 * room kinds each have a subclass, which tells ChatInputController the room mode.
 */
public abstract class BaseChatSoftInputLayout extends LinearLayout {

    public interface FasterMsgInterface {
        void sendFasterMsg(String msg);
    }

    private FasterMsgInterface fasterMsgInterface;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onWindowLayout;
    /**
     * Keeps the listener from being added twice when the view is attached again.
     */
    private boolean listening;
    private int keyboardHeight;

    public BaseChatSoftInputLayout(Context context) {
        this(context, null);
    }

    public BaseChatSoftInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseChatSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setFasterMsgInterface(FasterMsgInterface fasterMsgInterface) {
        this.fasterMsgInterface = fasterMsgInterface;
        // Chips are bound only here: chips added to the row later get no listener, so this needs
        // to run after the panel's children exist.
        bindFasterChips();
    }

    /** Each text chip of the quick message row sends its own text. */
    private void bindFasterChips() {
        ViewGroup group = findFasterLayout(this);
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            View chip = group.getChildAt(i);
            // Only direct TextView children of the row are bound; the click sends the chip's text
            // as it reads at that moment.
            if (chip instanceof TextView) {
                chip.setOnClickListener(v -> {
                    if (fasterMsgInterface != null) {
                        fasterMsgInterface.sendFasterMsg(((TextView) v).getText().toString());
                    }
                });
            }
        }
    }

    /**
     * Depth-first search in child order; the first FasterLayout found wins, and null means there
     * is none.
     */
    private static FasterLayout findFasterLayout(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof FasterLayout) return (FasterLayout) child;
            if (child instanceof ViewGroup) {
                FasterLayout found = findFasterLayout((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!listening) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            listening = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeGlobalLayoutListener();
        super.onDetachedFromWindow();
    }

    public void removeGlobalLayoutListener() {
        if (listening) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            listening = false;
        }
    }

    private void onWindowLayout() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        // Example: a 2400px root and a visible frame ending at 1500 give 900px, above 2400 / 7 =
        // 342, so the panel is padded by 900. A frame ending at 2280 gives 120, counted as 0.
        int height = screenHeight - visible.bottom;
        // Less than a seventh of the screen is the navigation bar, not a keyboard.
        if (height < screenHeight / 7) height = 0;
        // Padding changes only when the height does, which avoids a new layout request on every
        // pass.
        if (height != keyboardHeight) {
            keyboardHeight = height;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), height);
        }
    }

    public boolean isKeyboardShowing() {
        return keyboardHeight > 0;
    }

    /** Hides the soft keyboard and lets the panel drop back to the bottom. */
    public void hideKeyBoardView() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The activity's focused view, or one inside this panel, gives the window token; the
        // panel's own token is used when none is focused.
        View focus = getContext() instanceof Activity ? ((Activity) getContext()).getCurrentFocus() : findFocus();
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindowToken(), 0);
        }
        // Height and padding are reset at once rather than waiting for the next layout pass to
        // notice the keyboard is gone.
        keyboardHeight = 0;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }
}
