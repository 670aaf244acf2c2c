/*
 * Keeps just an item position and passes each error, with that position, to
 * MeFollowActivity.onItemRequestError, returning its result.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeFollowPositionErrorHandler implements OnError {
    public final int position;


    public MeFollowPositionErrorHandler(int i) {
        this.position = i;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
      return MeFollowActivity.onItemRequestError(this.position, th);
    }
}
