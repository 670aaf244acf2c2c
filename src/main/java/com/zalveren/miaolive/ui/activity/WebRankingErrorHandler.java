/*
 * Stateless singleton error callback for the rank-config request in WebRankingActivity. It
 * delegates to that activity's static onRequestError, so all error policy stays in one place.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class WebRankingErrorHandler implements OnError {
    public static final WebRankingErrorHandler INSTANCE;

    static {
        WebRankingErrorHandler webRankingErrorHandler = new WebRankingErrorHandler();
        INSTANCE = webRankingErrorHandler;
    }

    private WebRankingErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) {
    // Always returns true, because WebRankingActivity.onRequestError does nothing else.
    return WebRankingActivity.onRequestError(th);
    }
}
