/*
 * Gives all three TextWatcher callbacks empty bodies, so a subclass overrides only the ones it
 * reacts to. Because the class is abstract, a caller must subclass it, for example anonymously.
 */
package com.zalveren.miaolive.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that follow only some of the three events; the others are not needed
 * by them and are ignored.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
