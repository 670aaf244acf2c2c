/*
 * Runs the settings screens end to end under Robolectric against an in-process Backend. Each test
 * seeds the backend with a JSON data string, registers and logs in one account through AppSteps,
 * and builds SettingActivity. It then clicks rows and launches whatever activity the click
 * started, from the intent that was recorded. Results are checked three ways: toasts and views on
 * the main looper, values written to KvStore or shared preferences, and fields read by reflection
 * from the backend server's account state. Replies arrive off the main thread, so waitFor pumps
 * the looper until a condition holds, and stop shuts the backend after every test.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tg.base.model.HomeTab;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.kid.KidActivity;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.tg.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Group D (settings): one test per job, each screen opened as SettingActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDJobsTest {

    /**
     * Set by login and then read by account, other and the tests; it stays null in a test that
     * never logs in, and stop checks for that.
     */
    private Backend backend;

    /** Registers and logs in over the socket as the login screen does, then opens the settings. */
    private SettingActivity login(String data) throws Exception {
        // The backend must be running before registering, since registerIdx goes through it; the
        // data string seeds its state, from "{}" for defaults to an update block in the update
        // test.
        backend = Backend.start(data);
        // registerIdx creates the account and returns its idx, and logIn takes that idx with the
        // same phone and password; the activity is built only afterwards, so it opens for a
        // logged-in user.
        AppSteps.logIn("13800000001", "pass123", backend.registerIdx("13800000001", "pass123", "Dee"));
        // setup() takes the activity through create, start and resume, so its rows exist and
        // respond to clicks on return.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Only the report test never logs in, and there backend is still null.
        if (backend != null) backend.stop();
    }

    /**
     * Polls done every 20 ms for up to 30 seconds, each turn running main-looper tasks due within
     * 20 ms, so callbacks posted by background network work reach the views. On timeout the
     * assertion fails and reports the latest toast, which shows what the screen last said. The
     * final idle flushes work posted by the step that made done true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A field of the logged-in user's account in the backend's state. */
    private Object account(String name) {
        // Reads the private state of backend.server and looks up the current user's account by
        // User.get().getIdx(). The named field is then read under the state's lock, so it is not
        // read while the server thread is changing it. Reflection failures become an
        // AssertionError, so the method can be called inside waitFor lambdas without a checked
        // exception.
        try {
            Object state = field(backend.server, "state");
            Object account = ((Map<?, ?>) field(state, "accounts")).get(User.get().getIdx());
            synchronized (state) {
                return field(account, name);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers another account; returns its idx. */
    private int other(String phone, String nick) throws Exception {
        // Uses the same password as the logged-in account; the returned idx is what follow,
        // fan-group and guard requests take.
        return backend.registerIdx(phone, "pass123", nick);
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so the field
     * must be declared directly there; setAccessible lets the private field be read.
     */
    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Clicks the row and launches the activity it starts, checking its class. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int row, Class<T> type) {
        // Idling after the click runs any posted startActivity; getNextStartedActivity then takes
        // that intent, so a row that opens the wrong screen fails here. The returned controller is
        // already set up with that intent, so its extras reach the new screen as in a real launch.
        AppSteps.click(from.findViewById(row));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * Takes the next unconsumed intent after running pending main-looper work; it returns null if
     * nothing was started, and each call consumes one intent, so two clicks need two calls.
     */
    private static Intent nextStarted(Activity a) {
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void settingsClearsCacheOpensStoreAndTogglesMessageFilter() throws Exception {
        SettingActivity a = login("{}");
        // A 4096-byte file under the external files directory gives the clear-cache row something
        // to delete; its disappearance shows the clear reached that directory.
        File junk = new File(a.getExternalFilesDir(null), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        AppSteps.click(a.findViewById(R.id.clear_cache_layout));
        ShadowLooper.idleMainLooper();
        assertFalse(junk.exists());
        // The success text is formatted with an empty argument and used only as a prefix, so the
        // check holds whatever value the toast fills in.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.clear_success, "")));

        // Each click flips the stored flag, and each read passes the opposite of the expected
        // value as its default, so a missing key fails the check.
        AppSteps.click(a.findViewById(R.id.rl_message_filter));
        assertTrue(KvStore.getBoolean2("message_filter", false));
        AppSteps.click(a.findViewById(R.id.rl_message_filter));
        assertFalse(KvStore.getBoolean2("message_filter", true));

        AppSteps.click(a.findViewById(R.id.vote_layout));
        // No app in the Robolectric environment handles the store link, so the vote row ends in
        // the no-store toast.
        assertEquals(a.getString(R.string.no_app_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSizeSliderStoresSizeAndReopensAtIt() throws Exception {
        SettingActivity a = login("{}");
        FontAdjustActivity font = open(a, R.id.font_size, FontAdjustActivity.class).get();
        // The slider is the second child of the font_adjust group; its listener is called directly
        // with fromUser true, as a drag would call it.
        SeekBar bar = (SeekBar) ((android.view.ViewGroup) font.findViewById(R.id.font_adjust)).getChildAt(1);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
        // Step 3 must be stored as size 18 under font_size_new; the default of -1 makes a missing
        // write fail.
        assertEquals(18, KvStore.getInt2("font_size_new", -1));

        // The second open from the same settings screen checks that the page reads the stored size
        // back and places the slider at step 3.
        FontAdjustActivity again = open(a, R.id.font_size, FontAdjustActivity.class).get();
        SeekBar bar2 = (SeekBar) ((android.view.ViewGroup) again.findViewById(R.id.font_adjust)).getChildAt(1);
        assertEquals(3, bar2.getProgress());
    }

    @Test
    public void kidModeSetsPasswordTwiceAndTurnsOn() throws Exception {
        SettingActivity a = login("{}");
        KidActivity kid = open(a, R.id.tv_kid, KidActivity.class).get();
        for (String step : new String[]{"1234", "1234"}) {
            // The fragment is looked up again each round, so that the second entry (the
            // confirmation) goes to whichever page btn_next has left in R.id.fragment.
            View page = kid.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();
            ((TextView) page.findViewById(ViewIds.Id.etPwd)).setText(step);
            AppSteps.click(page.findViewById(ViewIds.Id.btn_next));
            ShadowLooper.idleMainLooper();
        }
        // Turning kid mode on goes through the backend, so the test waits for KidManager to report
        // minor mode before checking the account's kidMode field and the toast.
        waitFor(KidManager::isMinorMode);
        assertEquals(true, account("kidMode"));
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        // In kid mode the live-start push settings are refused.
        AppSteps.click(a.findViewById(R.id.rl_notify_live));
        assertEquals("青少年模式暂不支持该功能哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateShowsDialogAndDownloadsApk() throws Exception {
        // forceUpdate and needUpdate make the check answer with a dialog showing updateInfo;
        // androidUrl is only handed to DownloadManager, whose shadow counts the request and does
        // not fetch it.
        SettingActivity a = login("{\"update\":{\"needUpdate\":true,\"updateInfo\":\"New build\","
                + "\"forceUpdate\":true,\"androidUrl\":\"http://127.0.0.1:1/app.apk\"}}");
        AppSteps.click(a.findViewById(R.id.check_update_layout));
        // The check completes off the main thread, so the test waits until an AlertDialog is the
        // latest dialog before reading its message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New build", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        AppSteps.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the positive button, exactly one download request is queued and the download tip
        // is toasted.
        ShadowLooper.idleMainLooper();
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(a.getString(R.string.download_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateWhenLatestSaysSo() throws Exception {
        SettingActivity a = login("{}");
        AppSteps.click(a.findViewById(R.id.check_update_layout));
        // With empty data the backend reports no update, and the result shows only as a toast.
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stealthSwitchesSendBothFlags() throws Exception {
        SettingActivity a = login("{}");
        UserHideSettingActivity hide = open(a, R.id.hide_setting, UserHideSettingActivity.class).get();
        AppSteps.click(hide.findViewById(R.id.switch_room));
        // Each switch sends both flags. After switch_room is on, enterHide is still 0; after
        // switch_enter, roomHide stays 1. So a request carries the other switch's current state
        // rather than resetting it.
        waitFor(() -> Integer.valueOf(1).equals(account("roomHide")));
        assertEquals(0, account("enterHide"));
        AppSteps.click(hide.findViewById(R.id.switch_enter));
        waitFor(() -> Integer.valueOf(1).equals(account("enterHide")));
        assertEquals(1, account("roomHide"));
    }

    /** Job 48: reopened, the stealth page shows the switch as left, and the other switch sends it along. */
    @Test
    public void stealthSwitchKeepsItsStateWhenReopened() throws Exception {
        SettingActivity a = login("{}");
        AppSteps.click(a.findViewById(R.id.hide_setting));
        // Built from the intent nextStarted takes, which leaves the queue empty, so after the
        // second click the reopened page's intent is the next one.
        UserHideSettingActivity hide = Robolectric.buildActivity(UserHideSettingActivity.class, nextStarted(a)).setup().get();
        AppSteps.click(hide.findViewById(R.id.switch_room));
        waitFor(() -> Integer.valueOf(1).equals(account("roomHide")));

        AppSteps.click(a.findViewById(R.id.hide_setting));
        UserHideSettingActivity again = Robolectric.buildActivity(UserHideSettingActivity.class, nextStarted(a)).setup().get();
        // The reopened page must show switch_room checked from the saved state; clicking
        // switch_enter must then keep roomHide at 1 instead of sending 0.
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_room)).isChecked());
        AppSteps.click(again.findViewById(R.id.switch_enter));
        waitFor(() -> Integer.valueOf(1).equals(account("enterHide")));
        assertEquals(1, account("roomHide"));
    }

    /** Job 52: while kid mode is on, back on the kid page is absorbed; once it is off, back leaves. */
    @Test
    public void kidPageAbsorbsBackWhileKidModeIsOn() throws Exception {
        // As the start through SplashActivity leaves it, so that the kid page is not relaunched.
        com.zalveren.miaolive.AppHolder.isKilled = false;
        SettingActivity a = login("{}");
        // Minor mode is set directly on the checker instead of through the password flow, so only
        // the back handling is under test.
        KidManager.MinorModeChecker.setMinorMode(true);
        AppSteps.click(a.findViewById(R.id.tv_kid));
        KidActivity kid = Robolectric.buildActivity(KidActivity.class, nextStarted(a)).setup().get();
        // While minor mode is on, back leaves the page open; after it is turned off, the same call
        // finishes the activity.
        kid.onBackPressed();
        assertFalse(kid.isFinishing());

        KidManager.MinorModeChecker.setMinorMode(false);
        kid.onBackPressed();
        assertTrue(kid.isFinishing());
    }

    @Test
    public void entryEffectOffIsStoredAndSentOnLeaving() throws Exception {
        login("{}");
        // The effect page is built directly with max_guard_rank 2; unable_layout chooses the off
        // setting.
        ActivityController<EffectSettingActivity> c = Robolectric.buildActivity(EffectSettingActivity.class,
                new Intent().putExtra("max_guard_rank", 2)).setup();
        AppSteps.click(c.get().findViewById(R.id.unable_layout));
        // Leaving the page (pause, then stop) stores 1 under login_effect_set, read with default 2
        // so a missing write fails. It also sends 1 as the account's entryEffect, which the test
        // waits for because the send completes asynchronously.
        c.pause().stop();
        assertEquals(1, KvStore.getInt2("login_effect_set", 2));
        waitFor(() -> Integer.valueOf(1).equals(account("entryEffect")));
    }

    @Test
    public void aboutShowsVersionAndOpensAgreementPages() throws Exception {
        SettingActivity a = login("{}");
        AboutActivity about = open(a, R.id.about_layout, AboutActivity.class).get();
        assertEquals("V4.4.5", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The agreement row passes a web type for WebActivity to resolve, while the anchor-spec
        // row passes a full URL from UrlConfig.getLiveUrl, so each is checked through its own
        // extra.
        AppSteps.click(about.findViewById(R.id.user_agreement_layout));
        assertEquals("web_user_agreement", nextStarted(about).getStringExtra(WebActivity.EXTRA_WEB_TYPE));
        AppSteps.click(about.findViewById(R.id.anchor_specification_layout));
        assertEquals(UrlConfig.getLiveUrl("/Pages/AnchorSpecification.html"),
                nextStarted(about).getStringExtra(WebActivity.EXTRA_WEB_URL));
    }

    @Test
    public void privacyOpensAuthorityPageAppDetailsAndStoresRecommendSwitch() throws Exception {
        SettingActivity a = login("{}");
        SecurityPrivacyActivity sec = open(a, R.id.security_layout, SecurityPrivacyActivity.class).get();
        // The extra idle lets work posted by the privacy page during setup finish before its rows
        // are clicked.
        ShadowLooper.idleMainLooper();
        AppSteps.click(sec.findViewById(R.id.tv_link_mic));
        assertEquals(UrlConfig.getLiveUrl("/Pages/authority/index2.html"),
                nextStarted(sec).getStringExtra(WebActivity.EXTRA_WEB_URL));
        AppSteps.click(sec.findViewById(R.id.tv_set_push));
        // tv_set_push opens the system app-details settings screen, identified by the intent
        // action alone.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(sec).getAction());
        CompoundButton recommend = sec.findViewById(R.id.switch_open);
        // The recommend switch starts checked. One click must store false under recommend_switch
        // in mb_data, read with default true so a missing write fails.
        assertTrue(recommend.isChecked());
        AppSteps.click(recommend);
        assertFalse(sec.getSharedPreferences("mb_data", Context.MODE_PRIVATE).getBoolean("recommend_switch", true));
    }

    @Test
    public void livePushListsFollowedAnchorAndSwitchesItsPushOff() throws Exception {
        SettingActivity a = login("{}");
        int anchor = other("13800000002", "Ann");
        // The follow is made directly on the backend before the push page opens, so the page's
        // first load already lists the anchor.
        backend.post("/Fans/SetFollowing", "userIdx=" + User.get().getIdx() + "&toUserIdx=" + anchor + "&type=1");
        LivePushSettingActivity push = open(a, R.id.rl_notify_live, LivePushSettingActivity.class).get();
        androidx.recyclerview.widget.RecyclerView list = push.findViewById(R.id.recycler_anchore);
        // The list must hold exactly one row. That row's push switch starts on, and turning it off
        // must add the anchor's idx to the account's followPushOff set.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        CompoundButton anchorSwitch = list.getChildAt(0).findViewById(R.id.switch_person);
        assertTrue(anchorSwitch.isChecked());
        AppSteps.click(anchorSwitch);
        waitFor(() -> ((java.util.Set<?>) account("followPushOff")).contains(anchor));
    }

    @Test
    public void myGuardsCountsAndListsTheGuardedAnchor() throws Exception {
        login(Backend.data().toString());
        int anchor = other("13800000002", "Ann");
        Object state = field(backend.server, "state");
        // addGuard is private to the state, so it is invoked by reflection under the state's lock,
        // as account reads are. Its arguments are the current user, the anchor, 1 and 30, and per
        // the checks below the 30 shows as 30 days left.
        java.lang.reflect.Method add = state.getClass().getDeclaredMethod("addGuard", int.class, int.class, int.class, int.class);
        add.setAccessible(true);
        synchronized (state) {
            add.invoke(state, User.get().getIdx(), anchor, 1, 30);
        }
        // Built with an explicit component intent. The pager fills its page asynchronously, so the
        // test waits until a name view exists inside it.
        MeGuardActivity guards = Robolectric.buildActivity(MeGuardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeGuardActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager pager = guards.findViewById(R.id.viewPager);
        waitFor(() -> pager.findViewById(R.id.name_view) != null);
        assertEquals("Ann", ((TextView) pager.findViewById(R.id.name_view)).getText().toString());
        // the guard gift's name, and the 30 days left (sent as hours)
        assertEquals("Guard", ((TextView) pager.findViewById(R.id.guard_name_text)).getText().toString());
        assertTrue(((TextView) pager.findViewById(R.id.remain_text)).getText().toString().startsWith(
                guards.getString(R.string.guard_remain_title) + guards.getString(R.string.guard_remain_simple_day, "30")));
        // The first tab's title is formatted with the count 1, the single guarded anchor.
        assertEquals(guards.getString(R.string.guard_me, 1), pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void fansGuardListsJoinedGroupAndCleansInvalidOnes() throws Exception {
        login("{}");
        int anchor = other("13800000002", "Ann");
        // Joining the group on the backend first gives the list one valid group: its flag shows
        // and the invalid marker stays hidden.
        backend.post("/FansGr/Join", "userIdx=" + User.get().getIdx() + "&anchorIdx=" + anchor);
        Activity fans = Robolectric.buildActivity(com.zalveren.miaolive.ui.fansgroup.FansGuardActivity.class).setup().get();
        waitFor(() -> fans.findViewById(R.id.tv_user_nick) != null);
        assertEquals(View.VISIBLE, fans.findViewById(R.id.flag_view).getVisibility());
        assertEquals(View.GONE, fans.findViewById(R.id.tv_invalid).getVisibility());
        // The bottom button removes invalid groups; since the only group is valid, the toast
        // reports 0 removed.
        AppSteps.click(fans.findViewById(R.id.bt_joined_fg_bottom));
        waitFor(() -> "0 removed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void roomManagerListsOwnRoomAndEntersIt() throws Exception {
        login("{}");
        LiveRoomManagerActivity rooms = Robolectric.buildActivity(LiveRoomManagerActivity.class).setup().get();
        // The own-room entry appears only after the backend answers; it must sit under the
        // own-room section and start RoomActivity.
        waitFor(() -> rooms.findViewById(R.id.enter_my_room) != null);
        assertEquals("我的直播间", ((TextView) rooms.findViewById(R.id.room_section)).getText().toString());
        AppSteps.click(rooms.findViewById(R.id.enter_my_room));
        Intent room = nextStarted(rooms);
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
    }

    // ---- job 63: the report's confirm waits until a reason is chosen

    @Test
    public void reportConfirmWaitsForAReason() {
        // No login or backend is needed: the confirm starts disabled, and a single reason click
        // enables it.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        View confirm = report.findViewById(R.id.report_button);
        assertFalse(confirm.isEnabled());
        ListView reasons = report.findViewById(R.id.reason_list);
        // performItemClick needs a row view, so one is built from the adapter for position 2,
        // which is also passed as the id.
        reasons.performItemClick(reasons.getAdapter().getView(2, null, reasons), 2, 2);
        assertTrue(confirm.isEnabled());
    }

    // ---- job 20: a category's list page opens with the hot list in it

    @Test
    public void categoryListPageShowsItsList() throws Exception {
        login("{}");
        // HomeTab is built by Gson from JSON with tab id 5 and name Music, and passed as the extra
        // keyed by its simple class name; the page must host a fragment and show Music as its
        // title.
        HomeTab tab = new Gson().fromJson("{\"tabid\": 5, \"tabName\": \"Music\"}", HomeTab.class);
        SameListActivity page = Robolectric.buildActivity(SameListActivity.class,
                new Intent().putExtra(HomeTab.class.getSimpleName(), tab)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null);
        assertEquals("Music", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Job 40: the room manager lists the own voice and multi-person rooms; the voice room's settings open from it. */
    @Test
    public void roomManagerListsVoiceAndMultiRoomsAndOpensSettings() throws Exception {
        // Seeds one voice room and one multi-person room under room id 10001. With this data the
        // manager's list holds 6 items, and the setting_manager view at position 5 opens
        // VoiceRoomSettingActivity.
        login("{\"voiceRooms\":{\"10001\":{}},\"multiRooms\":[{\"roomId\":10001,\"roomName\":\"Chat\"}]}");
        LiveRoomManagerActivity rooms = Robolectric.buildActivity(LiveRoomManagerActivity.class).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        // Scrolling first makes position 5 bound to a view holder; only a bound row has a view to
        // click.
        list.scrollToPosition(5);
        waitFor(() -> list.findViewHolderForAdapterPosition(5) != null);
        AppSteps.click(list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.setting_manager));
        assertEquals(VoiceRoomSettingActivity.class.getName(), nextStarted(rooms).getComponent().getClassName());
    }
}
