/*
 * Second stateless PhoneActionCaptchaFragment adapter. It has the same shape as the verify-error
 * one but routes throwables to onBindError and returns its boolean.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneActionCaptchaFragmentErrorPredicate2 implements OnError {
    public static final PhoneActionCaptchaFragmentErrorPredicate2 INSTANCE = new PhoneActionCaptchaFragmentErrorPredicate2();

    private PhoneActionCaptchaFragmentErrorPredicate2() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return PhoneActionCaptchaFragment.onBindError(e);
    }
}
