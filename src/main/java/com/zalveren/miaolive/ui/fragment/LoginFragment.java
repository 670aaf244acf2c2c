/*
 * Runs the login screen and carries each sign-in route from a button tap to a logged-in session.
 * handleClick passes every tap through a click throttle and a network check, and provider buttons
 * also through the agreement flag. It then stores the chosen route in loginType and starts the
 * matching auth helper or the OneLogin phone flow. Helpers report back through onAuthSuccess,
 * onAuthFailure and onAuthCancel, and onActivityResult forwards results to the helper that
 * loginType names, so loginType must be set before a helper launches and is saved across
 * recreation. Both the provider-credential exchange and the phone-token login end in
 * completeLogin, which hands the account to UserSessionManager with this fragment as its callback.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.StatsReporter;
import com.zalveren.miaolive.callback.LoginCallback;
import com.zalveren.miaolive.callback.LoginCallback2;
import com.zalveren.miaolive.callback.WaitDialogHost;
import com.zalveren.miaolive.databinding.FragmentLoginNormalBinding;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.auth.FacebookLogin;
import com.zalveren.miaolive.third.auth.FacebookLoginListener;
import com.zalveren.miaolive.third.auth.GoogleAuth;
import com.zalveren.miaolive.third.auth.LineAuth;
import com.zalveren.miaolive.third.auth.QqAuth;
import com.zalveren.miaolive.third.auth.ShareHandler;
import com.zalveren.miaolive.third.auth.TwitterAuth;
import com.zalveren.miaolive.third.auth.WeChatAuth;
import com.zalveren.miaolive.third.auth.WeiboAuth;
import com.zalveren.miaolive.third.share.QqShareHelper;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.LoginErrorReporter;
import com.zalveren.miaolive.util.OneLoginUiConfig;
import com.zalveren.miaolive.util.UnionIdProvider;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginCallback, LoginCallback2, FacebookLoginListener {
    private ShareHandler shareHandler;
    private TwitterAuth twitterAuth;
    private GoogleAuth googleAuth;
    private FacebookLogin facebookAuth;
    /**
     * Current route: 0 phone one-tap or 9158 page, 1 QQ, 2 WeChat, 3 Weibo, 6 Facebook, 7 Twitter,
     * 8 Google, 11 Line; it picks the request built in onAuthSuccess and the result target in
     * onActivityResult.
     */
    private int loginType;
    private FragmentLoginNormalBinding binding;
    /**
     * Result of the Play services check made in onCreate; Google sign-in goes ahead only when this
     * equals ConnectionResult.SUCCESS.
     */
    private int googleStatus;

    /**
     * Whether the terms box is ticked; it is loaded from and saved to key_login_agree and checked
     * before every provider login.
     */
    private boolean agreed = false;
    /**
     * Uptime stamps of the last five portrait taps, oldest first, used to spot a five-tap burst.
     */
    private long[] clickTimes = new long[5];
    /**
     * Views bound by LoginFragment_ViewBinding.
     */
    HtmlTextView userAgreement;
    LinearLayout llMoreLogin;
    TextView logoTitle;

    public LoginFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the route so a result delivered after recreation still reaches the right helper
        // in onActivityResult.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("loginType");
        }

        // The Google helper is created only when Play services report SUCCESS; otherwise
        // googleAuth stays null and the Google button shows an install prompt instead.
        googleStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());
        if (googleStatus == ConnectionResult.SUCCESS) {
            googleAuth = new GoogleAuth(getActivity(), this);
        }

        facebookAuth = new FacebookLogin(this);

        // Registers this fragment to receive the Twitter outcome.
        twitterAuth = new TwitterAuth(getActivity());
        twitterAuth.setListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the route so onCreate can restore it after recreation.
        outState.putInt("loginType", loginType);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_normal, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nothing is stored yet, the box starts ticked on overseas or more-in channels and
        // unticked elsewhere.
        agreed = KvStore.getBoolean2("key_login_agree", ChannelUtil.isOverseasOrMoreIn());
        binding.loginAgreeLayout.agreeSelect.setSelected(agreed);
        binding.loginAgreeLayout.agreeText.setHtmlText(R.string.login_agree_sign);
        if (User.get().isTourist()) {
            binding.touristView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * 校验条款状态
     *
     * @return true-不允许登录, false-允许登录
     */
    private boolean checkAgreement() {
        // Shows the prompt itself, so callers only need to return when this yields true.
        if (!agreed) {
            ToastUtils.showToast(R.string.please_agree_agreement);
            return true;
        }
        return false;
    }

    public void handleClick(View v) {
        // The throttle and connectivity checks run before the switch, so offline even the close
        // button and the agreement toggle are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }

        switch (v.getId()) {
            case R.id.iv_close:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.agree_select:
                // The toggle is saved at once, so the choice survives later visits.
                agreed = !agreed;
                KvStore.putBoolean2("key_login_agree", agreed);
                binding.loginAgreeLayout.agreeSelect.setSelected(agreed);
                break;
            case R.id.iv_9158:
                if (checkAgreement()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                //海外版或者更多渠道没有一键登录
                if (ChannelUtil.isOverseasOrMoreIn()) {
                    ((LoginActivity) getActivity()).skip9158LoginPage();
                } else {
                    // Opens the OneLogin phone page; its outcome comes back through the listener
                    // in requestOneLogin, not through onActivityResult.
                    requestOneLogin();
                }
                // Set after the flow starts; on overseas or more-in channels the 9158 page opens
                // directly.
                loginType = 0;
                break;
            case R.id.iv_qq:
                if (checkAgreement()) {
                    return;
                }
                loginType = 1;
                shareHandler = new QqAuth(this);
                shareHandler.login(getActivity());
                break;

            case R.id.iv_wx:
                if (checkAgreement()) {
                    return;
                }
                loginType = 2;
                // The WeChat helper is reused while shareHandler already holds a WeChatAuth; QQ,
                // Weibo and Line replace shareHandler with a fresh helper on every tap.
                if (shareHandler == null || !shareHandler.getClass().equals(WeChatAuth.class)) {
                    shareHandler = new WeChatAuth(this);
                }

                // A false return shows the failure toast instead of the wait dialog.
                boolean rst = shareHandler.login(getActivity());
                if (rst) {
                    showWaitDialog2();
                } else {
                    ToastUtils.showToast(R.string.register_weixin_fail);
                }
                break;

            case R.id.iv_weibo:
                if (checkAgreement()) {
                    return;
                }
                loginType = 3;
                shareHandler = new WeiboAuth(this);
                shareHandler.login(getActivity());

                break;

            case R.id.iv_facebook:
                if (checkAgreement()) {
                    return;
                }
                loginType = 6;
                facebookAuth.login(getActivity());
                break;

            case R.id.iv_twitter:
                if (checkAgreement()) {
                    return;
                }
                loginType = 7;
                twitterAuth.login(getActivity());
                break;
            case R.id.iv_line:
                if (checkAgreement()) {
                    return;
                }
                loginType = 11;
                // The wait dialog opens before the Line helper launches; the auth callbacks or
                // loginResult close it.
                showWaitDialog2();
                shareHandler = new LineAuth(this);
                shareHandler.login(getActivity());
                break;

            case R.id.iv_google:
                if (checkAgreement()) {
                    return;
                }
                loginType = 8;
                // When Google is unavailable the method returns early, so trackLoginStep is
                // skipped for this tap.
                if (googleAuth != null && googleStatus == ConnectionResult.SUCCESS) {
                    googleAuth.signIn();
                } else {
                    ToastUtils.showToast(getString(R.string.pleaseCheckGoogleInstall));
                    return;
                }

                break;
            case R.id.portrait:
                // Shifts the window left and appends the newest tap. With taps at 10000, 10500,
                // 11000, 11500 and 12000 ms, clickTimes[0]=10000 >= 12000-3000, so the debug
                // screen opens; five taps spread from 8000 to 12000 fail because 8000 < 9000.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= SystemClock.uptimeMillis() - 3000L) {
                    // Clearing the window means the next opening needs another full five-tap
                    // burst.
                    clickTimes = new long[5];
                    startActivity(new Intent(getActivity(), MiaoDebugActivity.class));
                }
                break;

        }

        // Runs for every tap that got through the switch without returning, including close,
        // agreement and portrait taps, and reports whatever loginType currently holds.
        StatsReporter.trackLoginStep(false, loginType);
    }

    /**
     * 请求本机一键登录
     */
    private void requestOneLogin() {
        OneLoginThemeConfig.Builder builder = new OneLoginThemeConfig.Builder();
        // The phone page's privacy box keeps its own choice under login_agree_one, apart from
        // key_login_agree.
        boolean defaultAgree = KvStore.getBoolean2("login_agree_one", false);
        OneLoginUiConfig.configureLoginTheme(builder, defaultAgree);
        // Passes this fragment so the extra view registered as tv_pwd_login on the OneLogin page
        // can call back into it.
        AuthRegisterViewConfig config = OneLoginUiConfig.buildLoginViewConfig(AppHolder.getInstance(), this);
        OneLoginHelper.with().addOneLoginRegisterViewConfig("tv_pwd_login", config);

        OneLoginHelper.with().requestToken(builder.build(), new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                try {
                    // Status 200 carries process_id, token and an optional authcode (optString
                    // yields an empty string when absent), which LoginThread trades for an
                    // account.
                    if (jsonObject.getInt("status") == 200) {
                        String processId = jsonObject.getString("process_id");
                        String token = jsonObject.getString("token");
                        String authCode = jsonObject.optString("authcode");
                        new LoginThread(processId, token, authCode).start();
                    } else {
                        // Any other status opens the 9158 page unless errorCode is -20302; a
                        // missing errorCode throws JSONException, which is only printed.
                        if (jsonObject.getInt("errorCode") != -20302 && getActivity() != null) {
                            ((LoginActivity) getActivity()).skip9158LoginPage();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPrivacyCheckBoxClick(boolean isCheck) {
                super.onPrivacyCheckBoxClick(isCheck);
                // Compares with the value read when the request began, so a write happens only
                // while the box differs from that starting value.
                boolean checked = OneLoginHelper.with().isPrivacyChecked();
                if (defaultAgree != checked) {
                    KvStore.putBoolean2("login_agree_one", checked);
                }
            }
        });


    }

    /**
     * Sends the phone quick-login request from a separate thread and routes the answer to
     * completeLogin or to an error toast.
     */
    class LoginThread extends Thread {

        String processId;
        String token;
        String authCode;

        public LoginThread(String processId, String token, String authCode) {
            this.processId = processId;
            this.token = token;
            this.authCode = authCode;
        }

        @Override
        public void run() {
            super.run();

            // No RxLife.toMain is applied here, so the handlers run on whatever thread
            // phoneQuickLogin emits on; the disposable still goes to addDisposables.
            Disposable disposable = LiveApi.phoneQuickLogin(processId, token, authCode)
                    .subscribe(user -> handleUser(user), throwable -> handleError(throwable));
            addDisposables(disposable);

        }

        private void handleUser(ThirdUser thirdUser) throws Throwable {
            if (thirdUser != null) {
                completeLogin(thirdUser);
            }
        }

        private void handleError(Throwable e) throws Throwable {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            // Ends the OneLogin page's loading state after the failure toast.
            OneLoginHelper.with().stopLoading();
        }

    }

    /**
     * Turns a provider credential into a server login. loginType picks the endpoint and the
     * parameter names, and most routes add a key made by CryptoUtils.encrypt over the credential
     * plus a fixed suffix. For Twitter, key is the token secret, value the token and gender the
     * screen name; for Line, key is the id and gender the name. A route with no case, such as 0,
     * leaves url empty.
     */
    @Override
    public void onAuthSuccess(String key, String value, String gender) {
        ToastUtils.showToast(R.string.auth_success);
        showWaitDialog2();

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        String url = "";

        switch (loginType) {
            case 1:
                url = UrlConfig.getLiveUrl("/Account/QQLogin");
                paramsMap.put("openid", key);
                paramsMap.put("access_code", value);
                paramsMap.put("deviceType", "android");
                paramsMap.put("key", CryptoUtils.encrypt(key + "&service.example"));
                break;
            case 2:
                url = UrlConfig.getLiveUrl("/Account/WeiXinLogin");
                paramsMap.put("code", value);
                paramsMap.put("deviceType", "android");
                paramsMap.put("apptype", "5");
                paramsMap.put("key", CryptoUtils.encrypt(value + "&service.example"));
                break;

            case 9:
                url = UrlConfig.getLiveUrl("/Account/HuaweiLogin");
                paramsMap.put("openid", key);
                paramsMap.put("access_code", value);
                paramsMap.put("deviceType", "android");
                paramsMap.put("key", CryptoUtils.encrypt(key + "&service.example"));
                paramsMap.put("thirdName", "miaobo");
                break;

            case 3:
                url = UrlConfig.getLiveUrl("/Account/sinaWeiboLogin");
                paramsMap.put("uid", key);
                paramsMap.put("access_token", value);
                paramsMap.put("deviceType", "android");
                paramsMap.put("key", CryptoUtils.encrypt(key + "&service.example"));
                break;

            case 6:
                // Facebook, Twitter, Line and Google use the getLivePayUrl base, while QQ, WeChat,
                // Huawei and Weibo use getLiveUrl.
                url = UrlConfig.getLivePayUrl("/Account/Facebook");
                paramsMap.put("access_code", value);
                paramsMap.put("deviceType", "android");
                paramsMap.put("key", CryptoUtils.encrypt(value + "&service.example"));
                break;
            case 7:
                url = UrlConfig.getLivePayUrl("/Account/Twitter");
                paramsMap.put("token", value);
                paramsMap.put("token_secret", key);
                // The Twitter key covers "twitter", the token, "|" and the screen name, in that
                // order.
                paramsMap.put("key", CryptoUtils.encrypt("twitter" + value + "|" + gender + "&service.example"));
                paramsMap.put("screen_name", gender);
                paramsMap.put("deviceType", "android");
                break;

            case 11:
                url = UrlConfig.getLivePayUrl("/Account/Line");
                paramsMap.put("id", key);
                paramsMap.put("name", gender);
                // Line sends the encrypted credential as access_code and adds no separate key or
                // deviceType.
                paramsMap.put("access_code", CryptoUtils.encrypt(value + "&service.example"));
                break;
            case 8:
                url = UrlConfig.getLivePayUrl("/Account/Google");
                paramsMap.put("access_code", value);
                paramsMap.put("key", CryptoUtils.encrypt(value + "&service.example"));
                paramsMap.put("deviceType", "android");
                break;
        }
        // RxLife.toMain delivers on the main thread, bound to this fragment's lifecycle; failures
        // go to onLoginFailure with the provider key for reporting.
        addDisposables(RxHttpFactory.createGetRequest(url)
                .b(paramsMap)
                .b(ThirdUser.class)
                .to(RxLife.toMain(this))
                .subscribe(this::onUserFetched,
                        throwable -> onLoginFailure(key, throwable)));
    }

    private void onUserFetched(ThirdUser thirdUser) throws Throwable {
        // A null user is ignored.
        if (thirdUser != null) {
            completeLogin(thirdUser);
        }
    }

    /**
     * Error handler shared through LoginFragmentErrorPredicate: the same as onLoginFailure.
     */
    static boolean handleLoginFailure(LoginFragment fragment, String key, Throwable e) {
        return fragment.onLoginFailure(key, e);
    }

    /**
     * Reports the failure with the route and provider key, closes the wait dialog and toasts the
     * message; it always returns false.
     */
    private boolean onLoginFailure(String key, Throwable e) {
        LoginErrorReporter.reportLoginFail(getActivity(), key, loginType, e.getLocalizedMessage());
        hideWaitDialog();
        ToastUtils.showToast(e.getMessage());
        return false;
    }

    /**
     * ret 1 marks a new account, which first tries the clipboard invite code and records the
     * launch. The area id and login_time are then stored before UserSessionManager.login, whose
     * outcome returns through this fragment's callback methods.
     */
    private void completeLogin(ThirdUser thirdUser) {

        int ret = thirdUser.getRet();
        boolean isNewUser = false;
        if (ret == 1) {
            isNewUser = true;
            submitInviteCode(thirdUser.getIdx(), thirdUser.getUid());
            UserSessionManager.attach(getActivity()).onAppLaunch(loginType, thirdUser.getIdx());
        }

        AppHolder.getInstance().setAreaId(thirdUser.getAreaId());

        KvStore.putLong2("login_time", System.currentTimeMillis());
        UserSessionManager userSessionManager = UserSessionManager.attach(getActivity());
        userSessionManager.setLoginCallback(this);
        userSessionManager.login(String.valueOf(thirdUser.getIdx()), thirdUser.getToken(), loginType, isNewUser, true);
    }

    /**
     * Sends the clipboard text as an invite code only when it is non-empty and, once trimmed, made
     * only of ASCII letters and digits. For example " AB12 " sends AB12, while "AB-12" sends
     * nothing; text of only spaces trims to an empty string, which the pattern still accepts.
     */
    private void submitInviteCode(int idx, String uid) {
        if (getActivity() == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        CharSequence charSequence = clipboard.getText();
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }

        String inviteCode = charSequence.toString().trim();
        if (!inviteCode.matches("^[a-zA-Z0-9]*$")) {
            return;
        }
        // The response is not read and the subscription is not added to the fragment's
        // disposables.
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/InviteReward"))
                .b("userid", uid)
                .b("useridx", idx)
                .b("inviteCode", inviteCode)
                .b("unionid", UnionIdProvider.getUnionId())
                .b()
                .subscribe();
    }

    /**
     * Failure and cancel both close the wait dialog and report a cancel for the current route.
     */
    @Override
    public void onAuthFailure(String err) {
        ToastUtils.showToast(err, true);
        hideWaitDialog();
        reportLoginCancel();
    }

    @Override
    public void onAuthCancel() {
        ToastUtils.showToast(R.string.auth_canceled, true);
        hideWaitDialog();
        reportLoginCancel();
    }

    //授权失败或取消时上报
    private void reportLoginCancel() {
        // Facebook and Twitter also log their own analytics event; every route reaches
        // trackLoginCancel.
        if (loginType == 6) {
            MobclickAgent.onEvent(getActivity(), "cancel_facebook_authorization");
        } else if (loginType == 7) {
            MobclickAgent.onEvent(getActivity(), "cancel_twitter_authorization");
        }
        StatsReporter.trackLoginCancel(loginType);
    }

    /**
     * Dispatches by loginType, which the tap set before launching, rather than by requestCode.
     * Twitter results are passed on only for request code 140 and Google only for 10, and only the
     * Facebook branch also calls super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (loginType) {
            case 3:
                if (shareHandler instanceof WeiboAuth) {
                    ((WeiboAuth) shareHandler).onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 1:
                if (shareHandler instanceof QqAuth) {
                    // QQ results go through QqShareHelper together with the helper's uiListener.
                    QqShareHelper.instance.handleShareResult(requestCode, resultCode, data, ((QqAuth) shareHandler).uiListener);
                }
                break;

            case 6:
                if (facebookAuth == null) {
                    return;
                }
                facebookAuth.onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
                break;

            case 7:
                if (twitterAuth == null) {
                    return;
                }

                if (requestCode == 140) {
                    twitterAuth.onActivityResult(requestCode, resultCode, data);
                }
                break;

            case 8:
                if (googleAuth == null) {
                    return;
                }

                if (requestCode == 10) {
                    googleAuth.onActivityResult(requestCode, resultCode, data);
                }
                break;

            case 11:
                if (shareHandler instanceof LineAuth) {
                    ((LineAuth) shareHandler).onActivityResult(requestCode, resultCode, data);

                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        // Resets the title text each time the screen returns to the foreground.
        binding.tvLogin.setText(R.string.app_name);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }


    /**
     * Both dialog helpers do nothing when the host activity does not implement WaitDialogHost.
     */
    private void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogHost) {
            ((WaitDialogHost) activity).dismissWaitDialog();
        }
    }


    private void showWaitDialog2() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogHost) {
            ((WaitDialogHost) activity).showWaitDialog();
        }
    }

    /**
     * Releases the current provider helper and detaches the OneLogin listener once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareHandler != null) {
            shareHandler.release();
        }
        OneLoginHelper.with().removeOneLoginListener();
    }


    @Override
    public void onAccountFrozen(int freezeDay) {
        // The isAdded check avoids showing the dialog when the callback arrives after the fragment
        // has left its activity.
        if (isAdded()) {
            AccountFreezeDialogFragment dialog = AccountFreezeDialogFragment.newInstance(freezeDay);
            dialog.show2(getParentFragmentManager());
        }
    }

    @Override
    public void loginResult(boolean isSuccess) {
        hideWaitDialog();
    }

    @Override
    public void onOneLoginFallback() {
        // Closes the OneLogin page first, then falls back to the 9158 login page.
        if (getActivity() != null) {
            //隐藏唤起授权页的界面
            OneLoginHelper.with().dismissAuthActivity();
            ((LoginActivity) getActivity()).skip9158LoginPage();
        }
    }


}
