/*
 * Binds one EditProfileFragment to an OnError callback. Each throwable goes, with that fragment,
 * to EditProfileFragment.handleUploadError, and its boolean result is returned unchanged.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class EditProfileFragmentErrorPredicate implements OnError {
    public final EditProfileFragment fragment;

    public EditProfileFragmentErrorPredicate(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable e) {
        return EditProfileFragment.handleUploadError(this.fragment, e);
    }
}
