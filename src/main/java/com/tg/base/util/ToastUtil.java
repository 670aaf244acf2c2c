/*
 * Stateless wrapper that takes a string resource id only and passes it on to ToastUtils.showToast.
 */
package com.tg.base.util;

import com.tg.base.common.ToastUtils;

/**
 * Short toasts; the same as ToastUtils.showToast, under the name some screens use.
 */
public class ToastUtil {

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }
}
