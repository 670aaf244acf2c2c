package com.zalveren.miaolive.third.auth;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the app's QQ sign-in bridge (QQ Connect SDK login, not available in this build).
 * A sign-in ends at once with a failure through the listener; results handed back by the QQ SDK go
 * to the same listener.
 */
public class QqAuth extends ShareHandler {

    public final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (authListener != null) {
                authListener.onLoginError("QQ sign-in is not available in this build");
            }
        }

        @Override
        public void onError(UiError error) {
            if (authListener != null) {
                authListener.onLoginError(String.valueOf(error));
            }
        }

        @Override
        public void onCancel() {
            if (authListener != null) {
                authListener.onLoginCancel();
            }
        }

        @Override
        public void onWarning(int code) {
        }
    };

    /** The same listener, under the name the tourist pages use. */
    public final IUiListener listener = uiListener;

    public QqAuth(FacebookLoginListener authListener) {
        super(authListener);
    }

    @Override
    public boolean login(Activity activity) {
        uiListener.onComplete(null);
        return false;
    }
}
