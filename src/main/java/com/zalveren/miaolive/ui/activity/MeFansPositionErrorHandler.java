/*
 * Carries only a list position, with no activity reference, and forwards each error with that
 * position to MeFansActivity.onItemRequestError.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeFansPositionErrorHandler implements OnError {
    public final int position;


    public MeFansPositionErrorHandler(int i) {
        this.position = i;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
      return MeFansActivity.onItemRequestError(this.position, th);
    }
}
