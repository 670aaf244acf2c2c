/*
 * Stateless shared INSTANCE adapting UserCardDF.onFollowError to OnError. It passes only the
 * throwable, no UserCardDF instance, and returns the handler's boolean.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardDFErrorPredicate3 implements OnError {
    public static final UserCardDFErrorPredicate3 INSTANCE = new UserCardDFErrorPredicate3();

    private UserCardDFErrorPredicate3() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return UserCardDF.onFollowError(e);
    }
}
