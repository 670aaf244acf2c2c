package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;

/**
 * Stateless forwarder with one shared instance; the result comes from
 * TopLayerFragmentImpl.handleFollowError.
 */
public final class TopLayerFragmentImplAnonErrorHandler implements OnError {

    public static final TopLayerFragmentImplAnonErrorHandler INSTANCE = new TopLayerFragmentImplAnonErrorHandler();

    private TopLayerFragmentImplAnonErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return TopLayerFragmentImpl.handleFollowError(throwable);
    }
}
