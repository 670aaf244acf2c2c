/*
 * Tests the home tabs that list anchors by city or family, search by city, and sharing a room.
 * Each test calls start to load the project's data file with two cities, the tabs under test,
 * families, a share URL and a share task. It then puts live anchors on raw IM sockets, each
 * reporting a position, and logs a viewer in through UserSessionManager. From the HomeActivity or
 * SearchActivity it drives the list and checks the room intent it starts. Raw clients go into
 * clients for tearDown, which also resets static singletons and flags by reflection so each test
 * begins as a fresh process.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.RawClient.waitFor;
import static com.zalveren.miaolive.AppSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.tg.base.model.Anchor;
import com.tg.base.model.HomeTab;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zalveren.miaolive.ui.activity.SplashActivity;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.LocationUtil;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** Location and lists: same-city and family tabs, search by city, sharing a room. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /**
     * Started by start; stays null when a test never called it, which tearDown checks.
     */
    private Backend backend;
    /**
     * Every raw client liveAnchor opens, closed in tearDown after the app's socket is stopped.
     */
    private final List<RawClient> clients = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        BaseSocket.getInstance().stopServer();
        for (RawClient c : clients) c.close();
        if (backend != null) backend.stop();
        // The next test starts as a new process would: its own EventBus, session and location state.
        for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                UserSessionManager.class.getDeclaredField("instance"), LocationUtil.class.getDeclaredField("locationInfo"),
                LocationUtil.class.getDeclaredField("initialized"), LocationUtil.class.getDeclaredField("locating"),
                ClickUtil.class.getDeclaredField("lastClickTime"), io.reactivex.plugins.RxJavaPlugins.class.getDeclaredField("lockdown")}) {
            // The fields are private, so access must be opened before they can be written.
            f.setAccessible(true);
            // A null EventBus default instance makes the next getDefault build a new bus. Clearing
            // RxJava's lockdown flag lets the next test change plugin hooks again.
            f.set(null, f.getType() == boolean.class ? false : f.getType() == long.class ? 0L : null);
        }
    }

    /** The project's data file with two cities and the given home tabs; share tasks and a share link. */
    private void start(String tabs, JsonArray families) throws Exception {
        // Must run before login and liveAnchor, since both need the backend it starts.
        JsonObject data = Backend.data();
        // Lyon lies near 45.76, 4.84 and Paris near 48.86, 2.35; the anchors and the device
        // positions below are placed close to one of them.
        data.add("cities", JsonParser.parseString("[{\"name\":\"Lyon\",\"lat\":45.76,\"lon\":4.84},{\"name\":\"Paris\",\"lat\":48.86,\"lon\":2.35}]"));
        data.add("hotTabs", JsonParser.parseString(tabs));
        data.add("families", families);
        data.addProperty("shareUrl", "http://127.0.0.1/share");
        // Adds task id 4 in group 1, done after one share, which shareTask looks up.
        data.getAsJsonArray("tasks").add(JsonParser.parseString("{\"id\":4,\"groupId\":1,\"on\":\"share\",\"allCpt\":1,\"name\":\"Share a room\"}"));
        backend = Backend.start(data.toString());
    }

    static void layOut(View v) {
        // Exact 1080 by 1920 sizes make a RecyclerView create its visible rows, so getChildAt and
        // click work on them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Logs in as the login screen does, and opens the HomeActivity the session starts. */
    private HomeActivity login(String phone) throws Exception {
        // Registers the viewer with password abc123 and nickname "nick" followed by the phone.
        backend.register(phone, "abc123", "nick" + phone);
        // Sets up the splash screen first, as an app start would, before the session logs in.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity hosts the session manager, so the login's next screen is recorded on
        // it.
        UserSessionManager.attach(host).login(phone, "abc123", 0);
        // A one-slot array, because the lambda can only assign to an effectively final variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        // HomeActivity is built from the intent the login started, then the looper is idled so its
        // fragments attach.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** A live anchor on its own IM socket (frames as BaseSocket writes them) that reported its position (3025). */
    private RawClient liveAnchor(String phone, String nick, double lat, double lon, int[] idx) throws Exception {
        // The new idx is passed back through idx[0], since the method returns the client.
        idx[0] = backend.registerIdx(phone, "abc123", nick);
        RawClient anchor = RawClient.login(backend.server.getSocketPort(), phone, "abc123");
        clients.add(anchor);
        anchor.send(20001, RawClient.ints(idx[0], 1));
        // Sixteen bytes: latitude then longitude as little-endian doubles, 8 bytes each.
        anchor.send(3025, ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putDouble(lat).putDouble(lon).array());
        // The anchor is live once the server answers with 20003.
        waitFor(() -> anchor.got(20003));
        return anchor;
    }

    /**
     * Returns the first child fragment of the type, or null when none is attached yet.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The home tab's second page, once built. */
    private static <T extends Fragment> T secondTab(HomeActivity home, Class<T> type) throws InterruptedException {
        // The home tab is found by its tag; the pager builds its pages asynchronously, so the test
        // waits for the wanted child before turning to page 1.
        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment");
        waitFor(() -> child(homeTab, type) != null);
        ((ViewPager) homeTab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        return child(homeTab, type);
    }

    /** Job 21: the same-city tab (2) locates the device and lists the live anchors of its city, not those elsewhere; a tile opens the room. */
    @Test
    public void sameCityTabListsAnchorsOfTheCity() throws Exception {
        // Tab 2 is the same-city tab, second in the list, so secondTab opens it.
        start("[{\"tabid\":1,\"tabName\":\"Hot\"},{\"tabid\":2,\"tabName\":\"Nearby\"}]", new JsonArray());
        int[] lyra = new int[1];
        // Lyra is placed near Lyon, Pax near Paris; only Lyra should be listed.
        liveAnchor("13800000011", "Lyra", 45.75, 4.85, lyra);
        liveAnchor("13800000012", "Pax", 48.85, 2.35, new int[1]);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.77);
        here.setLongitude(4.83);
        // The simulated fix is near Lyon and carries the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        HomeActivity home = login("13800000013");
        RecyclerView list = secondTab(home, LocationListFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        // Exactly one tile: Pax in Paris is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lyon", ((TextView) list.getChildAt(0).findViewById(R.id.area)).getText().toString());
        click(list.getChildAt(0));
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries the tapped anchor under enter_room, here Lyra's idx.
        assertEquals(lyra[0], ((Anchor) room.getParcelableExtra("enter_room")).getUserIdx());
    }

    /** Job 21: a user who leaves the same-city tab before the location arrives is not followed by its callback. */
    @Test
    public void leavingTheSameCityTabBeforeTheLocationArrives() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationListFragment tab = new LocationListFragment();
        Bundle args = new Bundle();
        // Tab id 2 under the HomeTab simple-name key makes the fragment the same-city tab, which
        // asks for a location when it starts.
        args.putParcelable(HomeTab.class.getSimpleName(), new Gson().fromJson("{\"tabid\":2}", HomeTab.class));
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Removing the tab at once means it is gone before any location answer runs.
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // The test passes when the late callback runs without throwing.
        ShadowLooper.idleMainLooper(); // the location comes now, after the tab is gone
    }

    /** Job 29: city mode shows the cities where anchors are live; a city's search lists its anchors, one with none shows the no-result words. */
    @Test
    public void searchByCityFromTheHotCities() throws Exception {
        start("[{\"tabid\":1,\"tabName\":\"Hot\"}]", new JsonArray());
        int[] lyra = new int[1];
        liveAnchor("13800000021", "Lyra", 45.75, 4.85, lyra);
        liveAnchor("13800000022", "Pax", 48.85, 2.35, new int[1]);
        // Lyra and Leo are near Lyon and Pax is in Paris, so city mode should list two cities.
        liveAnchor("13800000023", "Leo", 45.70, 4.80, new int[1]);
        login("13800000024");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        ShadowLooper.idleMainLooper();
        click(search.findViewById(R.id.city));
        ViewGroup hot = search.findViewById(R.id.ll_content_city);
        waitFor(() -> hot.getChildCount() == 2);
        assertEquals("Lyon", ((TextView) hot.getChildAt(0)).getText().toString());
        click(hot.getChildAt(0));
        // Tapping a city puts its name in the search view's query.
        assertEquals("Lyon", search.getSearchView().getQuery().toString());
        // The submitted query comes back as the search intent.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Lyon"));
        RecyclerView result = search.findViewById(R.id.result_list);
        // Lyon's search lists Lyra and Leo.
        waitFor(() -> result.getAdapter().getItemCount() == 2);
        layOut(result);
        click(result.getChildAt(0));
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // Only a nonzero idx is required, so the check holds whichever of the two rows comes
        // first.
        assertTrue(((Anchor) room.getParcelableExtra("enter_room")).getUserIdx() != 0);

        View noResult = search.getSupportFragmentManager().findFragmentByTag("SearchCityFragment").getView().findViewById(R.id.ll_no_result);
        // Hidden while results are shown; Nice has no anchors, so its search must reveal it and
        // hide the result list.
        assertEquals(View.GONE, noResult.getVisibility());
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Nice"));
        waitFor(() -> noResult.getVisibility() == View.VISIBLE && result.getVisibility() == View.GONE);
        TextView words = (TextView) ((ViewGroup) noResult).getChildAt(0);
        assertTrue(words.isShown());
        assertEquals(search.getString(R.string.search_no_result_text), words.getText().toString());
    }

    /** Job 22: the family tab (18) lists the data file's families with their live members; a member opens the room. */
    @Test
    public void familyTabListsLiveMembers() throws Exception {
        // Tab 18 is the family tab, second in the list; family Orion has the single member 10001.
        start("[{\"tabid\":1,\"tabName\":\"Hot\"},{\"tabid\":18,\"tabName\":\"Family\"}]",
                JsonParser.parseString("[{\"familyName\":\"Orion\",\"members\":[10001]}]").getAsJsonArray());
        int[] vega = new int[1];
        // Vega is the first account on the fresh backend, so it is expected to take idx 10001, the
        // family's member.
        liveAnchor("13800000031", "Vega", 0, 0, vega);
        HomeActivity home = login("13800000032");
        RecyclerView list = secondTab(home, FamilyAnchorFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("Orion", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the family row expands it, making two rows: the family and its live member.
        click(list.getChildAt(0));
        assertEquals(2, list.getAdapter().getItemCount());
        // Scrolls and lays out again so a view holder exists for the member row.
        list.scrollToPosition(1);
        layOut(list);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(vega[0], ((Anchor) room.getParcelableExtra("enter_room")).getUserIdx());
    }

    /** Job 65: the room's share sheet shares the room on Weibo; the share done tells the anchor and completes the share task. */
    @Test
    public void sharingTheRoomTellsTheAnchorAndDoesTheTask() throws Exception {
        start("[{\"tabid\":1,\"tabName\":\"Hot\"}]", new JsonArray());
        int[] anchorIdx = new int[1];
        RawClient anchor = liveAnchor("13800000041", "Nova", 0, 0, anchorIdx);
        login("13800000042");
        TopLayerFragment top = AppSteps.enterRoom(anchorIdx[0]);
        click(top.getView().findViewById(R.id.iv_share));
        com.zalveren.miaolive.ui.view.ShareBottomDialogFragment sheet = null;
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof com.zalveren.miaolive.ui.view.ShareBottomDialogFragment) sheet = (com.zalveren.miaolive.ui.view.ShareBottomDialogFragment) f;
        }
        // The share channels are the first child of the sheet's view; the test waits until it is
        // enabled before tapping.
        ViewGroup channels = (ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0);
        waitFor(channels::isEnabled);
        click(channels.getChildAt(4)); // Weibo
        // Choosing Weibo starts WeiboShareActivity, which gets the SDK's response below.
        Intent weibo = shadowOf(top.getActivity()).getNextStartedActivity();
        assertEquals(WeiboShareActivity.class.getName(), weibo.getComponent().getClassName());
        BaseResponse ok = new BaseResponse();
        ok.errCode = 0; // as the Weibo app answers a share done
        // Delivers the success answer straight to the share activity built from that intent.
        Robolectric.buildActivity(WeiboShareActivity.class, weibo).setup().get().onResponse(ok);
        // 20052: a share of the room, by the sharer (idx at 4)
        waitFor(() -> anchor.frames.stream().anyMatch(f -> f.cmd == 20052 && f.intAt(4) == User.get().getIdx()));
        // The share task, id 4, reaches status 1 once the share is done.
        waitFor(() -> shareTask() != null && shareTask().getTaskStatus() == 1);
    }

    /**
     * Scans every task group for id 4, the task start adds, and returns null while the task list
     * does not hold it yet.
     */
    private static MyTask.EveryDayTask shareTask() {
        for (List<MyTask.EveryDayTask> group : TaskManager.getInstance().getTask().getTaskMap().values()) {
            for (MyTask.EveryDayTask t : group) {
                if (t.getId() == 4) return t;
            }
        }
        return null;
    }
}
