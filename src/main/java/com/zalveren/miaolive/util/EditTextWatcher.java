/*
 * Keeps a submit button's enabled state in step with one or two inputs; the caller must attach the
 * watcher to each input, as the constructor only stores the views and sets the starting state.
 */
package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables the button only while the first input, and the second when there is one, are not
 * empty. After each change onTextInput runs, whose default calls onInputChanged; screens override
 * either to read the text.
 */
public class EditTextWatcher implements TextWatcher {

    private final EditText firstInput;
    private final EditText secondInput;
    private final View button;

    public EditTextWatcher(EditText firstInput, EditText secondInput, View button) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.button = button;
        // Run once here so the button is right before the user types.
        updateButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is updated before the hooks run, so a hook that reads its enabled state sees
        // the new value.
        updateButton();
        onTextInput();
    }

    public void onTextInput() {
        onInputChanged();
    }

    /**
     * Hook for screens; nothing else to do by default.
     */
    public void onInputChanged() {
    }

    private void updateButton() {
        if (button == null) {
            return;
        }
        // A missing first input leaves the button disabled; a missing second input means only the
        // first is checked.
        boolean filled = firstInput != null && !TextUtils.isEmpty(firstInput.getText())
                && (secondInput == null || !TextUtils.isEmpty(secondInput.getText()));
        button.setEnabled(filled);
    }
}
