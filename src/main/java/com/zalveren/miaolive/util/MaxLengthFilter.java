package com.zalveren.miaolive.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.tg.base.common.ToastUtils;

/**
 * Caps the text at maxLength characters and says so (the given message) when typing goes past.
 */
public class MaxLengthFilter implements InputFilter {

    private final int maxLength;
    private final String message;

    public MaxLengthFilter(int maxLength, String message) {
        this.maxLength = maxLength;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtils.showToast(message);
        if (keep <= 0) {
            return "";
        }
        int cut = start + keep;
        if (Character.isHighSurrogate(source.charAt(cut - 1))) {
            cut--;
            if (cut == start) {
                return "";
            }
        }
        return source.subSequence(start, cut);
    }
}
