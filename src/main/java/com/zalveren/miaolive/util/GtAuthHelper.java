/*
 * Call setAuthCallback before startAuth; startAuth posts the code request and keeps its
 * subscription in request, and onSent or onFailed then runs on the main thread, each first
 * checking that the fragment still has an activity.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.GeetAuth;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Sends a phone verification code for a screen. The request carries the number, its country
 * code, the send type (1 register, 2 bind, 4 reset password) and, for binding, the user's uid and
 * idx. On success the callback gets the server's answer; a failure shows its message. A screen
 * that has left its activity hears nothing.
 */
public class GtAuthHelper {

    public interface AuthCallback {
        void onSuccess(String token);
    }

    /**
     * Used only to check, when a result arrives, whether the screen still has an activity.
     */
    private final Fragment fragment;
    private final Context context;
    private AuthCallback authCallback;
    private Disposable request;

    public GtAuthHelper(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    /**
     * A request still running is dropped, so only the latest one answers.
     */
    public void startAuth(GeetAuth auth) {
        // A missing auth or context sends nothing and leaves any running request untouched.
        if (auth == null || context == null) {
            return;
        }
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        // userId and userIdx are sent for every send type; what they hold depends on the GeetAuth
        // the caller built.
        request = RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/SendVerifyCode"))
                .b("phone", auth.getPhoneNum())
                .b("telAreaNo", auth.getGlobalRoam())
                .b("sendType", auth.getSendType())
                .b("userId", auth.getUserId())
                .b("userIdx", auth.getUserIdx())
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSent, this::onFailed);
    }

    private void onSent(String token) {
        // Without a callback the answer is dropped silently.
        if (fragment.getActivity() == null || authCallback == null) {
            return;
        }
        authCallback.onSuccess(token);
    }

    private void onFailed(Throwable throwable) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Failures only show a toast; the callback is never told.
        ToastUtils.showToast(throwable.getMessage());
    }
}
