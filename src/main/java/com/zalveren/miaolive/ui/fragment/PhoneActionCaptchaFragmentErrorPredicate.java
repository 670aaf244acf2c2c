/*
 * Stateless shared INSTANCE adapting PhoneActionCaptchaFragment.onVerifyError to OnError. Each
 * throwable is handed over, and the boolean comes back unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneActionCaptchaFragmentErrorPredicate implements OnError {
    public static final PhoneActionCaptchaFragmentErrorPredicate INSTANCE = new PhoneActionCaptchaFragmentErrorPredicate();

    private PhoneActionCaptchaFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return PhoneActionCaptchaFragment.onVerifyError(e);
    }
}
