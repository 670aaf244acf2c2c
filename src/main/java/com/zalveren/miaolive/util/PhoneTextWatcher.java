/*
 * Reformats an EditText on every edit by stripping spaces and putting them back after the 3rd and
 * 7th characters, then toggles the next button and calls the onPhoneInput hook. The formatting
 * flag guards against the re-entrant callback that its own replace triggers.
 */
package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Groups a phone number as it is typed, 3-4-4 ("123 4567 8901"), and enables the next button
 * while there are digits. onPhoneInput runs after each change, once the text is grouped.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText phoneInput;
    private final View nextButton;
    private boolean formatting;

    public PhoneTextWatcher(EditText phoneInput, View nextButton) {
        this.phoneInput = phoneInput;
        this.nextButton = nextButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The s.replace below fires afterTextChanged again; this flag makes that nested call
        // return at once, so grouping and onPhoneInput run once per user edit.
        if (formatting) {
            return;
        }
        // Only spaces are removed; any other character stays and is grouped by position like a
        // digit.
        String digits = s.toString().replace(" ", "");
        String grouped = group(digits);
        if (!grouped.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
            // Replacing the whole text moves the cursor, so it is put back at the end.
            phoneInput.setSelection(s.length());
        }
        if (nextButton != null) {
            nextButton.setEnabled(!digits.isEmpty());
        }
        onPhoneInput();
    }

    /**
     * Hook for screens; nothing else to do by default.
     */
    public void onPhoneInput() {
    }

    /**
     * Example: "12345678" becomes "123 4567 8"; there is no cap, so a 12th character simply joins
     * the last group.
     */
    private static String group(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
