/*
 * Error callback for a follow request. It keeps both the owning MeFollowActivity and the item
 * position, so MeFollowActivity.onFollowRequestError receives the activity, the position and the
 * throwable.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class MeFollowFollowErrorHandler implements OnError {
    public final MeFollowActivity activity;

    public final int position;

    public MeFollowFollowErrorHandler(MeFollowActivity meFollowActivity, int i) {
        this.activity = meFollowActivity;
        this.position = i;
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
        return MeFollowActivity.onFollowRequestError(this.activity, this.position, th);
    }
}
