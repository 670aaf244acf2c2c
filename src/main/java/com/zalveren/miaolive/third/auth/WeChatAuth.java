/*
 * Runs WeChat sign-in through the WeChat SDK and EventBus. login registers the app, subscribes
 * this object and sends an auth request. The answer arrives as a SendAuth.Resp event, and onEvent
 * unsubscribes and maps its error code to the listener. release removes the subscription and
 * detaches the API.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * WeChat sign-in. WeChat answers the WXEntryActivity, which posts the SendAuth.Resp on the
 * EventBus; the code it carries goes to the listener as the token.
 */
public class WeChatAuth extends ShareHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    public WeChatAuth(FacebookLoginListener authListener) {
        super(authListener);
    }

    /** False when WeChat is not installed, so no sign-in started. */
    @Override
    public boolean login(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        // Returns before subscribing, so when WeChat is missing nothing is left registered on
        // EventBus.
        if (!api.isWXAppInstalled()) {
            return false;
        }
        // EventBus rejects a second registration of the same subscriber, so a repeated login needs
        // this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        return api.sendReq(req);
    }

    @Subscribe
    public void onEvent(SendAuth.Resp resp) {
        // Unregistering comes first, so each login handles at most one response, even after the
        // listener is gone.
        EventBus.getDefault().unregister(this);
        if (authListener == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The authorization code is passed as the token, and the id and nick are left
                // empty.
                authListener.onLoginSuccess("", resp.code, "");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                authListener.onLoginCancel();
                break;
            default:
                authListener.onLoginError(resp.errStr);
                break;
        }
    }

    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (api != null) {
            api.detach();
        }
        super.release();
    }
}
