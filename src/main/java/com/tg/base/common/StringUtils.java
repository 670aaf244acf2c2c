/*
 * Null-safe emptiness checks on CharSequence values. isNotEmpty and isNonZeroText build on
 * isEmpty.
 */
package com.tg.base.common;

public class StringUtils {
    /**
     * @param str String to check
     * @return {@code true} if the string is null or 0-length
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNonZeroText(CharSequence text) {
        // "0".equals only matches a String, so a StringBuilder holding "0" counts as non-zero. "0"
        // gives false, while "00" and " 0" give true.
        return isNotEmpty(text) && !"0".equals(text);
    }

    /**
     * <p>Checks if a String is not empty ("") and not null.</p>
     * <p>
     * <pre>
     * StringUtils.isNotEmpty(null)      = false
     * StringUtils.isNotEmpty("")        = false
     * StringUtils.isNotEmpty(" ")       = true
     * StringUtils.isNotEmpty("bob")     = true
     * StringUtils.isNotEmpty("  bob  ") = true
     * </pre>
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is not empty and not null
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
