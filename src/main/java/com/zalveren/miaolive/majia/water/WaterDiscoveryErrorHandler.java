/*
 * Adapts the OnError network callback to WaterDiscoveryFragment by passing each error, with the
 * held fragment, to its static shouldHandleError and returning that answer.
 */
package com.zalveren.miaolive.majia.water;

import com.tg.base.net.callback.OnError;

public final class WaterDiscoveryErrorHandler implements OnError {
    public final WaterDiscoveryFragment fragment;

    public WaterDiscoveryErrorHandler(WaterDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return WaterDiscoveryFragment.shouldHandleError(this.fragment, th);
    }
}
