/*
 * Application subclass that holds process-wide state and initializes the app's libraries. onCreate
 * publishes the singleton, then, only in the main process, sets up logging, the HTTP client and
 * its per-request fields, MMKV storage, the event bus, activity tracking, connectivity and
 * screenshot listening, RxJava hooks, SVGA and image loading. Most other members are getters and
 * setters for room, PK, language and area state that other code reads through getInstance(). The
 * activity methods delegate to ActivityTracker and return null or false, or do nothing, when it
 * was never registered.
 */
package com.zalveren.miaolive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.multidex.MultiDex;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.network.okhttp.interceptor.DoraemonInterceptor;
import com.didichuxing.doraemonkit.kit.network.okhttp.interceptor.DoraemonWeakNetworkInterceptor;
import com.didichuxing.doraemonkit.kit.network.okhttp.interceptor.MockInterceptor;
import com.facebook.appevents.AppEventsLogger;
import com.nativelib.loader.LibraryLoader;
import com.e.a.schedulers.MainThreadSchedulerHook;
import com.e.a.schedulers.SchedulerHooks;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.mmkv.MMKV;
import com.tg.base.common.ToastUtils;
import com.tg.base.base.BaseApplication;
import com.tg.base.crypto.CryptoUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.view.ImageLoader;
import com.zalveren.album.ImageLoaderHolder;
import com.zalveren.miaolive.debugkit.DebugKit;
import com.zalveren.miaolive.model.KickedOutInfo;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VIPExpired;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.notify.ConnectionLiveData;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.ScreenShotUtils;
import com.zalveren.miaolive.util.SvgaNetworkLoader;
import com.zalveren.struct.BeanSerializer;
import com.yy.router_core.YYRouter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.h.r;
import rxhttp.wrapper.h.s;

public class AppHolder extends BaseApplication implements Observer<Boolean> {

    /**
     * Static so ActivityTracker can read and clear it; while it stays true every newly created
     * activity relaunches the app.
     */
    public static boolean isKilled = true;
    private static AppHolder instance;
    /**
     * Kept at most one entry per idx by addKickedOutInfos.
     */
    private List<KickedOutInfo> kickedOutInfo = new ArrayList<>();
    private VIPExpired vipExpired;
    private Anchor currentAnchor;
    private String anchorPushNode = "";
    private boolean isChatRoom = false;
    private boolean isLive, isTalking;
    /**
     * null means not yet read from KvStore; getAreaId loads it on first use.
     */
    private String areaId = null;
    /**
     * 语言类型，0 中文，1 英文，2 繁体
     */
    private int languageType;
    /**
     * Last locale seen; filled lazily by getLanguageType and replaced on each configuration
     * change.
     */
    private Locale locales;
    private AdInfo ad;
    private int currentAnchorIdx;
    /**
     * 是否是PK的主播
     */
    private boolean majorAnchor;
    /**
     * 主播是否结束PK
     */
    private boolean endPK;
    /**
     * 是否PK中
     */
    private boolean anchorRoomIsPK;
    public List<MbMessageInfo> roomSystemMsgList = new ArrayList<>();
    private boolean isPK;
    private ActivityTracker mActLifeCallback;
    private boolean isEnterRoom;
    private boolean isChecking;
    private boolean clickPkRandomJoin;

    private ScreenShotUtils mScreenShotUtils;

    private Uri mUriIntent;
    private ConnectionLiveData mConnectionLiveData;
    /**
     * 是否发送刷新关注/粉丝请求
     */
    private volatile boolean refreshFollowList;

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check so getInstance() works in every process while the rest of
        // onCreate runs only in the main one; hence the null checks on mActLifeCallback below.
        instance = this;

        if (!isMainProcess()) {
            return;
        }

        initLogan();
        initHttpSender();
        ToastUtils.init(this);
        initMMKV();
        // The debug tools' test server, when switched on (reads KvStore, so after initMMKV).
        com.zalveren.miaolive.net.TestServer.apply();
        // installDefaultEventBus throws if a default bus already exists, so this has to run before
        // EventBus.getDefault() is first used.
        org.greenrobot.eventbus.EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        BeanSerializer.init(new ModelParserRegistry());

        if (ChannelUtil.isMoreInLive()) {
            AppEventsLogger.activateApp(this);
            StatsReporter.getInstance().start(this, "YOUR_DEV_KEY");
        }
        // The tracker is registered only here, so in other processes getCurrentActivity returns
        // null, isFront returns false and the clear methods do nothing.
        registerActivityLifecycleCallbacks(mActLifeCallback = new ActivityTracker());
        setResConfiguration();
        mConnectionLiveData = new ConnectionLiveData(this);
        // The application stays an observer until onChanged removes it on the first connected
        // event.
        mConnectionLiveData.observeForever(this);
        mScreenShotUtils = ScreenShotUtils.getInstance();
        if (mScreenShotUtils != null) {
            mScreenShotUtils.startListen();
        }
        rxJavaSchedulerSuppress();
        initSVGA();
        DoraemonKit.install(this, Collections.singletonList(new DebugKit()), "YOUR_DOKIT_PRODUCT_ID");
        initImageLoader();
        //关闭控制台日志
        TXCLog.setConsoleEnabled(false);
        initArouter();
    }

    private void initArouter() {
        //参数为是否在logcat中输出log
        YYRouter.init(this, false);
    }

    /**
     * Records the language type at startup so onConfigurationChanged has a value to compare
     * against.
     */
    private void setResConfiguration() {
        languageType = getLanguageType();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();
        AppHolder.this.createConfigurationContext(newConfig);
    }

    private void initHttpSender() {
        // Each request gets 10-second connect, read and write timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new DoraemonInterceptor())
                .addNetworkInterceptor(new DoraemonWeakNetworkInterceptor())
                .addInterceptor(new MockInterceptor())
                .addInterceptor(new com.zalveren.miaolive.net.TestServer.Rewrite())
                .build();
        s.a(okHttpClient, ChannelUtil.isChannelIn("alpha"));
        // Applied to each request, which it must return: GET requests get a "userkey" from
        // CryptoUtils.encode over the lowercased simple URL plus a salt (empty string when encode
        // returns null), POST requests get device, channel, token, language and area fields
        // through add, and then every request gets the common identity fields through request.a.
        s.a((rxhttp.wrapper.b.a_2<r<?>, r<?>>) request -> {
            if (request.getMethod().isGet()) {
                String url = request.getSimpleUrl().toLowerCase() + "YOUR_SIGN_SALT";
                String userkey = CryptoUtils.encode(url);
                request.a("userkey", userkey == null ? "" : userkey);
            } else if (request.getMethod().isPost()) {
                // isEnglish carries the numeric language type from getLanguageType (0, 1 or 2),
                // not a boolean.
                request.add("deviceType", "android")
                        .add("channelId", ChannelUtil.getChannel())
                        .add("version", "4.4.5")
                        .add("deviceId", DeviceUtil2.getUniqueId(this))
                        .add("token", BaseSocket.getInstance().getToken())
                        .add("systemVersion", Build.VERSION.RELEASE)
                        .add("isEnglish", getInstance().getLanguageType())
                        .add("bundleid", "com.zalveren.multiwater")
                        .add("areaid", getAreaId());
            }
            // These run for every method, so a POST carries areaid both through add and through
            // request.a.
            request.a("areaid", getAreaId())
                    .a("appid", String.valueOf(ChannelUtil.getMajiaType()))
                    .a("channelId", ChannelUtil.getChannel())
                    .a("deviceId", DeviceUtil2.getUniqueId(getInstance()))
                    .a("User-Agent", DeviceUtil2.getUserAgent())
                    .a("useridx", "" + User.get().getIdx())
                    .a("deviceType", "android")
                    .a("androidId", DeviceUtil2.getAndroidId(this))
                    .a("version", "4.4.5")
                    .a("bundleid", "com.zalveren.multiwater");

            return request;
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored first because getLanguageType consults getResources() only when locales is null.
        this.locales = newConfig.locale;
        int currentLanguageType = getLanguageType();
        // The socket is told only on a real change: switching from en-US to en-GB keeps type 1 and
        // sends nothing.
        if (currentLanguageType == languageType) return;
        languageType = currentLanguageType;
        BaseSocket.getInstance().setSystemLang(languageType);
    }

    public int getLanguageType() {
        // Traces: zh-HK gives "zh-HK" and 2; en-US gives 1; zh-CN or fr-FR give 0. The country
        // matters only for Chinese.
        if (locales == null) {
            locales = getResources().getConfiguration().locale;
        }
        String lang1 = locales.getLanguage() + "-" + locales.getCountry();
        if ("zh-TW".equals(lang1) || "zh-HK".equals(lang1)) {
            return 2;
        } else if (lang1.startsWith("en")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads the cached field set in setResConfiguration and onConfigurationChanged, not a fresh
     * locale lookup.
     */
    public boolean isLChinese() {
        return languageType == 0;
    }

    public boolean isEnglish() {
        return languageType == 1;
    }

    /**
     * With the stored default "0", an area that was never set counts as not overseas.
     */
    public boolean isOverseas() {
        return !"0".equals(getAreaId());
    }

    public String getAreaId() {
        if (areaId == null) {
            areaId = KvStore.getString2("area_id", "0");
        }
        return areaId;
    }

    public void setAreaId(String id) {
        this.areaId = id;
        // Updates both the cached value and KvStore, so later getAreaId calls and the next launch
        // see the same id.
        KvStore.putString2("area_id", id);
    }

    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public void setCurrentAnchor(Anchor currentAnchor) {
        this.currentAnchor = currentAnchor;
    }

    public boolean isRefreshFollowList() {
        return refreshFollowList;
    }

    public void setRefreshFollowList(boolean refreshFollowList) {
        this.refreshFollowList = refreshFollowList;
    }

    public boolean isChatRoom() {
        return isChatRoom;
    }

    public void setChatRoom(boolean chatRoom) {
        isChatRoom = chatRoom;
    }

    public boolean isEnterRoom() {
        return isEnterRoom;
    }

    public void setEnterRoom(boolean enterRoom) {
        isEnterRoom = enterRoom;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public AdInfo getAd() {
        return ad;
    }

    public void setAd(AdInfo ad) {
        this.ad = ad;
    }

    public VIPExpired getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(VIPExpired vipExpired) {
        this.vipExpired = vipExpired;
    }

    public Activity getCurrentActivity() {
        if (mActLifeCallback == null) {
            return null;
        }
        return mActLifeCallback.getCurrentActivity();
    }

    public void clearTask() {
        if (mActLifeCallback == null) {
            return;
        }
        mActLifeCallback.finishAllActivities();
    }

    public void clearRoomActivityTask() {
        if (mActLifeCallback == null) {
            return;
        }
        mActLifeCallback.finishRoomActivities();
    }

    public void clearLoginActivityTask() {
        if (mActLifeCallback == null) {
            return;
        }
        mActLifeCallback.finishLoginActivities();
    }

    public void addKickedOutInfos(KickedOutInfo info) {
        // Entries match by idx; a match only gets its sysTime refreshed, and a new entry is
        // appended only when none matched.
        boolean isExist = false;
        for (KickedOutInfo kickedInfo : kickedOutInfo) {
            if (kickedInfo.getIdx() == info.getIdx()) {
                isExist = true;
                kickedInfo.setSysTime(info.getSysTime());
            }
        }

        if (!isExist) {
            kickedOutInfo.add(info);
        }
    }

    public void delKickedOutInfo(int idx) {
        // Removes the first match; returning right after remove stops the for-each from advancing
        // over a modified list, which would throw ConcurrentModificationException.
        for (KickedOutInfo info : kickedOutInfo) {
            if (info.getIdx() == idx) {
                kickedOutInfo.remove(info);
                return;
            }
        }
    }

    public boolean isChecking() {
        return isChecking;
    }

    public void setChecking(boolean isChecking) {
        this.isChecking = isChecking;
    }

    private static String getCurrentProcessNameByFile() {
        //通过IO操作读取进程文件
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // cmdline ends in NUL characters; trim() drops them because it removes every leading
            // and trailing char up to U+0020.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any read failure the package name is returned, so isMainProcess reports true and full
        // initialization runs.
        return "com.zalveren.multiwater";
    }

    public String getAnchorPushNode() {
        return anchorPushNode;
    }

    public void setAnchorPushNode(String anchorPushNode) {
        this.anchorPushNode = anchorPushNode;
    }

    public boolean isFront() {
        if (mActLifeCallback == null) {
            return false;
        }
        return mActLifeCallback.isForeground();
    }

    public boolean isMainProcess() {
        // Only a process named exactly as the package counts as main; any other runs only the
        // first step of onCreate.
        String packageName = "com.zalveren.multiwater";
        return packageName.equals(getCurrentProcessNameByFile());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mScreenShotUtils != null) {
            mScreenShotUtils.stopListen();
        }
    }

    public boolean isPK() {
        return isPK;
    }

    public void setPK(boolean PK) {
        this.isPK = PK;
    }


    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }

    private void onErrorHandler(Throwable throwable) {
        throwable.printStackTrace();
    }

    public int getCurrentAnchorIdx() {
        return currentAnchorIdx;
    }

    public void setCurrentAnchorIdx(int anchorIdx) {
        this.currentAnchorIdx = anchorIdx;
    }

    public boolean isMajorAnchor() {
        return majorAnchor;
    }

    public void setMajorAnchor(boolean majorAnchor) {
        this.majorAnchor = majorAnchor;
    }

    public boolean isEndPK() {
        return endPK;
    }

    public void setEndPK(boolean endPK) {
        this.endPK = endPK;
    }

    public boolean isAnchorRoomIsPK() {
        return anchorRoomIsPK;
    }

    public void setAnchorRoomIsPK(boolean anchorRoomIsPK) {
        this.anchorRoomIsPK = anchorRoomIsPK;
    }

    public boolean isClickPkRandomJoin() {
        return clickPkRandomJoin;
    }

    public void setClickPkRandomJoin(boolean clickPkRandomJoin) {
        this.clickPkRandomJoin = clickPkRandomJoin;
    }

    private void initSVGA() {
        // Enables SVGA's file cache, then initializes the shared parser and gives it
        // SvgaNetworkLoader for downloads.
        com.opensource.svgaplayer.SVGACache.INSTANCE.onCreate(this, com.opensource.svgaplayer.SVGACache.Type.FILE);
        com.opensource.svgaplayer.SVGAParser.Companion.shareParser().init(this);
        com.opensource.svgaplayer.SVGAParser.Companion.shareParser().setFileDownloader(new SvgaNetworkLoader());
    }

    private void initLogan() {
        com.dianping.logan.a_2.a(new com.dianping.logan.b_2.a_2()
                .a(getApplicationContext().getFilesDir().getAbsolutePath())//日志文件的存放路径
                .b(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_v1")//日志加密后文件的存放路径
                .a("0123456789012345".getBytes())
                .b("0123456789012345".getBytes())
                .a());
        com.dianping.logan.a_2.a(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context attached, so it follows super.attachBaseContext.
        MultiDex.install(this);
    }

    private void initMMKV() {
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // On KitKat, MMKV's native library is loaded through LibraryLoader instead of MMKV's
            // default loader.
            MMKV.initialize(this, s -> LibraryLoader.loadLibrary(getApplicationContext(), s));
        } else {
            MMKV.initialize(this);
        }
    }

    public void setUri(Uri uri) {
        mUriIntent = uri;
    }

    public Uri getUriIntent() {
        return mUriIntent;
    }

    public ConnectionLiveData getConnectionLiveData() {
        return mConnectionLiveData;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // Only a connected event is handled: it clears the socket's net operator and unregisters,
        // so later connectivity changes no longer reach this observer.
        if (aBoolean) {
            //代表连接网络,将标志位置空
            BaseSocket.getInstance().setNetOperator("");
            mConnectionLiveData.removeObserver(this);
        }
    }

    private void rxJavaSchedulerSuppress() {
        // Both RxJava 2 and RxJava 3 send undeliverable errors to onErrorHandler, which only
        // prints the stack trace.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(this::onErrorHandler);
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(this::onErrorHandler);
        SchedulerHooks.installCachedThreadHook();
        SchedulerHooks.installComputationThreadHook();
        MainThreadSchedulerHook.installMainThreadScheduler();
        // Comes last because after lockdown RxJava 2 plugin setters throw instead of accepting
        // changes; RxJava 3 plugins are not locked here.
        io.reactivex.plugins.RxJavaPlugins.lockdown();
    }

    private void initImageLoader() {
        // The album module loads images through ImageLoader.setImage; the view is cast to
        // ImageView, so any other view type throws ClassCastException.
        ImageLoaderHolder.INSTANCE.setLoader((url, view) -> ImageLoader.setImage(url, (ImageView) view));
    }

}
