/*
 * OnError tied to one TopLayerFragmentImpl given at construction; each error goes to
 * TopLayerFragmentImpl.handleError together with that fragment, and its boolean is returned.
 */
package com.zalveren.miaolive.live;

import com.tg.base.net.callback.OnError;

public final class TopLayerFragmentImplErrorHandler implements OnError {

    public final TopLayerFragmentImpl fragment;

    public TopLayerFragmentImplErrorHandler(TopLayerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return TopLayerFragmentImpl.handleError(fragment, throwable);
    }
}
