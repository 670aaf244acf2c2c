// Stand-in for the Facebook SDK's ShareDialog. There is no Facebook service in this build: show
// answers the registered callback with onError, "not available", and opens nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        // No dialog is ever shown, so the activity is not kept.
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content, Mode mode) {
        if (callback != null) {
            // Answered before show returns; the SDK answers later, through
            // CallbackManager.onActivityResult, after its dialog closes.
            callback.onError(new FacebookException("Facebook share is not available"));
        }
    }
}
