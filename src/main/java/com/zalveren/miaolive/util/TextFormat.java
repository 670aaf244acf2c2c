package com.zalveren.miaolive.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formats numbers, times and names for display, and checks typed text.
 */
public final class TextFormat {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$|^\\d{6,15}$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+$");
    private static final long WAN = 10_000L;

    private TextFormat() {
    }

    private static boolean isChinese(Context context) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        return "zh".equals(locale.getLanguage());
    }

    /** 12345 shows as "1.2万" in Chinese and "12.3K" otherwise; smaller counts as they are. */
    public static String formatCount(Context context, Number count) {
        long value = count == null ? 0 : count.longValue();
        if (isChinese(context)) {
            return value >= WAN ? formatOneDecimal(value / (float) WAN) + "万" : String.valueOf(value);
        }
        if (value >= 1_000_000L) {
            return formatOneDecimal(value / 1_000_000f) + "M";
        }
        return value >= 1000 ? formatOneDecimal(value / 1000f) + "K" : String.valueOf(value);
    }

    /** As formatCount, for counts shown on an activity page. */
    public static String formatCountWithActivity(Context context, Number count) {
        return formatCount(context, count);
    }

    /** As formatCount, with two decimals for the shortened form. */
    public static String formatCountWithDecimals(Context context, Number count) {
        double value = count == null ? 0 : count.doubleValue();
        if (isChinese(context)) {
            return value >= WAN ? new DecimalFormat("0.##").format(value / WAN) + "万" : new DecimalFormat("0.##").format(value);
        }
        return value >= 1000 ? new DecimalFormat("0.##").format(value / 1000) + "K" : new DecimalFormat("0.##").format(value);
    }

    /** Counts of ten thousand and up in 万: 123456 shows as "12.3万". */
    public static String formatWanCount(Number count) {
        long value = count == null ? 0 : count.longValue();
        return value >= WAN ? formatOneDecimal(value / (float) WAN) + "万" : String.valueOf(value);
    }

    /** An amount of money in 万 when it is that large. */
    public static String formatWonUnit(Context context, Number amount) {
        return formatWanCount(amount);
    }

    /** One decimal, without a trailing ".0": 12.34 gives "12.3", 12 gives "12". */
    public static String formatOneDecimal(Number value) {
        return new DecimalFormat("0.#").format(value == null ? 0 : value.doubleValue());
    }

    /** Rounded to a whole number. */
    public static String formatInteger(Number value) {
        return String.valueOf(Math.round(value == null ? 0 : value.doubleValue()));
    }

    public static float roundToTwoDecimals(Number value) {
        return new BigDecimal(value == null ? 0 : value.doubleValue()).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** part as a percentage of total, one decimal; "0" when total is 0. */
    public static String formatPercent(Number total, Number part) {
        double t = total == null ? 0 : total.doubleValue();
        if (t == 0) {
            return "0";
        }
        return formatOneDecimal(part.doubleValue() * 100 / t);
    }

    /** Seconds as "mm:ss" (or "h:mm:ss"), written into the buffer and returned. */
    public static String getTime(Number seconds, StringBuffer buffer) {
        long total = Math.max(0, seconds == null ? 0 : seconds.longValue());
        buffer.setLength(0);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        if (hours > 0) {
            buffer.append(hours).append(':');
        }
        buffer.append(minutes < 10 ? "0" : "").append(minutes).append(':').append(secs < 10 ? "0" : "").append(secs);
        return buffer.toString();
    }

    /** Seconds as "m:ss" of whole minutes, written into the buffer and returned. */
    public static String formatDurationMinutes(Number seconds, StringBuffer buffer) {
        long total = Math.max(0, seconds == null ? 0 : seconds.longValue());
        buffer.setLength(0);
        buffer.append(total / 60).append(':');
        long secs = total % 60;
        buffer.append(secs < 10 ? "0" : "").append(secs);
        return buffer.toString();
    }

    /** Cuts a name to maxLength characters, with "..." when cut. */
    public static String truncateText(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /** Trims spaces, including full-width ones, from both ends. */
    public static String trimWhitespace(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }

    /** Line breaks and control characters become spaces, and the text is trimmed. */
    public static String sanitizeText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\p{Cntrl}\u2028\u2029]", " ").trim();
    }

    /** Decodes HTML entities (&amp;, &lt;, &#39; ...) the server escapes names with. */
    public static String unescape(String text) {
        if (TextUtils.isEmpty(text)) {
            return text == null ? "" : text;
        }
        return Html.fromHtml(text).toString();
    }

    /** A name read from a message: entities decoded and blanks trimmed. */
    public static String format(String text) {
        return trimWhitespace(unescape(text));
    }

    public static String formatText(String text) {
        return format(text);
    }

    /** "13812345678" as "138 1234 5678". */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * True when the text is made of digits only: the callers reject a password of plain digits
     * and read an order id as a number with it.
     */
    public static boolean isLettersOrDigitsOnly(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /** Shows text in two parts split at splitIndex, each with its own size (sp) and colour. */
    public static void setTwoPartText(TextView view, String text, int splitIndex, int firstSizeSp, int firstColor,
                                      int secondSizeSp, int secondColor) {
        if (text == null) {
            view.setText("");
            return;
        }
        int split = Math.max(0, Math.min(splitIndex, text.length()));
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(firstSizeSp, true), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(firstColor), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(secondSizeSp, true), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(secondColor), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }
}
