/*
 * Filters input by copying only allowed characters into a new buffer, which is started lazily at
 * the first rejected character.
 */
package com.zalveren.miaolive.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops spaces, line breaks and emoji (surrogate pairs and other symbol characters) from typed or
 * pasted text.
 */
public class NickInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = !Character.isWhitespace(c) && !Character.isSurrogate(c)
                    && Character.getType(c) != Character.OTHER_SYMBOL;
            // Example: for "a b" the space starts kept as "a", then "b" is appended, giving "ab";
            // input with nothing allowed returns an empty builder, which drops the whole insert.
            if (!allowed && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept;
    }
}
