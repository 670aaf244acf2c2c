/*
 * The constructor fixes the input kind, the length cap and a TextWatcher. The watcher reports the
 * length after every edit to whichever EditStatusListener is set at that moment, and getInputPw
 * reads the result.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The voice room's password box: up to 4 digits. Every change of the typed length goes to the
 * EditStatusListener (the room's confirm button needs exactly 4).
 */
public class VoicePwView extends AppCompatEditText {
    public static final int PASSWORD_LENGTH = 4;

    public interface EditStatusListener {
        void onInputLengthChanged(int length);
    }

    private EditStatusListener editStatusListener;

    public VoicePwView(Context context) {
        this(context, null);
    }

    public VoicePwView(Context context, AttributeSet attrs) {
        // Passing editTextStyle rather than 0 keeps the theme's usual EditText styling, including
        // when inflated from XML.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public VoicePwView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives a numeric keyboard, with the digits masked as a password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Longer input, typed or pasted, is cut to what fits in 4 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for setText as well as typing; for example, deleting the last of 4 digits
                // reports 3. Edits made before a listener is set are not reported.
                if (editStatusListener != null) editStatusListener.onInputLengthChanged(s.length());
            }
        });
    }

    public void setEditStatusListener(EditStatusListener editStatusListener) {
        this.editStatusListener = editStatusListener;
    }

    /** The typed password. */
    public String getInputPw() {
        Editable text = getText();
        // Returns an empty string when getText gives null.
        return text != null ? text.toString() : "";
    }
}
