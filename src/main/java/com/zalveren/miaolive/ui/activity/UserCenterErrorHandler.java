/*
 * Stores a user index and passes it with each error to UserCenterActivity.onRequestError,
 * returning that method's result.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class UserCenterErrorHandler implements OnError {
    public final int userIdx;

    public UserCenterErrorHandler(int i) {
        this.userIdx = i;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return UserCenterActivity.onRequestError(this.userIdx, th);
    }
}
