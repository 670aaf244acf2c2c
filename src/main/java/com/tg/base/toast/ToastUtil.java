/*
 * Stateless wrappers that each pass straight to the matching ToastUtils.showToast overload: text,
 * a resource id, or text with an explicit Context.
 */
package com.tg.base.toast;

import android.content.Context;

import com.tg.base.common.ToastUtils;

/**
 * Short toasts; the same as ToastUtils.showToast, under the name some screens use.
 */
public class ToastUtil {

    public static void show(CharSequence text) {
        ToastUtils.showToast(text);
    }

    public static void show(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.showToast(context, text);
    }
}
