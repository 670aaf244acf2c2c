package com.zalveren.miaolive.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.GeetAuth;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Sends the SMS verification code for a phone action (bind, register, password reset): the
 * server checks the request and sends the code; the callback hears of it so the page can start its
 * countdown. The server's refusal is shown as a toast. (The captcha step that the GeeTest service
 * adds before the request has no SDK in this build, so the request goes straight to the server.)
 */
public class GtAuthHelper {

    /** The code was sent to the phone number. */
    public interface AuthCallback {
        void onSuccess(String result);
    }

    private final Fragment host;
    private final Context context;
    private AuthCallback authCallback;
    private Disposable request;

    public GtAuthHelper(Fragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    public void startAuth(GeetAuth auth) {
        if (request != null && !request.isDisposed()) {
            return;
        }
        request = RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/SendSmsCode"))
                .b("phone", auth.getPhoneNum())
                .b("globalRoam", auth.getGlobalRoam())
                .b("sendType", auth.getSendType())
                .b("userId", auth.getUserId())
                .b("userIdx", auth.getUserIdx())
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (host.isAdded() && authCallback != null) {
                        authCallback.onSuccess(result);
                    }
                }, throwable -> ToastUtils.showToast(throwable.getMessage()));
    }
}
