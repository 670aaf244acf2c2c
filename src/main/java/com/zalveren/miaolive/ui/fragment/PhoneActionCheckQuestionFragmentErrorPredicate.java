/*
 * Adapts PhoneActionCheckQuestionFragment.onCheckQuestionError to OnError through one shared
 * stateless INSTANCE. Each throwable is forwarded untouched, and the boolean result is returned
 * directly.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneActionCheckQuestionFragmentErrorPredicate implements OnError {
    public static final PhoneActionCheckQuestionFragmentErrorPredicate INSTANCE = new PhoneActionCheckQuestionFragmentErrorPredicate();

    private PhoneActionCheckQuestionFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return PhoneActionCheckQuestionFragment.onCheckQuestionError(e);
    }
}
