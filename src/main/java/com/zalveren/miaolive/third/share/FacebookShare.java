/*
 * An Activity that hosts a Facebook link-share dialog and receives its result. onCreate reads the
 * share type and URL from the launching intent and, for the supported types, opens the dialog with
 * a callback registered on the callback manager. onActivityResult forwards the returned result to
 * that manager, so the callback posts an EventShare marked success, cancel or fail, and then the
 * Activity closes itself.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

/**
 * 用来处理Activity返回
 */
public class FacebookShare extends Activity {
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type defaults to 1 when the extra is absent, and 1 is one of the types that shares.
        int shareType = getIntent().getIntExtra("type", 1);
        String url = getIntent().getStringExtra("share_url");
        // The callback manager is created before the URL check, so it already exists in every path
        // that can reach onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        // A missing URL returns without calling finish, so the Activity stays open with nothing
        // shown.
        if (url == null) {
            return;
        }
        switch (shareType) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
                showLink2Facebook(this, url);
                break;
            default:
                // Any other type closes the Activity at once, with no dialog and no event.
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish runs whatever the request code, so the Activity closes after the first result it
        // receives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    public void showLink2Facebook(Activity activity, String fbDeepLink) {
        // An empty link returns without showing a dialog or posting an event.
        if (TextUtils.isEmpty(fbDeepLink)) {
            return;
        }

        // One EventShare is captured by all three callbacks; whichever fires marks its outcome and
        // posts it.
        final EventShare shareEvent = new EventShare();
        shareEvent.setType(EventShare.ShareType.FACEBOOK);

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                onShareResult((Sharer.Result) o);
            }

            public void onShareResult(Sharer.Result result) {
                shareEvent.setSuccess();
                EventBus.getDefault().post(shareEvent);
            }

            @Override
            public void onCancel() {
                shareEvent.setCancel();
                EventBus.getDefault().post(shareEvent);
            }

            @Override
            public void onError(FacebookException e) {
                shareEvent.setFail();
                EventBus.getDefault().post(shareEvent);
            }
        });

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(fbDeepLink))
                .build();

        // AUTOMATIC lets the SDK choose between the native app dialog and its web fallback.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }
}
