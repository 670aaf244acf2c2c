/*
 * Routes every toast request to com.d.a.h.a. init passes it the Application, and the show methods
 * pass it the text. Resource ids are resolved to strings through the BaseApplication instance
 * first.
 */
package com.tg.base.common;

import android.app.Application;
import android.content.Context;

import com.tg.base.base.BaseApplication;

public class ToastUtils {

    public static void init(Application app) {
        com.d.a.h.a(app);
    }

    public static boolean showToast(int resID) {
        return showToast(resID, false);
    }

    public static boolean showToast(int resID, boolean duration) {
        return showToast(BaseApplication.getInstance().getString(resID), duration);
    }

    public static boolean showToast(CharSequence fmt) {
        return showToast(fmt, false);
    }

    public static boolean showToast(CharSequence fmt, boolean duration) {
        // The duration flag is ignored, and the method always returns true.
        com.d.a.h.a(fmt);
        return true;
    }

    public static void show(CharSequence fmt) {
        showToast(fmt);
    }

    /**
     * The context argument is not used.
     */
    public static void showToast(Context context, CharSequence fmt) {
        com.d.a.h.a(fmt);
    }

}
