/*
 * Runs the login session. login hands credentials to BaseSocket, and the results come back as
 * EventBus events on the main thread through the onEvent overloads. Four of these results (login,
 * real-name auth, star anchor, ex info) each set a bit in loginStateFlags. Only when all four bits
 * are set does onLoginStep move the attached activity on and release the activity and callback
 * references. attach must come before login, success, failure or logout handling, because those
 * read the weak activity reference that releaseRefs nulls. logout resets user state across the
 * other managers and the socket, and rememberAccount keeps a JSON list of saved accounts in
 * KvStore.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.StatsReporter;
import com.zalveren.miaolive.analytics.UserLevelTracker;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.callback.LoginCallback2;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.LoginUserInfo;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLoginFail;
import com.zalveren.miaolive.model.event.EventLoginNotifyLive;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.EventRtmpInfo;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.notify.NotifyHelper;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SplashActivity;
import com.zalveren.miaolive.ui.kid.KidActivity;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.LoginReportUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.kid.KidManager;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.AesCipher;
import com.tg.base.crypto.CryptoUtils;
import com.umeng.analytics.MobclickAgent;

import com.zalveren.multiwater.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserSessionManager {
    private static UserSessionManager instance;

    private UserSessionManager() {
        // The singleton registers once per process; the subscriber methods below only receive
        // events after this.
        EventBus.getDefault().register(UserSessionManager.this);
    }

    private WeakReference<Activity> activityRef;

    /**
     * Creates the singleton on first use. Every call then replaces the activity reference and
     * resets clearOnFail to false and trackLogin to true, so settings from an earlier screen do
     * not carry over. setClearOnFail must therefore be called after attach.
     */
    public static UserSessionManager attach(Activity activity) {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        instance.activityRef = new WeakReference<>(activity);
        instance.clearOnFail = false;
        instance.trackLogin = true;
        return instance;
    }

    public void login(String userName, String password, int loginType) {
        // Shorthand with autoSave false and trackLogin true.
        login(userName, password, loginType, false, true);
    }

    public void login(String userName, String password, int loginType, boolean autoSave, boolean trackLogin) {
        // Clears the step bits, so every new attempt needs all four steps again.
        loginStateFlags = 0;
        this.userName = userName;
        this.password = password;
        this.loginType = loginType;
        this.saveAccount = autoSave;
        this.trackLogin = trackLogin;
        // Only type 0 sends the password through CryptoUtils.encode. Type 4 sends the raw password
        // with type 0, and any other type sends the raw password with its own number.
        BaseSocket.getInstance().login(this.userName, this.loginType == 0 ? CryptoUtils.encode(this.password) : this.password, this.loginType == 4 ? 0 : this.loginType);
        BaseSocket.getInstance().startServer();
    }

    private String userName;
    private String password;
    private int loginType;
    private boolean saveAccount;
    /**
     * When true, a failed login removes the last saved user and routes to the login page.
     */
    private boolean clearOnFail;
    /**
     * When false, onLoginStep skips step tracking and navigation and only posts
     * TouristLoginSuccess.
     */
    private boolean trackLogin;

    public void setClearOnFail(boolean clearOnFail) {
        this.clearOnFail = clearOnFail;
    }

    private LoginCallback2 loginCallback;

    public void setLoginCallback(LoginCallback2 loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Bit field of completed steps: 0b0001 login result, 0b0010 real-name auth, 0b0100 star
     * anchor, 0b1000 ex info.
     */
    private int loginStateFlags;

    /**
     * Login completes once all four steps (login, real-name auth, star anchor, ex info) have arrived.
     */
    private void onLoginStep(int flag) {
        if (!trackLogin) {
            // Each step call posts one TouristLoginSuccess and leaves the flags untouched.
            EventBus.getDefault().post(new TouristLoginSuccess());
            return;
        }

        // A repeated step is ignored, so duplicate events cannot trigger navigation twice.
        if ((loginStateFlags & flag) != 0) {
            return;
        }
        loginStateFlags |= flag;
        // E.g. after login and ex info the flags are 0b1001, so this returns; once real-name and
        // star anchor arrive they reach 0b1111.
        if (loginStateFlags != 0b1111) {
            return;
        }

        final Activity activity = activityRef.get();
        // If the activity has been collected, navigation is skipped and the references are not
        // released.
        if (activity == null) {
            return;
        }

        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).loginSuccess();
        } else {
            // Prefers the launching intent's deep link, else the Uri stored on AppHolder. The
            // stored Uri is cleared right after, so it is not replayed on a later launch.
            Uri data = activity.getIntent().getData() != null ? activity.getIntent().getData() : AppHolder.getInstance().getUriIntent();
            HomeActivity.startActivity(activity, false, data);
            AppHolder.getInstance().setUri(null);
            activity.finish();
        }

        KvStore.putBoolean2("tourist_first_install", false);
        // Runs only after a full four-step login; afterwards a new attach is needed before the
        // next login.
        releaseRefs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        Object object = event.getObject();
        // 100 and 102 are steps, 101 is failure, 103 hands a code to the callback and releases the
        // references, and 104 to 107 only update User. Unknown types are ignored.
        switch (event.getType()) {
            case 100:
                onLoginSuccess((LoginUserInfo) object);
                // onLoginSuccess runs before the step bit is set, so User is filled in before
                // completion can navigate.
                onLoginStep(0b01);
                break;
            case 101:
                onLoginFail((EventLoginFail) object);
                break;
            case 102:
                User.get().setStarAnchor((StarAnchor) object);
                onLoginStep(0b0100);
                break;
            case 103:
                if (loginCallback != null) {
                    loginCallback.onLoginCode((Integer) object);
                }
                releaseRefs();
                break;
            case 104:
                User.get().setOnline((int) object);
                break;
            case 105:
                onNotifyLive((EventLoginNotifyLive) object);
                break;
            case 106:
                User.get().setCheckHeadStatus((int) object);
                break;
            case 107:
                updateRtmpInfo((EventRtmpInfo) object);
                break;
        }
    }

    /**
     * identify is sent as useridx with the inviter's id; the two branches may both report on the
     * same launch.
     */
    public void onAppLaunch(int channel, final int identify) {

        StatsReporter.reportAppLaunch(channel);

        if (ChannelUtil.isBasePackage()) {
            OpenInstall.reportRegister();
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    try {
                        // Empty install data, or an inviter of "0", means there is no inviter, so
                        // nothing is reported.
                        if (TextUtils.isEmpty(appData.getData())) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(appData.getData());
                        String inviteId = jsonObject.optString("fuseridx");
                        if ("0".equals(inviteId)) {
                            return;
                        }
                        reportInvite(inviteId, identify);
                    } catch (Exception e) {
                        // A JSON parse failure is printed and ignored.
                        e.printStackTrace();
                    }
                }
            });
        }

        if (ChannelUtil.isMoreInLive()) {
            String inviteId = KvStore.getString2("INVITE_ID", null);
            if (!TextUtils.isEmpty(inviteId)) {
                reportInvite(inviteId, identify);
            }
        }
    }

    private void reportInvite(String inviteId, int identify) {
        // The request result is not observed.
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/InviteNewUser"))
                .add("fuseridx", inviteId).add("useridx", identify).asString().subscribe();
        // The stored inviter is cleared as soon as the request is sent, whether or not it
        // succeeds, so a later launch does not report it again.
        KvStore.putString2("INVITE_ID", null);
    }

    private void onLoginSuccess(LoginUserInfo loginUserInfo) {

        // The activity may be null here if it was collected; it is passed on as is.
        final Activity activity = activityRef.get();

        String encryptPassword = password;
        byte[] encrypt = AesCipher.getInstance().encrypt("AES_KEY_PLACEHOLDER".getBytes(), password);
        // If encryption returns null, the plain password is stored instead. Otherwise the bytes
        // are Base64-encoded with NO_WRAP, so the stored string has no line breaks.
        if (encrypt != null) {
            encryptPassword = Base64.encodeToString(encrypt, Base64.NO_WRAP);
        }

        // Task info is requested only for non-zero login types; props and language are requested
        // for every login.
        if (loginType != 0) {
            BaseSocket.getInstance().getTaskInfo();
        }
        BaseSocket.getInstance().getPropInfo();
        BaseSocket.getInstance().setSystemLang(AppHolder.getInstance().getLanguageType());

        // Saved with the current time as the last-login stamp.
        RedDotManager.getInstance(activity).saveUser(loginUserInfo.uid, encryptPassword, loginUserInfo.userIdx, loginType, System.currentTimeMillis());

        User user = User.get();
        user.init(loginUserInfo);
        user.setPassword(password);
        user.setLoginType(loginType);
        // Because the tourist flag is set false here, userReal below reduces to saveAccount, and
        // the nickname is reported only when the account is saved.
        user.setTourist(false);
        LoginReportUtil.setVipPromo(user.getIdx());
        LoginReportUtil.reportPromoUserInfo(activity, loginUserInfo.userIdx);
        OnlineUserManager.getInstance().reload();

        MobclickAgent.onProfileSignIn(String.valueOf(loginType), String.valueOf(loginUserInfo.userIdx));

        if (loginCallback != null) {
            // The callback is told of success before the step bit is set in onEvent, so it runs
            // before any navigation.
            loginCallback.loginResult(true);
        }

        // These prompts are re-armed on every successful login.
        KvStore.putBoolean2("fans_tip", true);
        KvStore.putBoolean2("first_enter_room", true);

        if (ChannelUtil.isMoreInLive()) {
            UserLevelTracker.getInstance().setLevel(loginUserInfo.level);
            StatsReporter.reportLogin(true, loginType);
        }

        Bugly.setUserId(activity, String.valueOf(user.getIdx()));

        boolean userReal = saveAccount && !user.isTourist();
        AntiFraudManager.getInstance().reportEvent(userReal,
                user.getIdx(),
                userReal ? user.getNickname() : null);

        KidManager.MinorModeChecker.onLogin(0,
                AppHolder.getInstance().getString(R.string.app_name),
                String.valueOf(user.getIdx()),
                "service@mail.example",
                KidActivity.class);

        GameCenterLauncher.requestAutoLogin(null);
    }

    private void onLoginFail(EventLoginFail eventLoginFail) {

        final Activity activity = activityRef.get();
        LoginReportUtil.reportLoginFail(activity, userName, loginType, String.valueOf(eventLoginFail.getErrNum()));
        // The server's message is shown whatever happens next.
        ToastUtils.showToast(eventLoginFail.getContent());

        // Removes the most recently saved user from RedDotManager before routing to login; the
        // splash screen handles its own routing.
        if (clearOnFail) {
            SimpleUser iUser = RedDotManager.getInstance(activity).getLastUser();
            if (iUser != null) {
                RedDotManager.getInstance(activity).deleteUser(iUser.getIdx());
            }

            if (activity instanceof SplashActivity) {
                ((SplashActivity) activity).goLoginPage();
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }

        // The failure is also reported through LiveApi, but only when a callback is set.
        if (loginCallback != null) {
            loginCallback.loginResult(false);
            LiveApi.reportNoNetwork("登录失败:" + eventLoginFail.getContent());
        }

        // Error 2 keeps the activity and callback, so a later result on the same attach still
        // reaches them. Any other error releases them, and attach is needed again.
        if (eventLoginFail.getErrNum() != 2) {
            releaseRefs();
        }
    }

    private void onNotifyLive(EventLoginNotifyLive eventLoginNotifyLive) {
        User.get().setNotifyLive(eventLoginNotifyLive.isNotifyLive());
    }

    private void updateRtmpInfo(EventRtmpInfo eventRtmpInfo) {
        User user = User.get();
        user.setLiveId(eventRtmpInfo.getLiveId());
        user.setLiveUrl(eventRtmpInfo.getLiveUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLoginCash eventLoginCash) {
        // Not a login step; cash can change at any time without touching the flags.
        User.get().setCash(eventLoginCash.getCash());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuth realNameAuth) {
        User.get().setRealNameAuto(realNameAuth);
        // Real-name auth is step 0b0010.
        onLoginStep(0b0010);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExInfo exInfo) {

        User user = User.get();
        user.setGradeLevel(exInfo.getGradeLevel());
        user.setCurExp(exInfo.getCurExp());
        user.setNextExp(exInfo.getNextExp());
        user.setOldIdx(exInfo.getUserIDx());
        user.setCheckHeadStatus(exInfo.getCheckHeadStatus());
        user.setCanModGender(exInfo.getCanModGender());
        user.setRegion(exInfo.getRegion());
        user.setnLotteryMode(exInfo.getnLotteryMode());
        user.setLotRange(exInfo.getLotRange());
        user.setLotPrivilege(exInfo.getLotPrivilege());
        user.setExInfo(exInfo);
        user.setRegisterCoin(exInfo.getRegisterCoin());

        user.setFirstCharge(exInfo.getnFirstCharge());
        // Only a value of 1 marks a new user; any other value means false.
        user.setNewUser(exInfo.getIsNewUser() == 1);

        // The region becomes the area id only for login type 0.
        if (loginType == 0) {
            AppHolder.getInstance().setAreaId(String.valueOf(exInfo.getRegion()));
        }

        NotifyHelper.onLogin();
        // If ex info is the last of the four steps, navigation happens here, before the config and
        // barrage updates below run.
        onLoginStep(0b1000);

        AppConfigManager.getInstance().init();
        AppConfigManager.getInstance().loadGameCenter();
        VipBarrageManager.getInstance().setBroadcastLeft(exInfo.broacastleft);
        VipBarrageManager.getInstance().setShotBarrageLeft(exInfo.shotbarrageleft);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo phoneBindInfo) {
        User user = User.get();
        user.setPhoneNum(phoneBindInfo.getPhoneNum());
        user.setBindPhone(phoneBindInfo.isBind());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tourist tourist) {
        User.get().setTourist(tourist.isTourist());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage msg) {
        int msgType = msg.getMsgType();
        Object msgContent = msg.getMsgContent();
        if (msgType == 10021) {//表示用户在直播间被拉黑
            // Every other message type is ignored here.
            showBlockedLogin(msgContent);
        }
    }

    /**
     * Clears the weak reference and drops it, along with the callback. Anything that reads
     * activityRef needs a fresh attach afterwards.
     */
    private void releaseRefs() {
        activityRef.clear();
        activityRef = null;
        loginCallback = null;
    }

    public void logout() {
        logout(true);
    }

    public void logout(boolean restartActivity) {
        // If the activity has been collected, logout does nothing at all and no state is cleared.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        NotifyHelper.onLogout();
        AppHolder.getInstance().setAreaId("0");
        // The idx is read before User.get().clear() below, so the right user is reported and
        // removed from the saved list.
        int identify = User.get().getIdx();
        LoginReportUtil.reportLoginOut(activity, identify);
        RedDotManager.getInstance(activity).deleteUser((long) identify);
        RedDotManager.getInstance(activity).setUserList(null);

        RedPacketManager.getInstance().clear();
        TaskManager.getInstance().clearTasks();
        ShareTaskManager.getInstance().setShareTask(null);
        AdManager.getInstance().clearAds();
        User.get().clear();
        PropGiftManager.updating = false;
        OnlineUserManager.getInstance().clear();
        AppHolder.getInstance().setVipExpired(null);
        // The socket session is ended only after local state and the other managers are cleared.
        BaseSocket.getInstance().exitLogin();
        MobclickAgent.onEvent(activity, "click_login_out");
        StatsReporter.reportLogout();
        MobclickAgent.onProfileSignOff();

        // The SDK logout runs only when that SDK holds a current token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        KidManager.MinorModeChecker.onLogout(activity);

        // HomeActivity receives the logout and intercept extras, and the current screen is
        // finished.
        if (restartActivity) {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.putExtra("intercept", false);
            homeIntent.putExtra("logout", true);
            activity.startActivity(homeIntent);
            activity.finish();
        }
    }

    private void showBlockedLogin(Object msgContent) {
        // Existing login screens are closed first so only one stays open.
        AppHolder.getInstance().clearLoginActivityTask();
        Intent loginIntent = new Intent(AppHolder.getInstance().getApplicationContext(), LoginActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("user_block_content", msgContent == null ? null : msgContent.toString());
        // The same message code is passed along so LoginActivity can recognise the block.
        loginIntent.putExtra("user_block", 10021);
        AppHolder.getInstance().startActivity(loginIntent);
    }

    public void rememberAccount(boolean saveAccount, String userName, String password) {

        // An empty user name is never saved.
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        boolean needAutoSave = false;
        String sharedLogin = KvStore.getString2("login_user", "");

        try {
            // With no stored list yet, a one-element list is created; the password is kept only
            // when saveAccount is true, otherwise an empty string.
            if ("".equals(sharedLogin)) {
                List<AddUserInfo> userList = new ArrayList<>();
                AddUserInfo bean = new AddUserInfo();
                bean.setUser(userName);

                bean.setPwd(saveAccount ? password : "");

                bean.setCreateTime(System.currentTimeMillis());
                userList.add(0, bean);
                KvStore.putString2("login_user", new Gson().toJson(userList));
            } else {
                List<AddUserInfo> mAddUserResultList = JsonUtil.parseList(sharedLogin, AddUserInfo[].class);
                for (int i = 0; i < mAddUserResultList.size(); i++) {

                    // Accounts match on the exact user name. On a match, the password and time are
                    // updated in place, the list is written back, and the loop stops; needAutoSave
                    // records that a match was found.
                    if (mAddUserResultList.get(i).getUser().equals(userName)) {
                        mAddUserResultList.get(i).setPwd(saveAccount ? password : "");
                        mAddUserResultList.get(i).setCreateTime(System.currentTimeMillis());
                        KvStore.putString2("login_user", new Gson().toJson(mAddUserResultList));
                        needAutoSave = true;
                        break;
                    }
                }

                // A new name is appended at the end; e.g. with two saved accounts it goes in at
                // index 2.
                if (!needAutoSave) {
                    List<AddUserInfo> userList = new ArrayList<>(mAddUserResultList);
                    AddUserInfo bean = new AddUserInfo();
                    bean.setUser(userName);

                    bean.setPwd(saveAccount ? password : "");

                    bean.setCreateTime(System.currentTimeMillis());
                    userList.add(mAddUserResultList.size(), bean);
                    KvStore.putString2("login_user", new Gson().toJson(userList));
                }
            }
        } catch (Exception e) {
            // A parse or write failure is printed and ignored.
            e.printStackTrace();
        }
    }
}
