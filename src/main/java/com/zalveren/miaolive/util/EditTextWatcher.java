package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables a button only while its input fields hold text: the first field, and the second when
 * there is one. After each change the page is told through onInputChanged and onTextInput.
 */
public class EditTextWatcher implements TextWatcher {

    private final EditText first;
    private final EditText second;
    private final View button;

    public EditTextWatcher(EditText first, EditText second, View button) {
        this.first = first;
        this.second = second;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = first != null && !TextUtils.isEmpty(first.getText())
                && (second == null || !TextUtils.isEmpty(second.getText()));
        if (button != null) {
            button.setEnabled(filled);
        }
        onInputChanged();
        onTextInput();
    }

    /** The fields changed; the button state is already set. */
    public void onInputChanged() {
    }

    /** The same moment, under the name the register page uses. */
    public void onTextInput() {
    }
}
