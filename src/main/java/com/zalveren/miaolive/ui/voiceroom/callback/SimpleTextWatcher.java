/*
 * A TextWatcher whose three callbacks default to doing nothing, so implementers override only the
 * ones they need. Because it has no abstract method, it cannot be written as a lambda.
 */
package com.zalveren.miaolive.ui.voiceroom.callback;

import android.text.Editable;
import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    default void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    default void afterTextChanged(Editable editable) {

    }
}
