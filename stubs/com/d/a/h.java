package com.d.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Stand-in for Hjq ToastUtils (obfuscated name {@code com.d.a.h}; not served): init(application)
 * then show(text), which shows a short Toast on the main thread from any thread.
 */
public final class h {

    private static Application sApplication;
    private static Toast sToast;
    private static Handler sHandler;

    private h() {
    }

    /** ToastUtils.init(application) */
    public static void a(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    /** ToastUtils.show(text): an empty text shows nothing; a new toast replaces the one showing. */
    public static void a(CharSequence text) {
        if (sApplication == null) throw new IllegalStateException("ToastUtils is not initialized");
        if (TextUtils.isEmpty(text)) return;
        Runnable show = () -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else sHandler.post(show);
    }
}
