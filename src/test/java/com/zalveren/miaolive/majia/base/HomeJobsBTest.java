/*
 * Drives the home shell after a real login against a locally started backend. Each test first
 * starts the backend, optionally with its own hot-tab list, and creates any anchors as RawClients
 * so that they are live before the app logs in. It then logs in and checks the home tab's
 * fragments, lists, dialogs and the intents their clicks start. All waiting goes through await(),
 * which idles the main looper between polls. Helpers find the visible child fragment of a type,
 * lay out a list so that its first row can be clicked, and close every RawClient in tearDown.
 */
package com.zalveren.miaolive.majia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.tabs.TabLayout;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.majia.water.WaterHomeFragment;
import com.zalveren.miaolive.majia.water.WaterHotAnchorFragment;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SplashActivity;
import com.zalveren.miaolive.ui.fragment.FollowFragment;
import com.zalveren.miaolive.ui.fragment.SameListFragment;
import com.zalveren.miaolive.ui.fragment.SuggestFollowDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceAnchorListFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceListFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomListFragment;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Group B (home): the home shell and its lists, after a real login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsBTest {

    private Backend backend;
    /**
     * Every RawClient made by anchor() lands here so tearDown can close it even after a failed
     * assertion.
     */
    private final List<RawClient> clients = new ArrayList<>();
    /**
     * Kept so a test can deliver a new intent to the same HomeActivity, as the logout test does.
     */
    private ActivityController<HomeActivity> homeController;

    @After
    public void tearDown() throws Exception {
        for (RawClient c : clients) c.close();
        // The backend stays null when a test fails before startBackend.
        if (backend != null) backend.stop();
    }

    /**
     * With null the default data's tabs are used; otherwise JsonObject.add replaces the "hotTabs"
     * member with the given array.
     */
    private void startBackend(String hotTabs) throws Exception {
        JsonObject data = Backend.data();
        if (hotTabs != null) {
            data.add("hotTabs", JsonParser.parseString(hotTabs));
        }
        backend = Backend.start(data.toString());
    }

    /**
     * Polls for up to 30 s. Each round runs the main looper's pending work, so callbacks posted
     * from network threads take effect, then sleeps 20 ms. The timeout is only checked after a
     * false result.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
        }
    }

    /**
     * The app starts at the splash screen; then logs in as Login9158Fragment does (from a plain
     * host: the login screen is another group's) and opens the HomeActivity that UserSessionManager starts.
     */
    private HomeActivity login(String phone) throws Exception {
        // Every account uses the password "abc123" and the nickname "nick" plus the phone number.
        backend.register(phone, "abc123", "nick" + phone);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments mirror what the login fragment passes: phone, password and 0.
        UserSessionManager.attach(host).login(phone, "abc123", 0);
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // value from the poll that found it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        // Home is built from the exact intent login started, so its extras match those of a real
        // start.
        homeController = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        ShadowLooper.idleMainLooper();
        return homeController.get();
    }

    /** A new user logged in on the IM socket (frames as BaseSocket writes them), once its login is answered (1013). */
    private RawClient anchor(String phone, String nick) throws Exception {
        // The client is registered and logged in by RawClient, then kept for tearDown before
        // waiting for its 1013 answer.
        RawClient c = RawClient.register(backend, phone, "abc123", nick);
        clients.add(c);
        c.await(1013);
        return c;
    }

    /** An anchor who is live: logged in on the IM socket and in their own room. */
    private void liveAnchor(String phone, String nick) throws Exception {
        RawClient c = anchor(phone, nick);
        // 20001 with the user's own index and 1 enters their own room; 20003 confirms it.
        c.send(20001, RawClient.ints(c.idx, 1));
        c.await(20003);
    }

    /** A user in their own voice room (20001 type 2) and on its owner's mic seat (31016). */
    private int seatedVoiceAnchor(String phone, String nick) throws Exception {
        RawClient c = anchor(phone, nick);
        // The extra int 2 marks a voice room, and 32 zero bytes fill the field that follows.
        c.send(20001, RawClient.ints(c.idx, 1, 2), new byte[32]);
        c.await(31003);
        // 31016 with the index twice and 0 takes the owner's seat; 31017 is its answer. The index
        // is returned because the room id equals it.
        c.send(31016, RawClient.ints(c.idx, c.idx, 0));
        c.await(31017);
        return c.idx;
    }

    /** Lays out a list and clicks its first row; returns the room intent it started. */
    private static Anchor clickFirst(Activity home, RecyclerView list, int roomType) {
        // RecyclerView creates no child views until it is measured and laid out, so the test waits
        // for data and then lays it out at a phone-sized 1080×1920 to get row 0.
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppSteps.click(list.getChildAt(0));
        // getNextStartedActivity consumes the intent, so each call to this method sees only the
        // click it made.
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // A missing "room_type" extra reads as 0, which is also the value newRoomsGrid expects.
        assertEquals(roomType, room.getIntExtra("room_type", 0));
        return room.getParcelableExtra("enter_room");
    }

    /** The child fragment of that type that a user sees. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // isShown() needs the view and every parent visible and attached, so a hidden
            // fragment, or one whose view is not up yet, is skipped. The result is null until one
            // qualifies, which is what the await() calls poll for.
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) return type.cast(f);
        }
        return null;
    }

    /** The suggest-follow dialogs showing over the home tab. */
    private static List<DialogFragment> suggestions(Fragment homeTab) {
        List<DialogFragment> shown = new ArrayList<>();
        for (Fragment f : homeTab.getChildFragmentManager().getFragments()) {
            // A dialog fragment still in the manager after dismissal has a closed or null dialog
            // and is not counted.
            if (f instanceof SuggestFollowDialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) shown.add((DialogFragment) f);
        }
        return shown;
    }

    /** Job 13: logging out from the settings leaves home for the login page, and the app goes on. */
    @Test
    public void logOutLeavesHomeForLogin() throws Exception {
        startBackend(null);
        HomeActivity home = login("13800000013");
        // RxJava can call its error handler on any thread, hence a thread-safe list.
        List<Throwable> unhandled = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Errors that no subscriber handles are collected here instead of reaching the default
        // handler, so the test can assert there were none.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            AppSteps.click(settings.findViewById(R.id.logout));
            Fragment ask = settings.getSupportFragmentManager().findFragmentByTag("logoutDialogFragment");
            // The confirmation's positive button performs the logout.
            AppSteps.click(((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) ask).getDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            try (java.net.ServerSocket gone = new java.net.ServerSocket(0)) { // from here on a request is refused
                // The try block has already closed the socket when the port is used, so nothing
                // listens there and every later request is refused.
                com.zalveren.miaolive.util.KvStore.putInt2("test_port", gone.getLocalPort());
            }
            com.zalveren.miaolive.net.TestServer.apply();
            // Settings' started intent goes to the live HomeActivity as onNewIntent; home must
            // finish and start LoginActivity.
            homeController.newIntent(shadowOf(settings).getNextStartedActivity());
            assertTrue(home.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            for (int i = 0; i < 20; i++) { // past a refused request's error
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // An empty list means the refused requests' errors were all handled by their
            // subscribers.
            assertEquals(List.of(), unhandled);
        } finally {
            // The handler is reset in finally so that it never carries into other tests.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        }
    }

    /** Job 11: a guest's first home start shows the first-login tip, only once; staying a guest closes it. */
    @Test
    public void guestFirstLoginTipShowsOnce() throws Exception {
        startBackend(null);
        HomeActivity home = login("13800000011");
        // A normal (non-guest) login shows no tip.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HomeTouristDF") == null);
        User.get().setTourist(true);
        // A second HomeActivity with the same intent is built after the user becomes a guest; this
        // is the first guest start.
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment tip = guest.getSupportFragmentManager().findFragmentByTag("HomeTouristDF");
        AppSteps.click(tip.requireView().findViewById(R.id.home_tourist_cancel));
        ShadowLooper.idleMainLooper();
        // After cancel the fragment is either being removed or already gone, depending on whether
        // the transaction has run.
        assertTrue(tip.isRemoving() || !tip.isAdded());
        // A third start, still as a guest, must not show the tip again.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("HomeTouristDF") == null);
    }

    /** Job 18: after login the home tab shows, and the bottom bar switches tabs. */
    @Test
    public void homeShellTabsAndStartupChain() throws Exception {
        startBackend(null);
        HomeActivity home = login("13800000001");
        assertTrue(User.get().getIdx() > 0);
        // The home tab is found under the tag "BaseHomeFragment", and its class decides which home
        // variant is shown.
        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment");
        assertTrue(homeTab instanceof WaterHomeFragment && homeTab.isVisible());

        AppSteps.click(home.findViewById(R.id.rl_bottom_follow));
        ShadowLooper.idleMainLooper();
        Fragment follow = home.getSupportFragmentManager().findFragmentByTag(FollowFragment.class.getSimpleName());
        // Switching tabs hides the home fragment rather than removing it, so the same instance
        // reports isHidden().
        assertTrue(follow != null && follow.isVisible());
        assertTrue(homeTab.isHidden());
        assertEquals("follow", home.getCurrentTab());
        assertTrue(home.findViewById(R.id.tv_follow).isSelected());
        assertFalse(home.findViewById(R.id.tv_home).isSelected());
    }

    /** Jobs 19 and 20: the home tab builds its tabs from /Room/GetHotTab, opens on hot, whose list shows the live anchors
     * and, for a new user, the suggest-follow dialog once (closed once, none is left); the message icon opens messages. */
    @Test
    public void homeTabAndHotAnchors() throws Exception {
        startBackend(null);
        // The anchor goes live before login, so the first hot list fetch already includes her.
        liveAnchor("13800000002", "Starla");
        HomeActivity home = login("13800000003");
        WaterHomeFragment homeTab = (WaterHomeFragment) home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment");
        TabLayout tabs = homeTab.getView().findViewById(R.id.tabLayout);
        // the tabs come with the hot list's answer, and the hot page once the pager lays it out
        await(() -> tabs.getTabCount() > 0 && child(homeTab, WaterHotAnchorFragment.class) != null);
        // With no hotTabs override the default data gives two tabs, "Hot" then "Nearby".
        assertEquals(2, tabs.getTabCount());
        assertEquals("Hot", tabs.getTabAt(0).getText().toString());
        assertEquals("Nearby", tabs.getTabAt(1).getText().toString());
        assertEquals(0, ((ViewPager) homeTab.getView().findViewById(R.id.viewPager)).getCurrentItem());

        WaterHotAnchorFragment hot = child(homeTab, WaterHotAnchorFragment.class);
        RecyclerView list = hot.getView().findViewById(R.id.anchor_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        await(() -> !suggestions(homeTab).isEmpty());
        // A new user must get exactly one suggest-follow dialog, not one per list load.
        assertEquals(1, suggestions(homeTab).size());
        suggestions(homeTab).get(0).getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // After the back press the dialog counts as closed and no other dialog has replaced it.
        assertEquals(List.of(), suggestions(homeTab));
        // The list is laid out by hand for the same reason as in clickFirst.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppSteps.click(list.getChildAt(0));
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("Starla", ((Anchor) room.getParcelableExtra("enter_room")).getAnchorName());

        AppSteps.click(homeTab.getView().findViewById(R.id.iv_message));
        assertEquals("com.zalveren.miaolive.ui.activity.MessageActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 20: a home tab's tile goes into the hot list once, after the last anchor when fewer are live than its position. */
    @Test
    public void tabTileFollowsFewerAnchorsOnce() throws Exception {
        // The "Nearby" tab has position 3 and an image list, which makes it a tile in the hot
        // list.
        startBackend("[{\"tabid\": 1, \"tabName\": \"Hot\", \"position\": 0}, {\"tabid\": 2, \"tabName\": \"Nearby\","
                + " \"position\": 3, \"imgList\": [{\"photo\": \"\"}]}]");
        liveAnchor("13800000009", "Mira");
        HomeActivity home = login("13800000010");
        WaterHomeFragment homeTab = (WaterHomeFragment) home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment");
        await(() -> child(homeTab, WaterHotAnchorFragment.class) != null);
        RecyclerView list = child(homeTab, WaterHotAnchorFragment.class).getView().findViewById(R.id.anchor_recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Only one anchor is live while the tile asks for position 3. The tile therefore goes
        // right after her, at index 1, giving 2 items in total, and it is not repeated.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(4, list.getAdapter().getItemViewType(1));
    }

    /** Job 24: tab 102 shows the party anchors (who sits on a mic seat) and the voice rooms in use; a row opens its voice room. */
    @Test
    public void voiceTabAnchorsAndRooms() throws Exception {
        // With Hot at pager index 0, the Party tab (102) is index 1.
        startBackend("[{\"tabid\": 1, \"tabName\": \"Hot\", \"position\": 0}, {\"tabid\": 102, \"tabName\": \"Party\", \"position\": 0}]");
        int idx = seatedVoiceAnchor("13800000004", "Vega");
        HomeActivity home = login("13800000005");
        WaterHomeFragment homeTab = (WaterHomeFragment) home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment");
        // The party page already counts as shown beside the current page, so the test can wait for
        // it before switching to it.
        await(() -> child(homeTab, VoiceListFragment.class) != null);
        ((ViewPager) homeTab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        VoiceListFragment voice = child(homeTab, VoiceListFragment.class);

        // The first inner page lists anchors on a mic seat; its rows open rooms with room_type 2.
        Anchor anchor = clickFirst(home, child(voice, VoiceAnchorListFragment.class).getView().findViewById(R.id.recyclerView), 2);
        assertEquals(idx, anchor.getUserIdx());
        // The voice anchor is in their own room, so the room id equals their user index.
        assertEquals(idx, anchor.getVoiceItem().getRoomId());

        ((ViewPager) voice.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Anchor room = clickFirst(home, child(voice, VoiceRoomListFragment.class).getView().findViewById(R.id.recyclerView), 2);
        assertEquals(idx, room.getVoiceItem().getRoomId());
        assertEquals("Vega", room.getVoiceItem().getRoomName());
    }

    /** Job 21: a tab 99 (SameListFragment) shows the new rooms online, the newest live anchor first; a tile opens the room. */
    @Test
    public void newRoomsGrid() throws Exception {
        startBackend("[{\"tabid\": 1, \"tabName\": \"Hot\", \"position\": 0}, {\"tabid\": 99, \"tabName\": \"New\", \"position\": 0}]");
        // Altair goes live before Deneb, so Deneb is the newer one and must be listed first.
        liveAnchor("13800000006", "Altair");
        liveAnchor("13800000007", "Deneb");
        HomeActivity home = login("13800000008");
        WaterHomeFragment homeTab = (WaterHomeFragment) home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment");
        await(() -> child(homeTab, SameListFragment.class) != null);
        ((ViewPager) homeTab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView list = child(homeTab, SameListFragment.class).getView().findViewById(R.id.recyclerView);
        // New-room tiles open ordinary rooms, so the expected room_type is 0.
        Anchor anchor = clickFirst(home, list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Deneb", anchor.getAnchorName());
    }
}
