package com.zalveren.miaolive.util;

import android.content.Context;

import com.tg.base.common.ToastUtils;

/**
 * Short toasts, through the app's shared ToastUtils.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void show(String message) {
        ToastUtils.showToast(message);
    }

    public static void show(Context context, String message) {
        ToastUtils.showToast(message);
    }

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void showToast(String message) {
        ToastUtils.showToast(message);
    }
}
