/*
 * Static helpers that turn counts, amounts, durations and raw text into display strings, style a
 * TextView in two parts, and test input against fixed patterns. Counts end in formatWanCount or
 * formatCountWithDecimals, which scale large numbers to 万 with BigDecimal and share stripZeros to
 * drop trailing zeros. The text helpers build on each other: formatText runs format and then
 * unescape. No state is kept apart from the compiled patterns.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalveren.multiwater.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文本与数字的格式化、校验
 */
public class TextFormat {

    /**
     * Threshold and divisor of the 万 unit: 12345 / 10000 gives 1.2345 before rounding.
     */
    private static final long WAN = 10000L;
    private static final String WAN_UNIT = "万";
    /**
     * A 1 followed by exactly ten more digits, 11 in all; \d here matches ASCII 0-9 only.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern LETTERS_OR_DIGITS = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    // ---------------------------------------------------------------- 数字

    /**
     * 一万以下原样显示，一万及以上显示为一位小数的"万"，如 12345 -> 1.2万
     */
    public static String formatCount(Context context, long count) {
        // Both overloads and formatCountWithActivity end in formatWanCount, so all of them round
        // down to one decimal.
        return formatWanCount(count);
    }

    public static String formatCount(Context context, int count) {
        return formatCount(context, (long) count);
    }

    public static String formatCountWithActivity(Context context, long count) {
        return formatCount(context, count);
    }

    /**
     * 与 formatCount 相同，"万"保留两位小数，如 12345 -> 1.23万
     */
    public static String formatCountWithDecimals(Context context, long count) {
        if (Math.abs(count) < WAN) {
            return String.valueOf(count);
        }
        // RoundingMode.DOWN cuts toward zero: 12399 gives 1.2399, kept as 1.23 and never 1.24;
        // -12399 gives -1.23.
        return stripZeros(BigDecimal.valueOf(count).divide(BigDecimal.valueOf(WAN), 2, RoundingMode.DOWN)) + WAN_UNIT;
    }

    public static String formatWanCount(long count) {
        if (Math.abs(count) < WAN) {
            return String.valueOf(count);
        }
        // Trace: 12345 -> 1.2345 -> 1.2 -> "1.2万"; 10000 -> 1.0 -> stripZeros -> "1万"; 19999 ->
        // 1.9, so the value shown never exceeds the real count.
        return stripZeros(BigDecimal.valueOf(count).divide(BigDecimal.valueOf(WAN), 1, RoundingMode.DOWN)) + WAN_UNIT;
    }

    /**
     * 金额带单位，如 "1.2万喵币"
     */
    public static String formatWonUnit(Context context, int cash) {
        String amount = formatWanCount(cash);
        // Without a context only the number comes back, such as "1.2万" with no coin unit.
        return context == null ? amount : context.getString(R.string.coin_num, amount);
    }

    public static String formatOneDecimal(float value) {
        // Going through Float.toString keeps the short decimal the float prints as: 2.05f becomes
        // 2.05 and rounds to 2.1, while new BigDecimal(2.05f) would hold 2.0499999... and round to
        // 2.0. stripZeros then turns 3.0 into "3".
        return stripZeros(new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP));
    }

    public static String formatInteger(float value) {
        // Math.round(float) rounds halves toward positive infinity: 2.5 -> 3, -2.5 -> -2.
        return String.valueOf(Math.round(value));
    }

    public static float roundToTwoDecimals(float value) {
        // Rounding works on the printed decimal, so 1.005f rounds to 1.01, but the result is
        // stored as the nearest float to 1.01.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * diff 占 sum 的百分比，一位小数；sum 为 0 时为 "0"
     */
    public static String formatPercent(float sum, float diff) {
        // Only an exact zero is caught; otherwise diff 25 of sum 200 gives 12.5 -> "12.5", and 1
        // of 3 gives 33.333334 -> "33.3".
        if (sum == 0) {
            return "0";
        }
        return formatOneDecimal(diff / sum * 100f);
    }

    /**
     * Drops trailing zeros, so 1.0 prints "1" and 1.20 prints "1.2". A negative scale, as when 100
     * is stripped to 1E+2, is reset to 0 before printing, giving "100".
     */
    private static String stripZeros(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }

    // ---------------------------------------------------------------- 时间

    /**
     * 秒数写成 mm:ss（写入 buffer 并返回），调用方先清空 buffer
     */
    public static String formatDurationMinutes(long seconds, StringBuffer buffer) {
        // Negative input shows as 00:00. Minutes are not capped at 59, so 3725 s gives "62:05".
        long s = Math.max(seconds, 0);
        buffer.append(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
        return buffer.toString();
    }

    /**
     * 秒数写成 mm:ss，超过一小时为 HH:mm:ss（写入 buffer 并返回）
     */
    public static String getTime(long seconds, StringBuffer buffer) {
        long s = Math.max(seconds, 0);
        // Hours are added only from 3600 s on: 3725 -> "01:02:05", 3599 -> "59:59"; more than 99
        // hours prints with more digits.
        if (s >= 3600) {
            buffer.append(String.format(Locale.US, "%02d:", s / 3600));
        }
        buffer.append(String.format(Locale.US, "%02d:%02d", s % 3600 / 60, s % 60));
        return buffer.toString();
    }

    // ---------------------------------------------------------------- 文本

    /**
     * 去掉结构体字符串里的 '\0' 和首尾空白；null 为 ""
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // Removes every NUL, not only trailing ones, then trims; trim drops any character up to
        // U+0020 at either end.
        return text.replace("\0", "").trim();
    }

    public static String formatText(String text) {
        // Cleans first and unescapes after, so a &nbsp; at either end becomes a space that is
        // kept.
        return unescape(format(text));
    }

    /**
     * 还原 HTML 转义字符
     */
    public static String unescape(String text) {
        if (TextUtils.isEmpty(text)) {
            // Empty text comes back as the same empty string; null becomes "".
            return text == null ? "" : text;
        }
        // &amp; is replaced last so an escaped entity stays literal: "&amp;lt;" becomes "&lt;",
        // not "<". Only these six entities are handled.
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    /**
     * 聊天内容：换行与制表符换成空格，去掉首尾空白
     */
    public static String sanitizeText(String text) {
        if (text == null) {
            return "";
        }
        // A run of any mix of CR, LF and tab becomes one space: "a\r\n\tb" -> "a b". Runs of
        // ordinary spaces are kept.
        return text.replaceAll("[\\r\\n\\t]+", " ").trim();
    }

    public static String trimWhitespace(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * 超过 maxLength 个字符时截断并加 "..."；null 为 ""
     */
    public static String truncateText(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        // Length counts UTF-16 chars, and a longer text comes back at maxLength + 3 chars.
        // maxLength must not be negative, or substring throws for any non-null text.
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * 手机号按 3-4-4 分段，如 138 0013 8000
     */
    public static String formatPhoneNumber(String phone) {
        // Only the length is checked, not the digits; any other input, null included, comes back
        // unchanged. Unlike isPhoneNumber there is no trim, so " 13800138000" is returned as is.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * 两段文字各自的字号（sp）和颜色，从 splitIndex 处分开
     */
    public static void setTwoPartText(TextView view, String text, int splitIndex, int firstSize, int firstColor,
                                      int secondSize, int secondColor) {
        if (view == null || text == null) {
            return;
        }
        // splitIndex is clamped to the text: -3 gives 0, and 99 on a 5-char text gives 5, leaving
        // one part empty.
        int split = Math.max(0, Math.min(splitIndex, text.length()));
        SpannableString span = new SpannableString(text);
        // The true flag makes AbsoluteSizeSpan read the size in density-independent pixels.
        // Exclusive spans do not widen to text inserted at their edges.
        span.setSpan(new AbsoluteSizeSpan(firstSize, true), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(firstColor), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(secondSize, true), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(secondColor), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    // ---------------------------------------------------------------- 校验

    public static boolean isNumeric(String text) {
        // Empty text fails because + needs at least one digit. There is no length limit, so a long
        // digit string passes even if it would not fit a long.
        return text != null && DIGITS.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        // The text is trimmed before matching, so surrounding spaces are accepted.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isLettersOrDigitsOnly(String text) {
        // ASCII letters and digits only; empty text, spaces and Chinese characters fail.
        return text != null && LETTERS_OR_DIGITS.matcher(text).matches();
    }
}
