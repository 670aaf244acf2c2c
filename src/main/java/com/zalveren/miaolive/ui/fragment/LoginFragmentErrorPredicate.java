/*
 * Captures a LoginFragment and a String at construction, then passes both with each throwable to
 * LoginFragment.handleLoginFailure and returns its boolean. Each distinct String needs its own
 * instance.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class LoginFragmentErrorPredicate implements OnError {
    public final LoginFragment fragment;
    public final String value;

    public LoginFragmentErrorPredicate(LoginFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return LoginFragment.handleLoginFailure(this.fragment, this.value, e);
    }
}
