/*
 * Limits an input's length through InputFilter.LengthFilter and shows a toast whenever that filter
 * changes the insertion.
 */
package com.zalveren.miaolive.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.tg.base.common.ToastUtils;

/**
 * Caps the text at maxLength characters and shows the given tip when input is cut.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    private final String tip;

    public MaxLengthFilter(int maxLength, String tip) {
        super(maxLength);
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns null when the insert fits and the cut text otherwise, which is ""
        // when the field is already full, so typing into a full field also shows the tip.
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null) {
            ToastUtils.showToast(tip);
        }
        return result;
    }
}
