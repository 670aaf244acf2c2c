/*
 * Stateless OnError with one shared instance that answers each error with the result of
 * TopLayerClickFragment.handleError for that throwable.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;

public final class TopLayerClickErrorHandler implements OnError {

    public static final TopLayerClickErrorHandler INSTANCE = new TopLayerClickErrorHandler();

    private TopLayerClickErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return TopLayerClickFragment.handleError(throwable);
    }
}
