package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows a mainland mobile number as "138 1234 5678" while it is typed, and enables the button
 * once eleven digits are in. onPhoneInput follows each change.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText input;
    private final View button;
    private boolean formatting;

    public PhoneTextWatcher(EditText input, View button) {
        this.input = input;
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
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            input.setSelection(s.length());
            formatting = false;
        }
        if (button != null) {
            button.setEnabled(digits.length() >= 11);
        }
        onPhoneInput();
    }

    /** The number changed (with its spaces). */
    public void onPhoneInput() {
    }
}
