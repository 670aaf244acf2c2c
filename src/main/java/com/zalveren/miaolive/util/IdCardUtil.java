/*
 * Validates 18-character ID numbers in three steps (format, birth date, then check character) and
 * toasts on failure; any one step can reject on its own.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.ToastUtils;

import java.util.Calendar;

/**
 * 居民身份证号码校验（18 位，含出生日期与校验码）
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Shows a toast and returns false when the number is not a valid 18-digit ID number.
     */
    public static boolean checkIdNumber(Context context, String idNumber) {
        if (isValid(idNumber)) {
            return true;
        }
        ToastUtils.showToast("身份证号码不正确");
        return false;
    }

    private static boolean isValid(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        // Trimming and upper-casing accept surrounding spaces and a lower-case x.
        String id = idNumber.trim().toUpperCase();
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        // Non-lenient, the calendar throws on out-of-range fields such as month 13 or day 31 of
        // month 4 when the time is computed.
        birth.setLenient(false);
        try {
            birth.clear();
            birth.set(year, month - 1, day);
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (year < 1900 || birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits modulo 11 indexes CHECK_CODES; a remainder of 2,
        // for example, requires X as the last character.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }
}
