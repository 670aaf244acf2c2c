/*
 * Shows and hides the soft keyboard through InputMethodManager, either at once or after a delay,
 * and can strip an EditText of its text-selection menu. The delayed variants post a runnable on
 * the EditText that later calls the immediate variant, so that work runs on the view's UI thread.
 * The activity variant works from whichever view currently has focus.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘管理
 */
public class KeyboardUtil {

    /**
     * 隐藏键盘 Activity
     *
     * @param activity activity
     */
    public static void hideKeyboardActivity(Activity activity) {
        // Uses the window token of the focused view; with no focused view nothing happens, and any
        // exception is printed and swallowed.
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟隐藏键盘
     */
    public static void hideKeyboardDelayed(final EditText editText, int delay) {
        // The null check happens only when posting; the runnable holds the EditText until it runs.
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> hideKeyboardNow(editText), delay);
    }

    private static void hideKeyboardNow(EditText editText) {
        hideKeyboard(editText);
    }

    /**
     * 隐藏键盘
     *
     * @param editText 输入框
     */
    public static void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 延迟显示键盘
     */
    public static void showKeyboardDelayed(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> showKeyboardNow(editText), delay);
    }

    private static void showKeyboardNow(EditText editText) {
        showKeyboard(editText);
    }

    /**
     * 显示键盘
     *
     * @param editText 输入框
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline, for
        // example when the view does not have focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void disableSelectionMenu(EditText editText) {
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no cut, copy or paste bar appears.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // 不使用全屏输入界面
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // 长按无动作
        editText.setLongClickable(false);
    }

}
