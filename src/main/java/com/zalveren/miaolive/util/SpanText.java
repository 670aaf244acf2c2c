package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one part in its own colour and size.
 */
public final class SpanText {

    private SpanText() {
    }

    /** Characters start..end in color ("#rrggbb") and sizePx pixels. */
    public static SpannableString sizeAndColorSpan(String text, int start, int end, String color, int sizePx) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int from = clamp(start, span.length());
        int to = clamp(end, span.length());
        if (from < to) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(sizePx), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Characters start..end in color and sizeDp density-independent pixels. */
    public static SpannableString foregroundSpan(CharSequence text, int start, int end, int color, int sizeDp) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int from = clamp(start, span.length());
        int to = clamp(end, span.length());
        if (from < to) {
            span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(sizeDp, true), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(index, length));
    }
}
