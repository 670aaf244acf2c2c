/*
 * Wraps PhoneActionFinishFragment.onRegisterError as an OnError singleton. The private constructor
 * leaves INSTANCE as the only object, which forwards throwables and returns the boolean.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneActionFinishFragmentErrorPredicate implements OnError {
    public static final PhoneActionFinishFragmentErrorPredicate INSTANCE = new PhoneActionFinishFragmentErrorPredicate();

    private PhoneActionFinishFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return PhoneActionFinishFragment.onRegisterError(e);
    }
}
