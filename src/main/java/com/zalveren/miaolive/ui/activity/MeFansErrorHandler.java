/*
 * Error callback bound to one MeFansActivity. It hands each failure to
 * MeFansActivity.onRequestError with that activity and returns its result.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeFansErrorHandler implements OnError {
    public final MeFansActivity activity;


    public MeFansErrorHandler(MeFansActivity meFansActivity) {
        this.activity = meFansActivity;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
      return MeFansActivity.onRequestError(this.activity, th);
    }
}
