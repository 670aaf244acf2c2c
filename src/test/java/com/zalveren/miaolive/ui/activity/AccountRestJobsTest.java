/*
 * Carries the account tests on to real-name verification, guard purchases, the web recharge pages
 * and Google Play billing, all under Robolectric against a local Backend seeded from JSON. Tests
 * log in with loggedIn and drive screens with taps, faked activity results and calls into a page's
 * script interface. They then read the server's record: real-name status, human-review fields,
 * cash, orders and guard contacts. Some tests set static switches: the AliUtils face-check answer,
 * ChannelUtil.channelName, Play services availability and the BillingClient test store. tearDown
 * puts each one back to its failing or empty setting so nothing leaks into the next test. Waiting
 * uses until for conditions, settle for a fixed stretch of looper idling, and asTimePasses when
 * progress depends on the Robolectric clock moving.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.ui.activity.AccountJobsTest.login;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.passwordPage;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.started;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.type;
import static com.zalveren.miaolive.ui.activity.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.googleRecharge.GoogleRechargeActivity;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardRemindDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardWeiXinDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import zalveren.com.zm.AliUtils;

/** Account, round 2: real-name verification, guards bought, recharge pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountJobsTest.App.class)
public class AccountRestJobsTest {

    /**
     * A fixed ID number typed into both verification forms; the manual test finds it again in the
     * server's stored review record.
     */
    private static final String ID_NUMBER = "110105199001011232";

    /**
     * Set by loggedIn; it stays null if a test fails before logging in, which tearDown checks.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // As the start through SplashActivity leaves it (see AccountMoreJobsTest).
        AppHolder.isKilled = false;
    }

    @After
    public void tearDown() {
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
        // Leaves the next face check failing, which the face-check test expects on its first
        // submit.
        AliUtils.answerNextCheck(AliUtils.CODE_FAILED);
        // Clears the channel name that the Google Play test sets by reflection, so later tests do
        // not run on that channel.
        AccountJobsTest.setStatic(ChannelUtil.class, "channelName", null);
        // Play services go back to missing and the billing test store is emptied, undoing the
        // Google Play test's setup.
        GoogleApiAvailability.setTestAvailability(ConnectionResult.SERVICE_MISSING);
        BillingClient.resetTestStore();
    }

    /**
     * Same steps as the helper in AccountMoreJobsTest: seed, register with the nickname from
     * phone.substring(9), log in, wait for HomeActivity, and return the login page for its started
     * intents.
     */
    private LoginActivity loggedIn(String data, String phone) throws Exception {
        backend = Backend.start(data);
        backend.register(phone, "abc123", "Nick" + phone.substring(9));
        LoginActivity page = passwordPage();
        login(page, phone, "abc123");
        until(() -> started(page, HomeActivity.class) != null);
        return page;
    }

    /**
     * Idles the main looper over and over for ms milliseconds of wall-clock time, sleeping 20 ms
     * between passes; settle(300) gives about 15 passes. It serves where there is no condition to
     * poll, such as proving that nothing happened.
     */
    private static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            android.os.SystemClock.sleep(20);
        }
    }

    // ---- job 16: real-name verification by face check, or by photos sent for review

    @Test
    public void faceCheckVerifiesTheNameOnlyWhenItPasses() throws Exception {
        loggedIn("{}", "13800000016");
        int me = User.get().getIdx();
        // Camera permission is granted up front, so the screen's face check has the permission it
        // uses.
        shadowOf(AppHolder.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class,
                new Intent().putExtra("isAuditFlag", false)).setup().get();
        ShadowLooper.idleMainLooper();
        type(screen, R.id.et_name, "Wang Fang");
        type(screen, R.id.et_ID, ID_NUMBER);

        // The face check here does not pass: the server is not asked to sign, nothing is verified.
        AppSteps.click(screen.findViewById(R.id.submit));
        // The first submit runs the face check while it answers failure, and the screen shows
        // certification_fail.
        until(() -> screen.getString(R.string.certification_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Gives any late request time to reach the server before the status is read, so that -1
        // really means nothing was recorded.
        settle(300);
        assertEquals(-1, backend.server.realNameStatus(me));

        // Only the next check passes; tearDown sets the answer back to failing.
        AliUtils.answerNextCheck(AliUtils.CODE_PASSED);
        AppSteps.click(screen.findViewById(R.id.submit));
        until(screen::isFinishing);
        // Status 1 on the server, plus the local User's flag, shows that the server and the app
        // agree the name is verified.
        assertEquals(1, backend.server.realNameStatus(me));
        assertTrue(User.get().getRealNameAuth().isRealNameAuth());
    }

    /** Taps a photo slot and picks an image through the album screen it opens. */
    private static void pickPhoto(Activity screen, int slot, File image) {
        AppSteps.click(screen.findViewById(slot));
        // The tapped slot must start PhotoListActivity for a result; the album activity is then
        // built from that exact intent.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoListActivity.class.getName(), album.getComponent().getClassName());
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, album).setup().get();
        Intent pick = shadowOf(list).getNextStartedActivity();
        // The album's own next started activity is the picker; answering it with the image's file
        // URI makes the album set its result.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The album's result code and intent are fed back to the screen as if the album had
        // closed, and settle then lets the screen load the image.
        shadowOf(screen).receiveResult(album, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        settle(500);
    }

    @Test
    public void manualCheckSendsThePhotosForReview() throws Exception {
        loggedIn("{}", "13800000116");
        int me = User.get().getIdx();
        shadowOf(AppHolder.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // Switches the screen to the manual form, whose fields are typed next.
        AppSteps.click(realName.findViewById(R.id.tv_real_name_switch));
        type(realName, R.id.et_man_made_name, "Wang Fang");
        type(realName, R.id.et_man_made_phone, "13800000116");
        type(realName, R.id.et_man_made_id_card, ID_NUMBER);
        AppSteps.click(realName.findViewById(R.id.btn_man_made_next));
        ManMadeAuthFinishActivity finish = Robolectric.buildActivity(ManMadeAuthFinishActivity.class,
                started(realName, ManMadeAuthFinishActivity.class)).setup().get();

        // A 16x16 PNG written to the cache dir gives the album a real, decodable file; the same
        // file fills all three photo slots.
        File image = new File(finish.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(finish, R.id.iv_front, image);
        pickPhoto(finish, R.id.iv_behind, image);
        pickPhoto(finish, R.id.iv_end, image);
        AppSteps.click(finish.findViewById(R.id.submitAuth));
        // Status 0 is the in-review state, reached once the photos are submitted.
        until(() -> backend.server.realNameStatus(me) == 0);
        // The stored review record must begin with the name, 1, the ID number, the phone and 0,
        // separated by bars; the fields after that are not checked.
        assertTrue(backend.server.humanAuthOf(me).startsWith("Wang Fang|1|" + ID_NUMBER + "|13800000116|0|"));
        // The local user's record catches up with the server's status later, so this waits instead
        // of asserting at once.
        until(() -> User.get().getRealNameAuto() != null && User.get().getRealNameAuto().getStatus() == 0);
    }

    /**
     * Takes a FragmentManager instead of an activity so that child managers can be searched too,
     * as with the WeChat dialog inside MeGuardFragment.
     */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> cls) {
        ShadowLooper.idleMainLooper();
        return cls.cast(fm.findFragmentByTag(cls.getSimpleName()));
    }

    // ---- job 39: renewing an expiring guard with coins, then leaving the anchor a WeChat contact

    @Test
    public void guardIsBoughtWithCoinsThenGivenAContact() throws Exception {
        // The seed gives 500 coins on registration and gift 9 priced 300 (guard rank 1, 30 days).
        // The first purchase leaves 500 − 300 = 200, and a second one, costing 300 against 200,
        // must be refused.
        LoginActivity page = loggedIn("{\"registerCoin\": 500, \"gifts\": [{\"giftId\": 9, \"price\": 300, "
                + "\"guardRank\": 1, \"guardDays\": 30}]}", "13800000039");
        int me = User.get().getIdx();
        // Registered right after this user, the anchor gets idx me + 1, which is the idx the
        // expiry notice names.
        backend.register("13800000139", "abc123", "Anchor");
        GuardExpireInfo expiring = new GuardExpireInfo();
        expiring.setToUseridx(me + 1);
        expiring.setToUserNickname("Anchor");
        expiring.setGoodsid(9);
        expiring.setGuardlevel(1);
        expiring.setDaynum(30);
        expiring.setPrice(300);
        // The expiry notice, as the app hands it to the home screen.
        EventBus.getDefault().postSticky(expiring);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(page, HomeActivity.class)).setup().get();
        until(() -> shown(home.getSupportFragmentManager(), GuardRemindDialogFragment.class) != null);
        AppSteps.click(shown(home.getSupportFragmentManager(), GuardRemindDialogFragment.class).requireView().findViewById(R.id.tv_open_guard));
        until(() -> backend.server.cashOf(me) == 200);
        // The success toast fills in the anchor's nickname and the guard_silver label for this
        // level-1 guard.
        until(() -> home.getString(R.string.guard_open_success_title, "Anchor", home.getString(R.string.guard_silver))
                .equals(ShadowToast.getTextOfLatestToast()));

        // Fewer coins than the price: the server's error is shown and nothing is taken.
        EventBus.getDefault().postSticky(expiring);
        until(() -> shown(home.getSupportFragmentManager(), GuardRemindDialogFragment.class) != null);
        AppSteps.click(shown(home.getSupportFragmentManager(), GuardRemindDialogFragment.class).requireView().findViewById(R.id.tv_open_guard));
        until(() -> "not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        // Cash is still 200 after the refusal.
        assertEquals(200, backend.server.cashOf(me));

        MeGuardActivity guards = Robolectric.buildActivity(MeGuardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment mine = null;
        // Keeps the last fragment on the activity that is a MeGuardFragment.
        for (Fragment f : guards.getSupportFragmentManager().getFragments()) mine = f instanceof MeGuardFragment ? f : mine;
        RecyclerView list = mine.requireView().findViewById(R.id.recyclerView);
        // The list holds one row, the guard bought above.
        until(() -> list.getChildCount() == 1);
        AppSteps.click(list.getChildAt(0).findViewById(R.id.tv_weixin_btn));
        // The WeChat dialog is shown on the fragment's child manager, so it is looked up there.
        FragmentManager fm = mine.getChildFragmentManager();
        GuardWeiXinDialogFragment weixin = shown(fm, GuardWeiXinDialogFragment.class);
        ((android.widget.EditText) weixin.requireView().findViewById(R.id.et_weixin_input)).setText("wx-fan");
        AppSteps.click(weixin.requireView().findViewById(R.id.tv_submit));
        // The dialog is dismissed once the submit is done; the server's guard list must then carry
        // the contact.
        until(() -> shown(fm, GuardWeiXinDialogFragment.class) == null);
        assertTrue(backend.post("/guard/getGuardList", "userIdx=" + me + "&type=1").contains("\"contact\":\"wx-fan\""));
    }

    // ---- jobs 53 and 54: the recharge and VIP pages (the Me tab's VIP entry) open on the pay host; a page's Alipay order stays unpaid

    @Test
    public void rechargePagesOpenOnThePayHostAndAnOrderStaysUnpaid() throws Exception {
        LoginActivity login = loggedIn("{}", "13800000053");
        int me = User.get().getIdx();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(login, HomeActivity.class)).setup().get();
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        // BaseMeFragment is the tag of the Me tab's fragment; the VIP entry is inside its view.
        android.view.View vipEntry = home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment").requireView().findViewById(R.id.rl_vip_info);
        // The entry is tapped only once it is shown, since the Me tab fills in after the tab
        // switch.
        RawClient.waitFor(vipEntry::isShown);
        AppSteps.click(vipEntry);
        RechargeH5Activity vip = Robolectric.buildActivity(RechargeH5Activity.class, started(home, RechargeH5Activity.class)).setup().get();
        Uri vipPage = Uri.parse(shadowOf((WebView) vip.findViewById(R.id.webView)).getLastLoadedUrl());
        // The VIP page is opened with this user's idx as the uid query parameter.
        assertEquals("/vip/vipBuy.aspx", vipPage.getPath());
        assertEquals(String.valueOf(me), vipPage.getQueryParameter("uid"));

        // The recharge page is opened from its own intent factory rather than through a tap.
        RechargeH5Activity recharge = Robolectric.buildActivity(RechargeH5Activity.class,
                RechargeH5Activity.getIntent(AppHolder.getInstance())).setup().get();
        WebView web = recharge.findViewById(R.id.webView);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/Pay/AppCZAndroid.aspx", page.getPath());
        // The pay host of the test domain (the debug test server's IP).
        assertEquals("pay.127.0.0.1", page.getHost());

        // The page's script asks for an Alipay payment of 30: the order is made, Alipay leaves it unpaid.
        int cash = backend.server.cashOf(me);
        ((JsInjection) shadowOf(web).getJavascriptInterface("android")).pay("alipay", "30");
        // The pay_fail toast marks the end of the Alipay flow.
        until(() -> recharge.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The server's order list holds one entry for 30 marked false, the unpaid order the page
        // asked for.
        assertEquals(java.util.Arrays.asList("ALIPAY:30:false"), backend.server.ordersOf(me));
        assertEquals(cash, backend.server.cashOf(me));
    }

    /** Waits on the screen as time passes: the billing service answers a moment later. */
    private static void asTimePasses(BooleanSupplier done) throws InterruptedException {
        // Each poll advances the Robolectric system clock by 20 ms before checking, so callbacks
        // scheduled on that clock come due while the condition is polled.
        RawClient.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    private static SkuDetails pack(String sku, String price) throws Exception {
        // Builds SkuDetails from its JSON form; only productId and the shown price vary, so both
        // packs share 990000 micros in USD.
        return new SkuDetails("{\"productId\": \"" + sku + "\", \"type\": \"inapp\", \"price\": \"" + price
                + "\", \"price_amount_micros\": 990000, \"price_currency_code\": \"USD\"}");
    }

    // ---- job 55: on a Google Play build the Me tab's coins open the Play recharge; a pack's order is made, the store leaves it unpaid

    @Test
    public void googlePlayRechargeFromTheMeTabStaysUnpaid() throws Exception {
        // Two recharge entries, coins60 and coins300, whose channelStr values match the SKUs the
        // billing test store returns below.
        LoginActivity page = loggedIn("{\"rechargeList\": [{\"channelStr\": \"coins60\", \"cash\": 60}, "
                + "{\"channelStr\": \"coins300\", \"cash\": 300}]}", "13800000055");
        int me = User.get().getIdx();
        // Setting the channel name by reflection, making Play services available and having
        // billing setup answer OK together route the Me tab's coins tap to GoogleRechargeActivity.
        AccountJobsTest.setStatic(ChannelUtil.class, "channelName", "MGMoreIn");
        GoogleApiAvailability.setTestAvailability(ConnectionResult.SUCCESS);
        BillingClient.setTestSetupResponse(BillingClient.BillingResponseCode.OK);
        BillingClient.setTestSkuDetails(Arrays.asList(pack("coins60", "$0.99"), pack("coins300", "$4.99")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(page, HomeActivity.class)).setup().get();
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        Fragment meTab = home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment");
        AppSteps.click(meTab.requireView().findViewById(R.id.user_cash_layout));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoogleRechargeActivity.class.getName(), next.getComponent().getClassName());

        int cash = backend.server.cashOf(me);
        GoogleRechargeActivity recharge = Robolectric.buildActivity(GoogleRechargeActivity.class, next).setup().get();
        RecyclerView packs = recharge.findViewById(R.id.money_recycler_view);
        // Both packs appear only after the billing service answers, which needs the clock
        // advanced.
        asTimePasses(() -> packs.getChildCount() == 2);
        // The order is made and read, so the store's flow opens (no 下单失败): it leaves the pack unpaid.
        AppSteps.click(packs.getChildAt(1));
        // The store shows this toast for the pack, leaving it unpaid.
        asTimePasses(() -> "Item is not available for purchase.".equals(ShadowToast.getTextOfLatestToast()));
        // One unpaid Google order for 300 is recorded, and the next line checks that cash is
        // untouched.
        assertEquals(Arrays.asList("GOOGLE:300:false"), backend.server.ordersOf(me));
        assertEquals(cash, backend.server.cashOf(me));
    }

    // ---- jobs 77 and 84: the room's web dialogs (egg game, top rank) show their page

    @Test
    public void webDialogLoadsItsPage() {
        // A bare FragmentActivity hosts the dialog, so this test needs no login or backend.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebDialogFragment.newInstance("http://127.0.0.1/rank", -1).show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // After the looper idles, the dialog is found under the tag WebDialogFragment, and its
        // WebView must have loaded the given URL unchanged.
        WebView web = host.getSupportFragmentManager().findFragmentByTag("WebDialogFragment").requireView().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/rank", shadowOf(web).getLastLoadedUrl());
    }
}
