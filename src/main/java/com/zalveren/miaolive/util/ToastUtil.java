/*
 * Both methods pass a string resource id unchanged to ToastUtils.showToast; they differ only in
 * name.
 */
package com.zalveren.miaolive.util;

import com.tg.base.common.ToastUtils;

/**
 * Short toasts; the same as ToastUtils.showToast, under the names some screens use.
 */
public class ToastUtil {

    public static void show(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }
}
