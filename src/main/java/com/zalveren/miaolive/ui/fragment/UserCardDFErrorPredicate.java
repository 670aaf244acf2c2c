/*
 * Shared stateless OnError INSTANCE routing each throwable to UserCardDF.onUserInfoError. Its
 * boolean is returned directly, and the private constructor blocks other instances.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardDFErrorPredicate implements OnError {
    public static final UserCardDFErrorPredicate INSTANCE = new UserCardDFErrorPredicate();

    private UserCardDFErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return UserCardDF.onUserInfoError(e);
    }
}
