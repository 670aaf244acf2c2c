/*
 * Carries one UserCardDF instance so failures reach UserCardDF.onGuardError together with it. That
 * method's boolean is the callback's result.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class UserCardDFErrorPredicate2 implements OnError {
    public final UserCardDF fragment;

    public UserCardDFErrorPredicate2(UserCardDF fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return UserCardDF.onGuardError(this.fragment, e);
    }
}
