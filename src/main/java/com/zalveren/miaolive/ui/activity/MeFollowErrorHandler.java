/*
 * Binds one MeFollowActivity and routes each request failure to the static
 * MeFollowActivity.onRequestError with it, returning that method's result.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeFollowErrorHandler implements OnError {
    public final MeFollowActivity activity;


    public MeFollowErrorHandler(MeFollowActivity meFollowActivity) {
        this.activity = meFollowActivity;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
    return MeFollowActivity.onRequestError(this.activity, th);
    }
}
