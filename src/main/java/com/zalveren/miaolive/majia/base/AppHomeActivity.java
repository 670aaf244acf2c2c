/*
 * Hosts the main screen: a bottom bar of five tabs whose fragments are created lazily, kept in one
 * FragmentManager and switched by hiding all of them and showing one, with currentTab recording
 * which tab is visible. Startup work runs from onCreate: network preloads, a chain of startup
 * dialogs, and Google Play billing checks on that channel. The dialog chain is a fall-through
 * switch in showNextDialog, re-entered through onDismiss with the type of the step that just
 * ended, so each dismissed dialog resumes the sequence after itself. EventBus events from
 * elsewhere show or hide red dots on the tabs and open reminder dialogs.
 */
package com.zalveren.miaolive.majia.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.app.ui.fragment.BaseFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ishumei.smantifraud.SmAntiFraud;
import com.rxjava.rxlife.RxLife;
import com.tg.base.base.BaseDiscoverFragment;
import com.tg.base.base.BaseHomeActivity;
import com.tg.base.base.BaseHomeFragment;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.googlepay.GooglePayManager;
import com.zalveren.googlepay.PaymentListenerAdapter;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.base.DialogDismissListener;
import com.zalveren.miaolive.databinding.HomeActivityBinding;
import com.zalveren.miaolive.im.fragment.MessageHomeFragment;
import com.zalveren.miaolive.majia.water.WaterHomeFragment;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.PropGiftManager;
import com.zalveren.miaolive.manager.PropsStoreManager;
import com.zalveren.miaolive.manager.SkinManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.CityInfo;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.Game;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.Popup;
import com.zalveren.miaolive.model.PosterControlInfo;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.PosterDF;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.FollowFragment;
import com.zalveren.miaolive.ui.fragment.HomeTouristDF;
import com.zalveren.miaolive.ui.fragment.OpenPlayDF;
import com.zalveren.miaolive.ui.fragment.PopupDF;
import com.zalveren.miaolive.ui.fragment.RealNameDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.VipChargeSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardRemindDialogFragment;
import com.zalveren.miaolive.ui.view.SignatureDialogFragment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.DeviceUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.PushRouter;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.miaolive.third.settings.SettingsJumper;
import com.zalveren.push.PushManager;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeActivity extends BaseHomeActivity implements View.OnClickListener, DialogDismissListener {

    /**
     * Step keys for showNextDialog; onDismiss passes one back in to resume the dialog chain at the
     * matching case.
     */
    public static final String WEBVIEW_TYPE = "WebViewDF";
    public static final String KIDTIP_TYPE = "KidTipDF";
    public static final String POSTER_TYPE = "PosterDF";
    public static final String START_TYPE = "start";
    public static final String HOME_TOURIST_TYPE = "HomeTouristDF";
    public static final String TOUR_ISTAGREE_TYPE = "TouristAgreeDF";
    public static final String SIGNATURE_DIALOG_TYPE = "SignatureDialogFragment";
    /**
     * Intent extra; when true the bind-phone step of the startup chain is skipped.
     */
    public static final String FLAG_AUTO_LOGIN = "isAutoLogin";
    protected HomeActivityBinding mBinding;
    private FragmentManager fragmentManager;
    private BaseFragment homeFragment;
    private BaseFragment meFragment;
    private FollowFragment followFragment;
    private BaseFragment discoverFragment;
    private MessageHomeFragment messageFragment;
    /**
     * One of "home", "follow", "discover", "message" or "me"; it is saved in onSaveInstanceState
     * and decides what a re-tap or Back does.
     */
    private String currentTab = "home";
    private GooglePayManager googlePayManager;
    /**
     * When either flag is true, the startup chain stops at the tourist step instead of going on to
     * the later dialogs; onCreate resets both to false.
     */
    private boolean alreadyToLogin = false;
    private boolean alreadyToTouristAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate so the status bar style is in place before
        // the content view is inflated.
        setTranslucentStatus(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
        super.onCreate(savedInstanceState);
        // The binding must exist before any tab switch, because toggleTab and the dot handlers
        // write to its views.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.setClickListener(this);
        // Registration comes before the loads below, so sticky events such as LotteryCount and
        // GuardExpireInfo are delivered as soon as the binding can show them.
        eventBusRegister();
        alreadyToLogin = false;
        alreadyToTouristAgree = false;
        MobclickAgent.onEvent(this, "main_home_times");
        sendNextDataRequest();
        // This also assigns fragmentManager, which toggleTab relies on, including when
        // onRestoreInstanceState calls it after onCreate.
        addHomeFragment();
        checkGameVersion();
        loadRoomMessages();
        initStartupState(savedInstanceState);
        initGooglePay();
        updateBottomUI("home");
        PushManager.INSTANCE.init(AppHolder.getInstance());
        PushRouter.handleIntent(this, getIntent());
        PropsStoreManager.getInstance().preloadCartoons(this);
    }

    private void sendNextDataRequest() {
        // Fire-and-forget POST: the subscription is not kept and the response is not read.
        RxHttpFactory.createPostRequest(UrlConfig.getLiveUrl("/Living/nextdata"))
                .b("useridx", User.get().getIdx())
                .b("sid", SmAntiFraud.getDeviceId())
                .b().subscribe();
    }

    private void initStartupState(Bundle savedInstanceState) {
        // On recreation the preloads and the startup dialog chain are skipped, so they run once
        // per fresh launch rather than after every rotation or process restore.
        if (savedInstanceState != null) return;
        FansManager.getInstance().loadFans();
        GiftManager.getInstance().loadGifts();
        PropGiftManager.getInstance(this).fetchConfig();
        loadCityList();
        showNextDialog(START_TYPE);
    }

    private boolean showSignatureDialogIfNeeded() {
        User user = User.get();
        RealNameAuth realNameInfo = user.getRealNameAuth();
        StarAnchor starAnchor = user.getStarAnchor();
        // All must hold: real-name info and star-anchor info present, a non-empty real name, not
        // yet electronically signed, and a star level above 0.
        boolean bStarAnchor = realNameInfo != null && starAnchor != null && CommonUtils.isNotEmpty(realNameInfo.getRealName()) && !starAnchor.isElectronicSigned() && starAnchor.getStarLevel() > 0;
        if (bStarAnchor) {
            new SignatureDialogFragment().show2(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the user has no bound phone, the channel is not overseas and the user
     * is not a tourist; tourists get false so the chain falls through.
     */
    private boolean showBindPhoneDialogIfNeeded() {
        if (User.get().isBindPhone()) return false;
        if (ChannelUtil.isOverseasChannel()) return false;
        if (!User.get().isTourist()) {
            DialogUtil.showBindPhoneDialog(getSupportFragmentManager(), (DialogDismissListener) null);
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTab", currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fragments survive recreation inside the FragmentManager, so the fields are re-bound by
        // the same tags they were added with, then the saved tab is shown again.
        currentTab = savedInstanceState.getString("currentTab");
        homeFragment = (BaseFragment) findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        followFragment = (FollowFragment) findFragmentByTag(FollowFragment.class.getSimpleName());
        discoverFragment = (BaseFragment) findFragmentByTag(BaseDiscoverFragment.class.getSimpleName());
        meFragment = (BaseFragment) findFragmentByTag(BaseMeFragment.class.getSimpleName());
        toggleTab(currentTab);
    }

    public void addHomeFragment() {
        fragmentManager = getSupportFragmentManager();
        // A recreated activity already has the home fragment under this tag; returning here avoids
        // adding a second copy, and the field is filled later by onRestoreInstanceState.
        if (fragmentManager.findFragmentByTag(BaseHomeFragment.class.getSimpleName()) != null) return;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        BaseFragment homeFragment = MajiaFactory.getFactory().getHomeFragment();
        // Tagged with the base class name so lookups work whatever concrete class the factory
        // returns.
        showOrAddFragment(beginTransaction, homeFragment, BaseHomeFragment.class.getSimpleName());
        this.homeFragment = homeFragment;
        beginTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        // When offline, every bottom-bar click stops here, including the live button.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(getString(R.string.network_error));
            return;
        }
        HomeActivityBinding binding = mBinding;
        switch (v.getId()) {
            case R.id.rl_bottom_home:
                // 已经是主页
                if (currentTab.equals("home")) {
                    // Re-tapping the visible tab does not switch; it plays the tab animation and
                    // asks the fragment to reload.
                    startAnimation(binding.ivHome, SkinManager.TabPath.HOME);
                    if (homeFragment != null) {
                        homeFragment.onLazyLoad();
                    }
                } else {
                    toggleTab("home");
                }
                break;
            case R.id.rl_bottom_follow:
                // In minor mode the follow, live and discover buttons only show a toast; home and
                // me stay usable.
                if (KidManager.minorModeChecker.isMinorMode()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦");
                    return;
                }

                // 已经是关注页
                if (currentTab.equals("follow")) {
                    startAnimation(binding.ivFollow, SkinManager.TabPath.FOLLOW);
                    if (followFragment != null) {
                        followFragment.onLazyLoad();
                    }
                } else {
                    MobclickAgent.onEvent(this, "main_follow_click");
                    toggleTab("follow");
                }
                break;
            case R.id.iv_live:
                // 如果为青少年模式，提示用户并跳过逻辑
                if (KidManager.minorModeChecker.isMinorMode()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦");
                    return;
                }

                // Tourists are sent to the bind dialog before any live setup; OpenPlayDF then
                // calls live with the chosen anchor.
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(this);
                    return;
                }
                OpenPlayDF openPlayDF = new OpenPlayDF();
                openPlayDF.setListener(this::live);
                openPlayDF.show2(getSupportFragmentManager());
                break;
            case R.id.rl_bottom_find:
                if (KidManager.minorModeChecker.isMinorMode()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦");
                    return;
                }

                // 已经是发现页
                if (currentTab.equals("discover")) {
                    startAnimation(binding.ivFind, SkinManager.TabPath.FIND);
                } else {
                    MobclickAgent.onEvent(this, "main_ranking_click");
                    toggleTab("discover");
                }
                break;
            case R.id.rl_bottom_me:
                // 已经是我的
                if (currentTab.equals("me")) {
                    startAnimation(binding.ivMe, SkinManager.TabPath.ME);
                } else {
                    MobclickAgent.onEvent(this, "main_me_click");
                    toggleTab("me");
                }
                break;
            default:
                break;
        }
    }

    public void live(Anchor anchor) {
        MobclickAgent.onEvent(this, "main_start_ive_click");
        // The HTC D10w check needs brand "htc", the device helper to match, and API level 23 (M)
        // or higher.
        boolean isHTCD10w = "htc".equals(Build.BRAND) && DeviceUtil2.isHtcD10w() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Permissions are checked only on these brands or below API 23. On the HTC model only
        // overlay permission is needed; on the others both camera and overlay are, and a missing
        // one opens the settings dialog and stops here.
        if ("vivo".equals(Build.BRAND) || "OPPO".equals(Build.BRAND) || "Meizu".equals(Build.BRAND) || isHTCD10w || "Meitu".equals(Build.BRAND) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isHTCD10w) {
                if (!DeviceUtil.hasOverlayPermission()) {
                    SettingsJumper.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null);
                    return;
                }
            } else {
                if (!DeviceUtil.hasCameraPermission() || !DeviceUtil.hasOverlayPermission()) {
                    SettingsJumper.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null);
                    return;
                }
            }
        }
        User user = User.get();
        // Without a confirmed real-name record, the room opens only after RealNameDialogFragment
        // reports success; otherwise it opens at once.
        if (user.getRealNameAuth() == null || !user.getRealNameAuth().isRealNameAuth()) {
            RealNameDialogFragment realNameDialogFragment = new RealNameDialogFragment();
            realNameDialogFragment.setOnSuccess(() -> startRoom(anchor));
            realNameDialogFragment.show(this.getSupportFragmentManager(), "");
        } else {
            startRoom(anchor);
        }
    }

    private void startRoom(Anchor anchor) {
        Intent intent = RoomActivity.getIntent(mActivity, anchor, true);
        startActivity(intent);
    }

    /**
     * Empty hook called on every tab switch with the tab about to show; subclasses can override it
     * to restyle the bottom bar.
     */
    protected void updateBottomUI(String toShowTab) {}

    public void toggleTab(String tabTag) {
        // 此处必须使用一个新的事务，FragmentTransaction对象只能使用一次，重复使用报错
        FragmentTransaction ft = fragmentManager.beginTransaction();
        updateBottomUI(tabTag);
        // Local copies let the switch fill in a newly created fragment while the fields are
        // updated alongside.
        BaseFragment myFragment1 = homeFragment;
        FollowFragment myFragment2 = followFragment;
        BaseFragment myFragment3 = discoverFragment;
        MessageHomeFragment myFragment4 = messageFragment;
        BaseFragment myFragment5 = meFragment;
        hideFragment(ft, myFragment1);
        hideFragment(ft, myFragment2);
        hideFragment(ft, myFragment3);
        hideFragment(ft, myFragment4);
        hideFragment(ft, myFragment5);
        // An unknown tag keeps -1, so every fragment is hidden and none is shown, yet currentTab
        // still takes that tag.
        int i = -1;
        switch (tabTag) {
            case "home":
                i = 0;
                break;
            case "follow":
                i = 1;
                break;
            case "discover":
                i = 2;
                break;
            case "message":
                i = 3;
                break;
            case "me":
                i = 4;
                break;
        }
        switch (i) {
            case 0:
                // Home, discover and me are tagged with base-class names so onRestoreInstanceState finds
                // them whatever concrete class the factory built. The other tabs pass null and
                // fall back to their own class name.
                showOrAddFragment(ft, myFragment1, BaseHomeFragment.class.getSimpleName());
                break;
            case 1:
                // Opening the follow tab clears its dot; onEvent(FollowedUpPhone) sets it again
                // only while another tab is visible.
                mBinding.ivFollowDot.setVisibility(View.GONE);
                if (myFragment2 == null) {
                    FollowFragment followFragment = new FollowFragment();
                    myFragment2 = followFragment;
                    this.followFragment = followFragment;
                }
                // A null tag makes showOrAddFragment use the fragment's own class name.
                showOrAddFragment(ft, myFragment2, null);
                break;
            case 2:
                mBinding.ivFindDot.setVisibility(View.GONE);
                if (myFragment3 == null) {
                    BaseFragment discoveryFragment = MajiaFactory.getFactory().getDiscoveryFragment();
                    myFragment3 = discoveryFragment;
                    discoverFragment = discoveryFragment;
                }
                showOrAddFragment(ft, myFragment3, BaseDiscoverFragment.class.getSimpleName());
                break;
            case 3:
                if (myFragment4 == null) {
                    MessageHomeFragment messageFragment = new MessageHomeFragment();
                    myFragment4 = messageFragment;
                    this.messageFragment = messageFragment;
                }
                showOrAddFragment(ft, myFragment4, null);
                break;
            case 4:
                if (myFragment5 == null) {
                    BaseFragment meFragment = MajiaFactory.getFactory().getMeFragment();
                    myFragment5 = meFragment;
                    this.meFragment = meFragment;
                }
                mBinding.ivMeDot.setVisibility(View.GONE);
                showOrAddFragment(ft, myFragment5, BaseMeFragment.class.getSimpleName());
                break;
        }

        // Commits synchronously, so the fragment is shown before this method returns; the
        // state-loss variant lets the switch run even after state has been saved.
        ft.commitNowAllowingStateLoss();
        // Updated only after the commit, so updateBottomUI saw the old value while running.
        currentTab = tabTag;
    }

    /**
     * Ignores a null transaction or fragment. Adds the fragment into home_content only when it is
     * not yet added and nothing holds the tag; otherwise it shows the given instance.
     */
    private void showOrAddFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        if (ft == null || fragment == null)
            return;
        if (tag == null) {
            tag = fragment.getClass().getSimpleName();
        }
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (!fragment.isAdded() && fragmentByTag == null) {
            ft.add(R.id.home_content, fragment, tag);
        } else {
            ft.show(fragment);
        }
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (ft == null || fragment == null)
            return;
        ft.hide(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowedUpPhone followedUpPhone) {
        // In minor mode the follow dot is never shown.
        if (KidManager.minorModeChecker.isMinorMode()) {
            return;
        }

        if (!"follow".equals(currentTab)) {
            mBinding.ivFollowDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticky, so an event posted before registration is still handled once the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventGuard(GuardExpireInfo expireInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("expireInfo", expireInfo);
        GuardRemindDialogFragment.newInstance(bundle).show2(this.getSupportFragmentManager());
        if (expireInfo != null) {
            // Removing the sticky event stops the reminder from being shown again on the next
            // registration.
            EventBus.getDefault().removeStickyEvent(expireInfo);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LotteryCount lotteryCount) {
        // For example, a count of 3 while on the home tab shows the discover dot; a count of 0, or
        // being on discover, hides it.
        if (lotteryCount.getCount() > 0 && !"discover".equals(currentTab)) {
            mBinding.ivFindDot.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivFindDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // On the home tab, Back leaves only when the home fragment reports lazy loading enabled;
        // otherwise it is swallowed. On any other tab it goes to exitToLauncher.
        if ("home".equals(currentTab)) {
            if (homeFragment != null && homeFragment.isLazyLoadEnabled()) {
                exitToLauncher();
            }
            return;
        }

        exitToLauncher();
    }

    private void exitToLauncher() {
        // When ClickUtil refuses the exit, a toast is shown instead and the activity stays.
        if (ClickUtil.canExitToLauncher()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Launching the home screen puts the app in the background rather than finishing this
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 向系统申明，启动Launcher
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.putExtra("intercept", false);
            startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.again_down_leave_miaolive);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another activity re-reads the me-tab dot state, which other screens may
        // have changed.
        refreshMeRedDotState();
        refreshMsgCount();
    }

    /**
     * Empty hook called on restart and on incoming chat messages; subclasses can fill it in.
     */
    public void refreshMsgCount() {
    }

    private void checkGameVersion() {
        // The stored version defaults to 0, so on first run any positive game version counts as
        // new.
        int kvVersion = KvStore.getInt2("game_version", 0);
        List<Game> gameList = AppConfigManager.getInstance().getGameList();
        if (CommonUtils.isListEmpty(gameList)) {
            return;
        }
        // Only the first game in the configured list is compared.
        Game game = gameList.get(0);
        int version = game.getGameVersion();
        if (version > kvVersion) { // 版本有更新
            // Example: stored 3, game version 4 and shown, so the dot flag is set and 4 is stored.
            // If the game is hidden, nothing is stored and the check repeats next launch.
            if (game.isShow()) {
                KvStore.putBoolean2("show_game_event", true); // 显示 “我的” 页面的游戏红点
                KvStore.putInt2("game_version", version); // 存储版本号
            }
        }
        // Runs even when the list was non-empty but unchanged, so the dot reflects the stored flag
        // on every start.
        refreshMeRedDotState();
    }

    private void loadCityList() {
        // The subscription is tied to this activity's lifecycle and delivers on the main thread.
        addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getImageUrl("/static/GetCity.txt"))
                .c(CityInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::saveCityList));
    }

    private void saveCityList(List<CityInfo> cityInfoList) throws Throwable {
        // An empty response leaves the previously saved city list in place.
        if (cityInfoList.size() == 0) return;
        RedDotManager instance = RedDotManager.getInstance(this);
        instance.saveCities(cityInfoList);
    }

    public void refreshMeRedDotState() {
        // In minor mode the dot is left as it is, not hidden.
        if (KidManager.minorModeChecker.isMinorMode()) {
            return;
        }

        if (ChannelUtil.isMeRedDotDisabled()) {
            mBinding.ivMeDot.setVisibility(View.GONE);
            return;
        }

        boolean isShowGameEvent = KvStore.getBoolean2("show_game_event", false);
        boolean gameCenterVisible = GameCenterLauncher.isGameCenterVisible();
        // Visible only when the stored game flag is set and the game center is visible, for
        // example flag true with the game center hidden keeps the dot gone.
        mBinding.ivMeDot.setVisibility(isShowGameEvent && gameCenterVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCurrentTab() {
        return currentTab;
    }

    //activity返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped; otherwise they are forwarded to the tourist bind
        // dialog when it is attached, since it sits in this activity's fragment manager.
        if (data == null) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment touristDialogFragment = supportFragmentManager
                .findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
        if (touristDialogFragment != null) {
            touristDialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadRoomMessages() {
        // The system room messages are fetched only on the overseas channel.
        if (!ChannelUtil.isOverseasChannel()) {
            return;
        }
        addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getTwUrl("/Room/GetRoomMessage"))
                .b("appcode", "com.zalveren.multiwater")
                .b("appversion", 445)
                .c(MbMessageInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(AppHomeActivity::setRoomSystemMsgList));
    }

    private static void setRoomSystemMsgList(List<MbMessageInfo> messageInfoList) throws Throwable {
        // The shared list in AppHolder is cleared and refilled in place, so holders of that same
        // list see the new contents.
        List<MbMessageInfo> list = AppHolder.getInstance().roomSystemMsgList;
        list.clear();
        list.addAll(messageInfoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipChargePopup vipChargePopup) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vip_charge_success", vipChargePopup);
        VipChargeSuccessDialogFragment.newInstance(bundle).show2(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage eventMsg) {
        int msgType = eventMsg.getMsgType();
        // Only message type 20007 carrying a chat of type 0x111 from another user triggers the
        // refresh; the user's own messages are ignored.
        if (msgType == 20007) {
            Chat chat = (Chat) eventMsg.getMsgContent();
            int type = chat.getType();
            if (type == 0x111 && chat.getFromUserIdx() != User.get().getIdx()) {
                refreshMsgCount();
                if (messageFragment != null) {
                    messageFragment.refreshUnread();
                }
                if (homeFragment != null) {
                    // The home fragment must be a WaterHomeFragment here, otherwise the cast
                    // throws ClassCastException.
                    WaterHomeFragment homeFragment = (WaterHomeFragment) this.homeFragment;
                    homeFragment.startRedDotAnimation();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A logout intent opens login and finishes this activity.
        if (intent.getBooleanExtra("logout", false)) {
            Intent login = new Intent(this, LoginActivity.class);
            login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            login.putExtra("intercept", false);
            startActivity(login);
            finish();
            return;
        }
        // Any other new intent reloads the fans list.
        FansManager.getInstance().loadFans();
    }

    /**
     * Set from outside this class; showNextDialog reads it to stop the chain at the tourist-agree
     * step.
     */
    public void setAlreadyToLogin(boolean alreadyToLogin) {
        this.alreadyToLogin = alreadyToLogin;
    }

    public void setAlreadyToTouristAgree(boolean alreadyToTouristAgree) {
        this.alreadyToTouristAgree = alreadyToTouristAgree;
    }

    // Shows the dialogs one after another; each dismissed dialog continues the chain from its own step
    private void showNextDialog(String type) {
        // Cases without a break fall through on purpose: a step that shows nothing lets control
        // run into the next case, and a step that shows a dialog breaks and waits for onDismiss to
        // resume.
        switch (type) {
            case START_TYPE:
                // Shown once per install: the KvStore flag defaults to true and is set to false
                // right after the dialog is shown.
                if (User.get().isTourist() && KvStore.getBoolean2("tourist_first_login", true)) {
                    HomeTouristDF.newInstance().show2(getSupportFragmentManager());
                    KvStore.putBoolean2("tourist_first_login", false);
                    break;
                }
            case HOME_TOURIST_TYPE:
                if (alreadyToTouristAgree) break;
            case TOUR_ISTAGREE_TYPE:
                if (alreadyToLogin) break;
                // The signature step runs only outside the overseas channel.
                if (!ChannelUtil.isOverseasChannel()) {
                    if (showSignatureDialogIfNeeded()) break;
                }

                // When the app was started with FLAG_AUTO_LOGIN true, the bind-phone dialog is
                // skipped.
                if (!getIntent().getBooleanExtra(FLAG_AUTO_LOGIN, false) && showBindPhoneDialogIfNeeded()) break;
            case WEBVIEW_TYPE:
                // The popup arrives asynchronously; showPopup either shows it or resumes the chain
                // at SIGNATURE_DIALOG_TYPE, so this break does not end the sequence.
                if (ChannelUtil.isGooglePlayChannel()) {
                    LiveApi.getPopup()
                            .to(RxLife.toMain(this))
                            .subscribe(this::showPopup);
                    break;
                }
            case SIGNATURE_DIALOG_TYPE:
                if (ChannelUtil.isGooglePlayChannel()) {
                    // The current time is saved under tg_kid_time on the Google Play channel
                    // before the minor-mode check.
                    long ts = DateFormatter.toMillis(new java.util.Date());
                    KvStore.putLong2("tg_kid_time", ts);
                }
                // When the minor-mode tip is shown, dismissKidTip resumes the chain at
                // KIDTIP_TYPE.
                if (KidManager.minorModeChecker.checkAndShow(this, getSupportFragmentManager(), this::dismissKidTip)) {
                    break;
                }
            case KIDTIP_TYPE:
                PosterControlInfo posterInfo = AdManager.getInstance().findPosterInfo();
                List<AdInfo> posterList = AdManager.getInstance().getHomeWindowAds();
                Calendar calendar = Calendar.getInstance();
                // The poster is limited to one showing per day of the month: with no stored info
                // and ads present it shows; with stored info it shows only if the stored day
                // differs, e.g. stored 14 and today 14 shows nothing.
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (posterInfo == null && posterList.size() > 0) {
                    PosterDF.newInstance(1, day).show2(getSupportFragmentManager());
                } else if (posterInfo != null && posterList.size() > 0 && posterInfo.getHomeTime() != day) {
                    PosterDF.newInstance(1, day).show2(getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    private void showPopup(Popup popup) throws Throwable {
        if (CommonUtils.shouldShowPopup(popup)) {
            // Closing the popup resumes the chain at the same step as the no-popup path below.
            PopupDF.newInstance(popup, this::onPopupClosed).show2(getSupportFragmentManager());
        } else {
            // 当正常满足条件的弹窗不显示时，继续显示后续的弹窗
            onDismiss(SIGNATURE_DIALOG_TYPE);
        }
    }

    private void onPopupClosed(String tag) {
        onDismiss(SIGNATURE_DIALOG_TYPE);
    }

    private void dismissKidTip() {
        onDismiss(KIDTIP_TYPE);
    }

    @Override
    public void onDismiss(String type) {
        // The dismissed dialog's type becomes the entry case, so the chain continues with the next
        // step.
        showNextDialog(type);
    }

    private void initGooglePay() {
        // Billing is set up only on the Google Play channel and only when Play services report
        // SUCCESS.
        if (ChannelUtil.isGooglePlayChannel()) {
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            if (instance.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                // The manager is created once per activity instance; later calls only re-run the
                // in-app purchase query.
                if (googlePayManager == null) {
                    googlePayManager = new GooglePayManager(this, new PaymentListenerAdapter() {
                        @Override
                        public void onQueryPurchases(List<? extends Purchase> purchases, boolean isSubscriptions) {
                            if (purchases != null) {
                                for (Purchase purchase : purchases) {
                                    // Each subscription purchase is reported to stats and
                                    // consumed. For other purchases, those for which g() returns
                                    // false are acknowledged and their token sent to the server.
                                    if (isSubscriptions) {
                                        StatsReporter.reportPurchase();
                                        googlePayManager.consumePurchase(purchase);
                                    } else if (!purchase.g()) {
                                        googlePayManager.acknowledgePurchase(purchase);
                                        LiveApi.getGoogleSubToken(purchase)
                                                .retry(2L)
                                                .to(RxLife.toMain(AppHomeActivity.this))
                                                .subscribe(this::onSubscribeSuccess, this::onSubscribeError);
                                    }
                                }
                            }

                            if (isSubscriptions) {
                                googlePayManager.queryPurchases(BillingClient.SkuType.SUBS);
                            }
                        }

                        private void onSubscribeSuccess(String response) throws Throwable {
                            // On success the balance is refreshed through the socket before the
                            // success toast.
                            BaseSocket.getInstance().updateCash4Charge();
                            ToastUtils.showToast(AppHomeActivity.this.getString(R.string.subscribe_success));
                        }

                        private void onSubscribeError(Throwable throwable) throws Throwable {
                            ToastUtils.showToast(throwable.getMessage());
                        }
                    });
                    // Registered as a lifecycle observer so the manager receives this activity's
                    // lifecycle events.
                    getLifecycle().addObserver(googlePayManager);
                }
                googlePayManager.queryInAppPurchases();
            }
        }
    }

    /**
     * Empty hook for the re-tap animation on the current tab; subclasses can override it.
     */
    public void startAnimation(PhotoView iv, SkinManager.TabPath tabPath) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

}
