/*
 * Plays a viewer in the app against an anchor that speaks raw socket frames, using the backend,
 * room, anchor, anchorIdx, viewerIdx, enterRoom and start inherited from LiveRoomTest. Each test
 * enters the room, taps one control, and then waits either for the frame command the anchor should
 * receive or for the change on screen. The anchor can also push frames itself, such as 20002,
 * after which the viewer shows the end card. setUp changes the data file before start: 100
 * registration coins, which the gift test spends from, and a liveConfig with a red packet switch
 * and a room game entry. waitFor polls its condition, so UI lookups sit inside suppliers that
 * search again on every poll.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppSteps.click;
import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.LiveRoomTest;
import com.zalveren.miaolive.RawClient;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.RoomFunctionMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.WatchEndFragment;
import com.zalveren.multiwater.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** Group E: the live room's jobs, a viewer in the app against an anchor on a raw socket of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsETest extends LiveRoomTest {

    @Before
    public void setUp() throws Exception {
        // Backend.data() gives the project's data file; it is edited here and passed to the
        // inherited start.
        com.google.gson.JsonObject data = Backend.data();
        data.addProperty("registerCoin", 100);
        // Gson's parser reads the single-quoted JSON leniently; ids 3 and 4 are the entries the
        // red packet and game tests rely on.
        data.getAsJsonObject("appConfig").add("liveConfig", com.google.gson.JsonParser.parseString("[{'id':3,'data':'1'},{'id':4,'name':'1','data':'http://127.0.0.1:9/game'}]")); // the red packet switch, the room game
        start(data);
    }


    @Test
    public void watchLiveRoomLikeAndEndCard() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.rl_play));
        // Tapping play sends 20026 to the anchor; the anchor then sends 20002, and the viewer must
        // answer by showing WatchEndFragment under the tag EndLiveFragment.
        waitFor(() -> anchor.got(20026));
        anchor.send(20002);
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment") instanceof WatchEndFragment);
    }

    /** Job 77: the room's game entry opens the game over the room; once its page has loaded, the page is told it is shown and its room. */
    @Test
    public void roomGamePageIsToldItsRoomOnceLoaded() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_game_person));
        android.webkit.WebView web = top.getView().findViewById(R.id.webView);
        // The game page is laid over the room, so its web view's container must be showing.
        assertTrue(((View) web.getParent()).isShown());
        // Robolectric's web view loads no page: the game page's load ends here, after show's scripts ran.
        web.loadUrl("http://127.0.0.1:9/game");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:9/game");
        // Once the page has finished, the room sends its room id as a javascript: call, which
        // becomes the last URL loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:SetRoomId("));
    }

    /** Jobs 56-87: entering a room (its once-a-day tip, message 26) tells of no network error while the network is up. */
    @Test
    public void enteringWithTheNetworkUpShowsNoNetworkError() throws Exception {
        enterRoom();
        // Waits until the app marks the room entered, then runs queued main-thread work so any
        // toast it would post has been posted.
        waitFor(() -> com.zalveren.miaolive.AppHolder.getInstance().isEnterRoom());
        ShadowLooper.idleMainLooper();
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(room.getString(R.string.network_unavailable)));
    }

    @Test
    public void publicChatReachesTheRoom() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_public_talk));
        // Lets the input bar open before text goes into it.
        ShadowLooper.idleMainLooper();
        EditText input = top.getView().findViewById(R.id.edit_input);
        input.setText("hello room");
        click(top.getView().findViewById(R.id.bt_send));
        // The anchor gets the line as frame 20007 carrying the typed text.
        waitFor(() -> anchor.got(20007) && anchor.gotText("hello room"));
        // the line comes back from the room, drawn once, addressed to the anchor
        waitFor(() -> com.zalveren.miaolive.AppSteps.rows(top.getView().findViewById(R.id.recycler_message))
                .equals(java.util.Collections.singletonList("Viewer: @Anchor，hello room")));
    }

    @Test
    public void followFromTheUserCard() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_player_head));
        // The card is added asynchronously; the wait ends only once it has a view to tap.
        waitFor(() -> top.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserCardDF && f.getView() != null));
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof UserCardDF) {
                click(f.getView().findViewById(R.id.tv_follow));
            }
        }
        // A follow reaches the anchor as 20035, and the card's button then reads the followed
        // string.
        waitFor(() -> anchor.got(20035));
        TextView follow = top.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof UserCardDF)
                .findFirst().get().requireView().findViewById(R.id.tv_follow);
        waitFor(() -> room.getString(R.string.followed).contentEquals(follow.getText()));
    }

    /** Job 66: the anchor's card shows the anchor's fans-group flag, which opens the join dialog; joining there makes the viewer a member. */
    @Test
    public void joinTheAnchorsFansGroupFromTheUserCard() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_player_head));
        // A supplier, because the card is added later and the lookup has to run again on every
        // poll.
        java.util.function.Supplier<View> card = () -> top.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCardDF && f.getView() != null).map(Fragment::getView).findFirst().orElse(null);
        // The flag on the anchor's card must read Anchor before it is tapped.
        waitFor(() -> card.get() != null && "Anchor".contentEquals(((TextView) card.get().findViewById(R.id.fans_group_flag)).getText()));
        click(card.get().findViewById(R.id.fans_group_flag));
        java.util.function.Supplier<Fragment> dialog = () -> top.getChildFragmentManager().findFragmentByTag("JoinFansGroupDF");
        waitFor(() -> dialog.get() != null && dialog.get().getView() != null);
        View join = dialog.get().requireView().findViewById(R.id.tv_voice_join_fans);
        click(join);
        // The join button turns disabled once the join is done.
        waitFor(() -> !join.isEnabled());
        // Asks the backend directly whether this viewer is now in the anchor's group; the test
        // expects code 100 in the answer.
        assertTrue(backend.post("/FansGr/CheckJoin", "userIdx=" + viewerIdx + "&anchorIdx=" + anchorIdx).contains("\"code\":100"));
    }

    @Test
    public void followFromTheRoomHeader() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.tv_follow));
        waitFor(() -> anchor.got(20035));
        // After a follow from the header, the header's follow button is hidden.
        waitFor(() -> top.getView().findViewById(R.id.tv_follow).getVisibility() == View.GONE);
    }

    /** Job 56: a swipe up moves to the list's next anchor, whose room the viewer then watches until it ends. */
    @Test
    public void swipeToTheNextAnchorWatchesItsRoom() throws Exception {
        // Registers a second anchor and opens its room on its own raw client, the same 20001 then
        // 20003 steps the inherited anchor went through. try-with-resources closes it.
        int nextIdx = backend.registerIdx("13800000003", "secret3", "Next");
        try (RawClient next = RawClient.login(backend.server.getSocketPort(), "13800000003", "secret3")) {
            next.send(20001, RawClient.ints(nextIdx, 1));
            next.await(20003);
            ArrayList<Anchor> list = new ArrayList<>();
            // The list holds the current anchor first and the next anchor second, each with its
            // idx as room id and server 1.
            for (int idx : new int[]{anchorIdx, nextIdx}) {
                Anchor a = new Anchor();
                a.setRoomId(idx);
                a.setServerId(1);
                a.setUserIdx(idx);
                list.add(a);
            }
            Intent open = RoomActivity.getIntent(RuntimeEnvironment.getApplication(), list.get(0)).putParcelableArrayListExtra("follow_list", list);
            // Replaces the inherited room, so the checks below watch this activity.
            room = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
            // The viewer has entered the first room once that anchor gets 20005 naming the
            // viewer's idx.
            waitFor(() -> anchor.got(20005, "{\"idx\":" + viewerIdx));
            View slide = room.findViewById(R.id.room_root);
            long t = SystemClock.uptimeMillis();
            // Down at y 600, then moves to 550 and 100, then up at 100, all at x 240 and one
            // timestamp: a 500-pixel drag upward.
            for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 550}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
                slide.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 240, e[1], 0));
            }
            // Advances the main looper by one second so the move to the next room can complete.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Entering the next room reaches the next anchor as 20005 with the viewer's idx; its
            // 20002 then ends the watch.
            waitFor(() -> next.got(20005, "{\"idx\":" + viewerIdx));
            next.send(20002);
            waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment") instanceof WatchEndFragment);
        }
    }

    /** Job 73: with the red packet switched on in the app's config, the room's function menu offers it; it opens the launch dialog. */
    @Test
    public void functionMenuOffersTheRedPacket() throws Exception {
        TopLayerFragment top = enterRoom();
        // Opens the function menu; its dialog is taken from the top layer's child fragments.
        click(top.getView().findViewById(R.id.maoliao_sd));
        View grid = top.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RoomFunctionMoreDialogFragment)
                .findFirst().get().requireView().findViewById(R.id.recycler_view);
        ArrayList<View> item = new ArrayList<>();
        // findViewsWithText appends matches to the list, so the loop searches the grid until the
        // red packet item has been bound.
        waitFor(() -> {
            grid.findViewsWithText(item, room.getString(R.string.red_active_send), View.FIND_VIEWS_WITH_TEXT);
            return !item.isEmpty();
        });
        // The match is the item's text view; its parent is the tappable item.
        click((View) item.get(0).getParent());
        // The red packet dialog is added beside the top layer, in its parent fragment manager.
        assertTrue(top.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RedPacketActiveDialogFragment));
    }

    @Test
    public void giftTappedInThePanelReachesTheAnchor() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_gift));
        View tabs = top.getView().findViewById(R.id.gift_tab_view_pager);
        // The id exists twice in the panel; the first pager found is the gift grid.
        View grid = tabs.findViewById(R.id.viewPager); // the gift grid, not the package pager
        // When no gift name is found, layOut gives the pager a size and returns false, so the wait
        // polls again.
        waitFor(() -> grid.findViewById(R.id.tv_gift_name) != null || layOut(tabs));
        View cell = (View) grid.findViewById(R.id.tv_gift_name).getParent();
        click(cell);
        click(top.getView().findViewById(R.id.btn_send));
        // Rose costs 1 of the viewer's 100 coins; the backend pushes the balance it kept.
        waitFor(() -> anchor.got(20700) && User.get().getCash() == 99);
    }

    @Test
    public void privateChatWithTheAnchorReachesTheAnchor() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_private_talk));
        // The chat dialog can sit in the activity's manager or in the top layer's, so both are
        // searched on every poll.
        java.util.function.Supplier<View> list = () -> {
            Fragment f = room.getSupportFragmentManager().findFragmentByTag("PrivateChatDialog");
            f = f != null ? f : top.getChildFragmentManager().findFragmentByTag("PrivateChatDialog");
            return f instanceof com.zalveren.miaolive.ui.fragment.PrivateChatDialog && f.getView() != null
                    ? f.getView().findViewById(R.id.rc_list_message) : null;
        };
        // Rows exist only after layout, so the list is laid out until its first row appears.
        waitFor(() -> list.get() != null && (list.get().findViewById(R.id.cl_content) != null || layOut(list.get())));
        click(list.get().findViewById(R.id.cl_content)); // the first row: the watched anchor
        // Tapping a row opens the chat in a popup window, which the application shadow records.
        View chat = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) chat.findViewById(R.id.edit_input)).setText("hi anchor");
        click(chat.findViewById(R.id.bt_send));
        // The message reaches the anchor as 20013 carrying the typed text.
        waitFor(() -> anchor.got(20013) && anchor.gotText("hi anchor"));
    }

    /** Lays the panel out as a shown window would; false, so the caller looks again. */
    private static boolean layOut(View v) {
        // Exact 1080 by 1200 sizes let a pager or list create its children without a window. It
        // returns false so it can follow || inside waitFor and the wait keeps polling.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1200);
        return false;
    }
}
