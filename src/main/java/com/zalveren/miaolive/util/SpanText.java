/*
 * Builds a SpannableString with a color span and an absolute-size span over one range; the two
 * methods differ only in how color and size are given. Out-of-range indices are clamped into the
 * text, and an empty range returns the text unstyled.
 */
package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 为文字的一段设置颜色和字号
 */
public class SpanText {

    /**
     * Colors [start, end) with color ("#rrggbb") and sets it to sizePx pixels.
     */
    public static SpannableString sizeAndColorSpan(String text, int start, int end, String color, int sizePx) {
        SpannableString span = new SpannableString(text);
        int from = clamp(start, text.length());
        int to = clamp(end, text.length());
        if (from >= to) {
            return span;
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without the dip flag the size counts in raw pixels.
        span.setSpan(new AbsoluteSizeSpan(sizePx), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Colors [start, end) with color and sets it to sizeSp scaled pixels.
     */
    public static SpannableString foregroundSpan(String text, int start, int end, int color, int sizeSp) {
        SpannableString span = new SpannableString(text);
        int from = clamp(start, text.length());
        int to = clamp(end, text.length());
        if (from >= to) {
            return span;
        }
        span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes AbsoluteSizeSpan count the size in density-independent pixels.
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Example: with length 5, start -2 and end 10 clamp to the range 0..5.
     */
    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(index, length));
    }
}
