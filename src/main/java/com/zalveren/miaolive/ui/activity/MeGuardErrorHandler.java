/*
 * Stateless error callback shared through INSTANCE. Each error goes straight to
 * MeGuardActivity.onRequestError, and that method's result is returned unchanged.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeGuardErrorHandler implements OnError {
    public static final MeGuardErrorHandler INSTANCE;

    static {
        MeGuardErrorHandler meGuardErrorHandler = new MeGuardErrorHandler();
        INSTANCE = meGuardErrorHandler;
    }

    private MeGuardErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
    return MeGuardActivity.onRequestError(th);
    }
}
