/*
 * Static holder with no instances. The method takes the OnError to run as its first argument, so
 * any implementation can share this body.
 */
package com.tg.base.net.callback;

import android.text.TextUtils;

import com.tg.base.common.ToastUtils;

/**
 * Body of OnError's default accept, also called by the compiled lambda classes that implement
 * OnError: unhandled errors are printed and their message is shown as a toast.
 */
public final class OnError$_CC {

    private OnError$_CC() {
    }

    public static void $default$accept(OnError onError, Throwable throwable) throws Exception {
        if (onError.onError(throwable)) {
            return;
        }
        throwable.printStackTrace();
        String message = throwable.getMessage();
        // A null or empty message still prints the stack trace but shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }
}
