/*
 * Exposes TouristBindBaseFragment.onThirdLoginError as a stateless shared OnError INSTANCE.
 * Because onError declares Exception, any exception from that method reaches the caller of
 * onError.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class LoginErrorPredicate implements OnError {
    public static final LoginErrorPredicate INSTANCE = new LoginErrorPredicate();

    private LoginErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return TouristBindBaseFragment.onThirdLoginError(e);
    }
}
