/*
 * Drives the home screen's tabs and the social screens they open under Robolectric, against an
 * in-process Backend that setUp seeds with one activity and two rank menus. Accounts are
 * registered through the backend. home replays the start-up path (splash, then
 * UserSessionManager.login from a bare host activity) and builds the HomeActivity that the login
 * starts. Follows and fan data are set directly through backend.post, and live anchors are
 * RawClient sockets, so the screens load real server data. waitFor, imported from RawClient, pumps
 * until replies land, and tearDown closes the sockets and clears the static session.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.majia.water.WaterMeFragment;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.EditNickFragment;
import com.zalveren.miaolive.ui.fragment.FollowAnchorFragment;
import com.zalveren.miaolive.ui.fragment.ModifySexDialogFragment;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** Group C (social): the Me tab and the screens it opens, for a user logged in over the socket. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsCTest {

    /**
     * Replaced in guestIsAskedToBindAtTheMeTab by a backend on other data; tearDown stops
     * whichever one is current.
     */
    private Backend backend;
    /**
     * Collects every RawClient liveAnchor opens, so tearDown can close all their sockets.
     */
    private final java.util.List<RawClient> anchors = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The one activity fills the discover tab's list. The two rank menus feed both the
        // discover rank tiles and the ranking drawer, where the first menu's URL is the one loaded
        // first.
        JsonObject data = Backend.data();
        data.add("actives", JsonParser.parseString(
                "[{\"name\":\"Summer cup\",\"stateName\":\"Running\",\"state\":1,\"activeURL\":\"http://127.0.0.1/cup\"}]"));
        data.add("rankMenus", JsonParser.parseString(
                "[{\"title\":\"Stars\",\"linkUrl\":\"http://127.0.0.1/rank/stars\"},{\"title\":\"Gifts\",\"linkUrl\":\"http://127.0.0.1/rank/gifts\"}]"));
        backend = Backend.start(data.toString());
    }

    /** Robolectric keeps statics between tests where Android would start a new process. */
    @After
    public void tearDown() throws Exception {
        // Anchor sockets and the backend go first, then the app's socket and User, statics that
        // would otherwise carry a logged-in session into the next test.
        for (RawClient a : anchors) a.close();
        backend.stop();
        BaseSocket.getInstance().stopServer();
        User.get().clear();
    }

    private int register(String phone, String nick) throws Exception {
        return backend.registerIdx(phone, "pass123", nick);
    }

    private void follow(int from, int to) throws Exception {
        // Makes a follow straight on the backend, with type 1 as every test here uses it, so no
        // screen is involved in the setup.
        backend.post("/Fans/SetFollowing", "userIdx=" + from + "&toUserIdx=" + to + "&type=1");
    }

    /** The user's fans, as the backend lists them. */
    private String fansOf(int idx) throws Exception {
        // Returns the raw response body; tests check it only by substring, such as whether a nick
        // appears in it.
        return backend.post("/Fans/getMyFansList", "userIdx=" + idx + "&page=1");
    }

    /** Registers the account, then logs in as home(phone) does. */
    private HomeActivity login(String phone, String nick) throws Exception {
        // home does not register, so the account must exist before it logs in.
        register(phone, nick);
        return home(phone);
    }

    /** Starts at the splash, logs in over the socket as Login9158Fragment does; returns the home screen the login opens. */
    private HomeActivity home(String phone) throws Exception {
        // The splash runs first for its start-up work. The login is then started from a plain
        // Activity, so that activity's shadow records the intent the login starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login(phone, "pass123", 0);
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it takes, since
        // getNextStartedActivity consumes it; waitFor returns once the socket login has started
        // the next screen.
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
    }

    private static RecyclerView list(Activity a) {
        // Robolectric does no layout pass on its own, so measuring and laying out at 1080×1920 is
        // what makes the RecyclerView create row views. The helper is called anew after each
        // change, so new adapter items also get rows.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Job 32: the Me tab shows the logged-in user, copies the ID, and its fans entry opens MeFansActivity. */
    @Test
    public void meTabShowsProfileCopiesIdAndOpensFans() throws Exception {
        HomeActivity home = login("13800000001", "Alice");
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        ShadowLooper.idleMainLooper();
        // The Me tab is found by tag and must be the WaterMeFragment variant, whose view holds the
        // idx label, the copy button and the fans and follow entries.
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment");
        assertTrue(me instanceof WaterMeFragment);
        assertEquals("IDX:" + User.get().getIdx(), ((TextView) me.getView().findViewById(R.id.user_idx)).getText().toString());

        // The copy puts only the bare idx on the clipboard, without the IDX: prefix the label
        // shows.
        AppSteps.click(me.getView().findViewById(R.id.tv_id_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(User.get().getIdx()), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Each getNextStartedActivity takes one intent, so the fans and follow screens are checked
        // in the order they were clicked.
        AppSteps.click(me.getView().findViewById(R.id.tv_user_fans));
        assertEquals(MeFansActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppSteps.click(me.getView().findViewById(R.id.tv_user_follow));
        assertEquals(MeFollowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 35: my fans list shows who follows me, and the row's action follows back. */
    @Test
    public void fansListFollowsBack() throws Exception {
        // The second account is registered before login and then follows the logged-in one, so the
        // fans list has exactly one row.
        int bob = register("13800000002", "Bob");
        login("13800000001", "Alice");
        int alice = User.get().getIdx();
        follow(bob, alice);
        MeFansActivity fans = Robolectric.buildActivity(MeFansActivity.class).setup().get();
        waitFor(() -> list(fans).getAdapter().getItemCount() == 1);
        RecyclerView rv = list(fans);
        assertEquals("Bob", ((TextView) rv.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        // The row's action follows back; success shows up on the backend as the logged-in nick
        // appearing in the other account's fans list.
        AppSteps.click(rv.getChildAt(0).findViewById(R.id.action_icon));
        waitFor(() -> {
            try {
                return fansOf(bob).contains("Alice");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Job 36: my follow list, filtered by the search box; unfollowing after the confirm dialog. */
    @Test
    public void followListSearchesAndUnfollows() throws Exception {
        int bob = register("13800000002", "Bob");
        login("13800000001", "Alice");
        int alice = User.get().getIdx();
        follow(bob, alice);
        // Follows are made both ways before the list opens, so the follow list starts with exactly
        // one row.
        follow(alice, bob);
        MeFollowActivity follows = Robolectric.buildActivity(MeFollowActivity.class).setup().get();
        waitFor(() -> list(follows).getAdapter().getItemCount() == 1);
        EditText search = follows.findViewById(R.id.et_search);
        // A query with no match empties the list, and a prefix of the nick brings the row back, so
        // the filter matches partial nicks.
        search.setText("Zed");
        waitFor(() -> list(follows).getAdapter().getItemCount() == 0);
        search.setText("Bo");
        waitFor(() -> list(follows).getAdapter().getItemCount() == 1);
        AppSteps.click(list(follows).getChildAt(0).findViewById(R.id.action_icon));
        // The action opens a confirm dialog. Only its positive button unfollows, which shows when
        // the other account's fans list no longer holds the logged-in nick.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppSteps.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> {
            try {
                return !fansOf(bob).contains("Alice");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** An anchor who is live: logged in on the IM socket (frames as BaseSocket writes them) and in their own room. */
    private int liveAnchor(String phone, String nick) throws Exception {
        int idx = register(phone, nick);
        // The anchor logs in with a raw client on the backend's socket port and is kept for
        // tearDown to close.
        RawClient anchor = RawClient.login(backend.server.getSocketPort(), phone, "pass123");
        anchors.add(anchor);
        // Each await blocks until the server sends that message code. So by the time this returns,
        // both the login and the room entry are done, and the backend treats the anchor as live
        // before any screen asks.
        anchor.await(1013);
        anchor.send(20001, RawClient.ints(idx, 1));
        anchor.await(20003);
        return idx;
    }

    /** Job 25: the follow tab lists the followed anchors who are live. */
    @Test
    public void followTabListsLiveFollowedAnchors() throws Exception {
        // Two anchors are live but only one is followed, so a list of one row shows the tab
        // filters by follow and not just by live state.
        int bob = liveAnchor("13800000002", "Bob");
        liveAnchor("13800000003", "Carl");
        HomeActivity home = login("13800000001", "Alice");
        follow(User.get().getIdx(), bob);
        AppSteps.click(home.findViewById(R.id.rl_bottom_follow));
        ShadowLooper.idleMainLooper();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("FollowFragment");
        FollowAnchorFragment follows = null;
        // The follow list is a child fragment of the follow tab; the loop keeps the last
        // FollowAnchorFragment it finds.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof FollowAnchorFragment) follows = (FollowAnchorFragment) f;
        }
        // loadData2 is called directly to start loading the list; the test then waits for one
        // adapter item and lays the view out by hand.
        follows.loadData2();
        RecyclerView rv = follows.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString().contains("Bob"));
    }

    /** Job 28: a submitted search lists the matching users; a result opens the user's page. */
    @Test
    public void searchFindsUserAndOpensProfile() throws Exception {
        int bob = register("13800000002", "Bob");
        login("13800000001", "Alice");
        // A search intent carrying SearchManager.QUERY makes the activity search at launch, with
        // the city fragment hidden.
        Intent query = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "bo");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, query).setup().get();
        assertTrue(search.getSupportFragmentManager().findFragmentByTag("SearchCityFragment").isHidden());
        RecyclerView rv = search.findViewById(R.id.content_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Bob", ((TextView) rv.getChildAt(0).findViewById(R.id.user_nick)).getText().toString());
        // Advances the main looper two seconds before clicking the row, so delayed tasks posted
        // after the results arrived have run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AppSteps.click(rv.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // The user page receives the result's idx under videoUserIdx, with 0 as the default so a
        // missing extra fails.
        assertEquals(bob, next.getIntExtra("videoUserIdx", 0));
    }

    /** Job 34: editing the nickname sends it over the socket; the server's answer shows on the profile. */
    @Test
    public void editProfileChangesNickname() throws Exception {
        login("13800000001", "Alice");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AppSteps.click(edit.findViewById(R.id.nickname_layout));
        ShadowLooper.idleMainLooper();
        // The nickname row shows EditNickFragment under that tag; save is triggered through
        // onOptionsItemSelected with a RoboMenuItem, as the toolbar's save item would trigger it.
        EditNickFragment nick = (EditNickFragment) edit.getSupportFragmentManager().findFragmentByTag("EditNickFragment");
        ((EditText) nick.getView().findViewById(R.id.nick_editor)).setText("Alicia");
        nick.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        TextView shown = edit.findViewById(R.id.nickname_text);
        // The profile label changes only after the server answers, so the test waits for it, then
        // confirms the backend's user info holds the new nick.
        waitFor(() -> "Alicia".contentEquals(shown.getText()));
        assertTrue(backend.post("/UserInfo/GetUserInfo", "userIdx=" + User.get().getIdx()).contains("Alicia"));
    }

    /** Job 26: the discover tab lists the activities; a rank tile opens the rank page for this user. */
    @Test
    public void discoverTabListsActivitiesAndOpensRank() throws Exception {
        HomeActivity home = login("13800000001", "Alice");
        AppSteps.click(home.findViewById(R.id.rl_bottom_find));
        ShadowLooper.idleMainLooper();
        Fragment find = home.getSupportFragmentManager().findFragmentByTag("BaseDiscoverFragment");
        RecyclerView active = find.getView().findViewById(R.id.recycler_view);
        // The discover list must hold exactly the one seeded activity, and its title shows after a
        // manual layout.
        waitFor(() -> active.getAdapter().getItemCount() == 1);
        active.measure(1080, 1920);
        active.layout(0, 0, 1080, 1920);
        assertEquals("Summer cup", ((TextView) active.getChildAt(0).findViewById(R.id.tv_campaign_title)).getText().toString());
        RecyclerView ranks = find.getView().findViewById(R.id.rv_rank);
        ranks.measure(1080, 1920);
        ranks.layout(0, 0, 1080, 1920);
        // Rank tile 1 is the second tile; its URL must hold the ranking path, ranktype=2 and this
        // user's idx.
        AppSteps.click(ranks.getChildAt(1));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(WebActivity.EXTRA_WEB_URL);
        assertTrue(url, url.contains("/H5/Ranking/RankIndex") && url.contains("ranktype=2") && url.contains("useridx=" + User.get().getIdx()));
    }

    /** Job 33: the Me tab's level entry opens the H5 grade page of this user by its web_type. */
    @Test
    public void meTabLevelOpensGradePage() throws Exception {
        HomeActivity home = login("13800000001", "Alice");
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        ShadowLooper.idleMainLooper();
        // tv_level starts WebActivity with web_type web_grade; building that activity then loads a
        // URL with the grade path and this user's idx, read from the WebView's shadow.
        AppSteps.click(home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment").getView().findViewById(R.id.tv_level));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("web_grade", page.getStringExtra(WebActivity.EXTRA_WEB_TYPE));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/H5/User/Grade") && url.contains("useridx=" + User.get().getIdx()));
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Job 27: the home tab's ranking entry opens the leaderboards, its drawer lists the menus and each loads its page. */
    @Test
    public void rankingDrawerLoadsMenuPages() throws Exception {
        HomeActivity home = login("13800000001", "Alice");
        // The home tab's iv_room_action starts WebRankingActivity.
        AppSteps.click(home.getSupportFragmentManager().findFragmentByTag("BaseHomeFragment").getView().findViewById(R.id.iv_room_action));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebRankingActivity.class.getName(), next.getComponent().getClassName());
        WebRankingActivity rank = Robolectric.buildActivity(WebRankingActivity.class, next).setup().get();
        org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) rank.findViewById(R.id.webView));
        // The page loads the first rank menu's URL before the drawer is used.
        waitFor(() -> "http://127.0.0.1/rank/stars".equals(web.getLastLoadedUrl()));
        RecyclerView menus = rank.findViewById(R.id.rcv_rank);
        // The drawer slides open as the screen draws; Robolectric draws no frames of its own.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            rank.getWindow().getDecorView().draw(new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        // Once the drawer has been drawn open, its list holds both menus; clicking the second
        // loads its URL in the same WebView.
        assertEquals(2, menus.getAdapter().getItemCount());
        AppSteps.click(menus.getChildAt(1));
        assertEquals("http://127.0.0.1/rank/gifts", web.getLastLoadedUrl());
    }

    /** The fragment of this class the activity shows, or null. */
    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        // Idles first so that pending fragment transactions commit. It returns the first top-level
        // fragment of the type and does not look into child fragments.
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Job 32: the Me tab shows the nickname, fans and follows the login gives. */
    @Test
    public void meTabShowsNicknameAndCountsOfTheLogin() throws Exception {
        int alice = register("13800000001", "Alice");
        int bob = register("13800000002", "Bob");
        // The follow is made before login so the login reply already counts one fan; home is used
        // instead of login because the account is registered here.
        follow(bob, alice);
        HomeActivity home = home("13800000001");
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        android.view.View me = home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment").getView();
        assertEquals("Alice", ((TextView) me.findViewById(R.id.user_nick)).getText().toString());
        assertEquals("粉丝 1", ((TextView) me.findViewById(R.id.tv_user_fans)).getText().toString());
    }

    /** Job 34: the profile form starts with the nickname; a new gender closes its dialog and shows on the form. */
    @Test
    public void editProfileChangesGender() throws Exception {
        login("13800000001", "Alice");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Alice", ((TextView) edit.findViewById(R.id.nickname_text)).getText().toString());
        AppSteps.click(edit.findViewById(R.id.sex_layout));
        // The gender dialog is found by type. Choosing male and ok must close it, which the test
        // waits for as shown returning null, and the form then shows the boy string.
        ModifySexDialogFragment sex = shown(edit, ModifySexDialogFragment.class);
        AppSteps.click(sex.requireView().findViewById(R.id.radioMale));
        AppSteps.click(sex.requireView().findViewById(R.id.ok));
        waitFor(() -> shown(edit, ModifySexDialogFragment.class) == null);
        assertEquals(edit.getString(R.string.boy), ((TextView) edit.findViewById(R.id.sex_text)).getText().toString());
    }

    /** Job 36: a one-way follow is in my follow list, opened from the Me tab. */
    @Test
    public void followListHoldsOneWayFollows() throws Exception {
        int bob = register("13800000002", "Bob");
        HomeActivity home = login("13800000001", "Alice");
        // The follow is one-way; the follow list, built from the intent the Me tab's entry
        // started, must still list that one account.
        follow(User.get().getIdx(), bob);
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        AppSteps.click(home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment").getView().findViewById(R.id.tv_user_follow));
        MeFollowActivity follows = Robolectric.buildActivity(MeFollowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> list(follows).getAdapter().getItemCount() == 1);
    }

    /** Job 28: a search that finds no one shows the no-result view. */
    @Test
    public void searchWithNoHitShowsNoResult() throws Exception {
        login("13800000001", "Alice");
        Intent query = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "nobody");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, query).setup().get();
        // isShown is true only when the no-result view and all its ancestors are visible.
        waitFor(() -> search.findViewById(R.id.no_result_layout).isShown());
    }

    /** Jobs 11, 12: a guest account (the data's guests) is told so at login; the Me tab then asks it to bind an account. */
    @Test
    public void guestIsAskedToBindAtTheMeTab() throws Exception {
        // The setUp backend is stopped and replaced by one whose guests list marks this phone as a
        // guest account.
        backend.stop();
        JsonObject data = Backend.data();
        data.add("guests", JsonParser.parseString("[\"13800000001\"]"));
        backend = Backend.start(data.toString());
        HomeActivity home = login("13800000001", "Guest");
        // Guest status arrives with the login reply, so the test waits for User to report it
        // before opening the Me tab, which must then show TouristBindDialogFragment.
        waitFor(() -> User.get().isTourist());
        AppSteps.click(home.findViewById(R.id.rl_bottom_me));
        assertTrue(shown(home, com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment.class) != null);
    }

    /** Job 15: an account registered by phone is not asked at home to bind one. */
    @Test
    public void phoneAccountIsNotAskedToBindAPhone() throws Exception {
        HomeActivity home = login("13800000001", "Alice");
        // The stored phone comes from the phone registration; with it set, no
        // BindPhoneDialogFragment may be among the home screen's fragments.
        assertEquals("13800000001", User.get().getPhoneNum());
        assertEquals(null, shown(home, com.zalveren.miaolive.util.DialogUtil.BindPhoneDialogFragment.class));
    }
}
