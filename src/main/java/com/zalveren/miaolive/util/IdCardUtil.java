package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.ToastUtils;
import com.zalveren.multiwater.R;

import java.util.regex.Pattern;

/**
 * Checks a mainland resident ID number: 18 characters (17 digits and a check character computed
 * from them, ISO 7064 MOD 11-2), or the old 15-digit form. A bad number asks for the ID again.
 */
public final class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern OLD_FORM = Pattern.compile("^\\d{15}$");
    private static final Pattern NEW_FORM = Pattern.compile("^\\d{17}[\\dXx]$");

    private IdCardUtil() {
    }

    public static boolean checkIdNumber(Context context, String idNumber) {
        boolean valid = isValid(idNumber);
        if (!valid) {
            ToastUtils.showToast(R.string.input_idcard);
        }
        return valid;
    }

    public static boolean isValid(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim();
        if (OLD_FORM.matcher(id).matches()) {
            return true;
        }
        if (!NEW_FORM.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
