package com.zalveren.miaolive.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps blanks, line breaks and emoji out of nicknames and passwords: such characters are dropped
 * as they are typed or pasted.
 */
public class NickInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean drop = Character.isWhitespace(c) || Character.isSurrogate(c)
                    || Character.getType(c) == Character.OTHER_SYMBOL || Character.isISOControl(c);
            if (drop && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
