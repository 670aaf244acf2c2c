/*
 * Base dialog for signing in through a third-party account. Subclasses set loginType and then
 * start that provider's login. Provider results come in through onActivityResult, which forwards
 * them to the helper matching loginType. The helpers report back through the listener methods this
 * fragment implements: thirdPartyLogin, onAuthCancel and onAuthFailed. thirdPartyLogin sends the
 * provider's tokens and a hashed key to the matching account endpoint, with the wait dialog shown
 * during the request. On success it hands the returned idx and token to UserSessionManager.
 * However the request ends, the fragment and its wait dialog are dismissed.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.third.auth.FacebookLogin;
import com.zalveren.miaolive.third.auth.FacebookLoginListener;
import com.zalveren.miaolive.third.auth.GoogleAuth;
import com.zalveren.miaolive.third.auth.QqAuth;
import com.zalveren.miaolive.third.auth.ShareHandler;
import com.zalveren.miaolive.third.auth.TwitterAuth;
import com.zalveren.miaolive.third.auth.WeiboAuth;
import com.zalveren.miaolive.third.share.QqShareHelper;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class TouristBindBaseFragment extends BaseDialogFragment implements FacebookLoginListener {
    /**
     * Result code from GoogleApiAvailability; Google sign-in is offered only when it equals
     * ConnectionResult.SUCCESS.
     */
    protected int gmsStatus;
    /**
     * Provider code read by thirdPartyLogin and onActivityResult: 1 QQ, 2 WeChat, 3 Weibo, 6
     * Facebook, 7 Twitter, 8 Google, 9 the Huawei endpoint. It must be set before a provider's
     * login starts, because the callbacks branch on it.
     */
    public int loginType;
    /**
     * Holds the QQ or Weibo auth object so onActivityResult can forward results to it and
     * onDestroy can release it.
     */
    public ShareHandler shareHandler;
    protected FacebookLogin facebookHelper;
    protected TwitterAuth twitterHelper;
    protected GoogleAuth googleHelper;
    private boolean roomFlag;
    public WaitDialog waitDialog;
    /**
     * Set to true by the logout dialog and false by the bind dialog; onLoginSuccess and
     * saveLoginState read it when clearing the previous session.
     */
    public boolean logoutMode = true;
    public View.OnClickListener extraClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores which provider was in progress, so a result that arrives after recreation
            // still reaches the right helper in onActivityResult.
            loginType = savedInstanceState.getInt("loginType");
        }
        this.gmsStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getActivity());
        // The Google helper is built only once, and only when Play Services is available.
        // Otherwise googleHelper stays null and the Google button shows a toast instead.
        if (this.gmsStatus == ConnectionResult.SUCCESS && this.googleHelper == null) {
            this.googleHelper = new GoogleAuth(this.getActivity(), this);
        }
        // The Facebook and Twitter helpers are created whether or not Play Services is present;
        // the Twitter one reports back through setListener(this).
        facebookHelper = new FacebookLogin(this);
        twitterHelper = new TwitterAuth(getActivity());
        twitterHelper.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is dereferenced without a check, so this view is built only while the
        // fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.RealNameDialog;
        }
        this.setCancelable(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void thirdPartyLogin(String accessCode, String accessToken, String nick) {
        // 第三方登录
        toggleWaitDialog();
        // The toggleWaitDialog call above shows the wait dialog, or dismisses it if one is already
        // added or showing. The url and params depend on loginType, and each branch adds a key
        // hashed by CryptoUtils over a provider value joined to a fixed suffix.
        String url = "";
        Map<String, String> paramsMap = new LinkedHashMap<>();
        // Weibo, WeChat, QQ and Huawei use getLiveUrl, while Twitter, Facebook and Google use
        // getTwUrl.
        if (loginType == 3) {
            url = UrlConfig.getLiveUrl("/Account/sinaWeiboLogin");
            paramsMap.put("uid", accessCode);
            paramsMap.put("access_token", accessToken);
            paramsMap.put("deviceType", "android");
            // Weibo, QQ and Huawei hash accessCode (the uid or openid); WeChat, Facebook and
            // Google hash the token.
            paramsMap.put("key", CryptoUtils.hash(accessCode + "&login.service.example"));

        } else if (loginType == 2) {
            url = UrlConfig.getLiveUrl("/Account/WeiXinLogin");
            paramsMap.put("code", accessToken);
            paramsMap.put("deviceType", "android");
            paramsMap.put("apptype", "5");
            paramsMap.put("key", CryptoUtils.hash(accessToken + "&login.service.example"));

        } else if (loginType == 1) {
            url = UrlConfig.getLiveUrl("/Account/QQLogin");
            paramsMap.put("openid", accessCode);
            paramsMap.put("access_code", accessToken);
            paramsMap.put("deviceType", "android");
            paramsMap.put("key", CryptoUtils.hash(accessCode + "&login.service.example"));
        } else if (loginType == 9) {
            url = UrlConfig.getLiveUrl("/Account/HuaweiLogin");
            paramsMap.put("openid", accessCode);
            // Only the Huawei branch URL-encodes its token before it goes into the map.
            paramsMap.put("access_code", URLEncoder.encode(accessToken));
            paramsMap.put("deviceType", "android");
            paramsMap.put("key", CryptoUtils.hash(accessCode + "&login.service.example"));
        } else if (loginType == 7) {
            url = UrlConfig.getTwUrl("/Account/Twitter");
            paramsMap.put("token", accessToken);
            paramsMap.put("token_secret", accessCode);
            // Here accessCode carries the token secret and nick the screen name. The key covers
            // "twitter", then the token, "|" and the screen name.
            paramsMap.put("key", CryptoUtils.hash("twitter" + accessToken + "|" + nick + "&login.service.example"));
            paramsMap.put("screen_name", nick);
            paramsMap.put("deviceType", "android");
        } else if (loginType == 6) {
            url = UrlConfig.getTwUrl("/Account/Facebook");
            paramsMap.put("access_code", accessToken);
            paramsMap.put("deviceType", "android");
            paramsMap.put("key", CryptoUtils.hash(accessToken + "&login.service.example"));
        } else if (loginType == 8) {
            url = UrlConfig.getTwUrl("/Account/Google");
            paramsMap.put("access_code", accessToken);
            paramsMap.put("key", CryptoUtils.hash(accessToken + "&login.service.example"));
            paramsMap.put("deviceType", "android");
        }
        // On the main thread the result goes to onLoginSuccess or handleLoginError. doFinally then
        // runs onLoginFlowDone in either case, and also on disposal through RxLife, which binds
        // the subscription to this fragment.
        RxHttpFactory
                .createGetRequest(url)
                .b(paramsMap)
                .b(ThirdUser.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onLoginFlowDone)
                .to(RxLife.toMain(this))
                .subscribe(this::onLoginSuccess, TouristBindBaseFragment::handleLoginError);
    }

    private void onLoginFlowDone() throws Throwable {
        // Closes this login dialog first, then the wait dialog.
        dismiss();
        dismissWaitDialog();
    }

    private void onLoginSuccess(ThirdUser user) throws Throwable {
        // ret == 1 marks a third-party login; it is reported to stats and passed on as
        // isThirdLogin.
        boolean isThirdLogin = user.getRet() == 1;
        if (isThirdLogin) {
            StatsReporter.reportThirdLogin(loginType);
        }
        // The two flags always differ: logoutMode true gives (false, true) and false gives (true,
        // false). Either way, saveLoginState calls logout(false).
        saveLoginState(!logoutMode, logoutMode);
        AppHolder.getInstance().setAreaId(user.getAreaId());
        // Login time is stored in milliseconds since the epoch.
        KvStore.putLong2("login_time", System.currentTimeMillis());
        UserSessionManager sessionManager = UserSessionManager.attach(getActivity());
        sessionManager.setClearOnFail(true);
        // The numeric idx is sent as a string, together with the returned token and the provider
        // code.
        sessionManager.login(String.valueOf(user.getIdx()), user.getToken(), loginType, isThirdLogin, false);
    }

    /**
     * Error handler shared through LoginErrorPredicate: the same as handleLoginError.
     */
    static boolean onThirdLoginError(Throwable e) {
        return handleLoginError(e);
    }

    private static boolean handleLoginError(Throwable throwable) {
        // The error's localized message is read as a server code. A null message becomes "null"
        // and, like any unknown code, shows no toast.
        String errorCode = String.valueOf(throwable.getLocalizedMessage());
        switch (errorCode) {
            case "101":
                ToastUtils.showToast(R.string.parameter_err);
                break;
            case "102":
                ToastUtils.showToast(R.string.third_failed);
                break;
            default:
                break;
        }
        // Returns false for every code.
        return false;
    }

    public void saveLoginState(boolean isLoginBL, boolean logoutMode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // logout receives true only when isLoginBL and logoutMode are both true, as with the
        // logout dialog's logout button. The call is skipped once the fragment has no activity.
        UserSessionManager.attach(activity).logout(isLoginBL && logoutMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ results go through the shared QqShareHelper with the QqAuth's listener, and Weibo
        // results go straight to WeiboAuth. Both forwardings run whatever loginType is.
        if (shareHandler != null && shareHandler instanceof QqAuth) {
            QqShareHelper.instance.handleShareResult(requestCode, resultCode, data, ((QqAuth) shareHandler).listener);
        }
        if (shareHandler != null && shareHandler instanceof WeiboAuth) {
            ((WeiboAuth) shareHandler).onActivityResult(requestCode, resultCode, data);
        }
        // Facebook gets every request code, Twitter only 140 and Google only 10. A null helper
        // returns from the method, which skips nothing, since the later branches need another
        // loginType.
        if (loginType == 6) {
            if (facebookHelper == null) return;
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (loginType == 7) {
            if (twitterHelper == null) return;
            if (requestCode == 140)
                twitterHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (loginType == 8) {
            if (googleHelper == null) return;
            if (requestCode == 10) {
                googleHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAuthCancel() {
        ToastUtils.showToast(R.string.auth_canceled, true);
        dismissWaitDialog();
    }

    @Override
    public void onAuthFailed(String errorMsg) {
        ToastUtils.showToast(errorMsg, true);
        dismissWaitDialog();
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            // dismissAllowingStateLoss lets this run after state has been saved, as from onDestroy
            // or a late request callback.
            waitDialog.dismissAllowingStateLoss();
        }
    }

    public void toggleWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog();
        }
        // A dialog that is already added or showing is dismissed; otherwise it is shown as a child
        // fragment. So a second call hides it again.
        if (waitDialog.isAdded() || waitDialog.isShowing()) {
            waitDialog.dismissAllowingStateLoss();
        } else {
            waitDialog.show(getChildFragmentManager(), WaitDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareHandler != null) {
            // Releases the QQ or Weibo handler stored by a login click.
            shareHandler.release();
        }
        dismissWaitDialog();
    }

    public void setRoomFlag(boolean roomFlag) {
        this.roomFlag = roomFlag;
    }

    public void setExtraClickListener(View.OnClickListener extraClickListener) {
        this.extraClickListener = extraClickListener;
    }
}
