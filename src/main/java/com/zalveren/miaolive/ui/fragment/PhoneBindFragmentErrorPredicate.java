/*
 * Turns PhoneBindFragment.onBindError into a shared OnError INSTANCE. Because onError declares
 * Exception, anything the handler throws escapes to the caller.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class PhoneBindFragmentErrorPredicate implements OnError {
    public static final PhoneBindFragmentErrorPredicate INSTANCE = new PhoneBindFragmentErrorPredicate();

    private PhoneBindFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) throws Exception {
        return PhoneBindFragment.onBindError(e);
    }
}
