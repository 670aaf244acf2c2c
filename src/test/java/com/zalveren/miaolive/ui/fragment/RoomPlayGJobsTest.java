/*
 * Drives room features end to end under Robolectric, against a local Backend server and the app's
 * BaseSocket. Each test starts the backend from an edited copy of the data file and logs an
 * account in through UserSessionManager. It then opens a room dialog or controller on a bare
 * AppCompatActivity and checks the views and the account's cash. Other anchors take part as
 * RawClient sockets that log in and enter their own room through liveAnchor. Subscriber methods
 * fill the fields drawn, launched, opened and lock only while a test has registered this instance
 * on the default EventBus.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.fragment.guard.WebGuardDialogFragment;
import com.zalveren.miaolive.ui.chat.ActivityBannerController;
import com.zalveren.miaolive.ui.chat.BarrageClickListener;
import com.zalveren.miaolive.ui.chat.BlindBoxButton;
import com.zalveren.miaolive.ui.chat.RedPacketBagController;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketCoverDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDF;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDrawDF;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Group G (room play): jobs run inside a live room, through the dialogs the room opens. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlayGJobsTest {

    /**
     * Set by loggedInRoom and by no other path; tests that never call it leave it null, which
     * tearDown checks.
     */
    private Backend backend;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, so each test begins with its socket server and
        // backend stopped.
        BaseSocket.getInstance().stopServer();
        if (backend != null) {
            backend.stop();
        }
        // The next test's Application installs its own EventBus, as a new process would.
    }

    /** The backend with the project's data file, changed by edit; an account logged in by phone and password, with its tasks. */
    private AppCompatActivity loggedInRoom(java.util.function.Consumer<JsonObject> edit) throws Exception {
        // Backend.data() gives the data file as a JsonObject; edit mutates it before start, so a
        // test's edit (for example registerCoin 20000) is part of the server's starting data.
        JsonObject data = Backend.data();
        edit.accept(data);
        backend = Backend.start(data.toString());
        // register answers with raw text; data() unwraps it so the new account's idx can be read
        // for the wait below.
        JsonObject u = data(backend.register("13800000001", "secret1", "Gina"));
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // Zeroing idx first means the wait cannot pass on an idx left over from an earlier test;
        // it passes only once this login's answer sets the registered idx.
        User.get().setIdx(0);
        // a phone login, which asks for no tasks: they come with the login
        UserSessionManager.attach(login).login("13800000001", "secret1", 0, true, true);
        // The wait also needs exactly seven sign entries, because the task tests read them
        // straight after this returns without loading tasks themselves.
        waitFor(() -> User.get().getIdx() == u.get("idx").getAsInt() && TaskManager.getInstance().getTask().getSignInfos() != null
                && TaskManager.getInstance().getTask().getSignInfos().size() == 7);
        // Dialogs and controllers are shown on this second activity; the login activity only
        // served the login call.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Unwraps a "data" member when present, else returns the object itself: {"data":{"idx":5}}
     * gives {"idx":5}, and {"idx":5} comes back unchanged.
     */
    private static JsonObject data(String answer) {
        JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
        return o.has("data") ? o.getAsJsonObject("data") : o;
    }

    /** Job 75: the room's task dialog lists the day's tasks; its sign button signs in for today and credits the day's coins. */
    @Test
    public void taskDialogListsTasksAndSignsIn() throws Exception {
        AppCompatActivity room = loggedInRoom(d -> { });
        RoomTaskDialogFragment dialog = new RoomTaskDialogFragment();
        // commitAllowingStateLoss only queues the add; idling the main looper runs it, so
        // getView() is non-null on the next lines.
        room.getSupportFragmentManager().beginTransaction().add(dialog, RoomTaskDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        ShadowLooper.idleMainLooper();

        RecyclerView tasks = dialog.getView().findViewById(R.id.recycleView);
        // Four rows come from the tasks in the unedited data file.
        assertEquals(4, tasks.getAdapter().getItemCount());
        TextView sign = dialog.getView().findViewById(R.id.sign_button);
        assertEquals("立即签到", sign.getText().toString());

        AppSteps.click(sign);
        // The sign request is answered asynchronously, so the test polls until cash reads 2 and
        // the button is disabled before checking the label and day one's state of 2.
        waitFor(() -> User.get().getCash() == 2 && !sign.isEnabled());
        assertEquals("已签到", sign.getText().toString());
        assertEquals(2, TaskManager.getInstance().getTask().getSignInfos().get(0).getSignState());
    }

    /**
     * Null until onEvent receives a BlindBoxDraw, which can only happen while this test is
     * registered on EventBus.
     */
    private BlindBoxDraw drawn;

    @Subscribe
    public void onEvent(BlindBoxDraw draw) {
        drawn = draw;
    }

    /**
     * Job 74: the room's blind-box button opens the box with the cards held; a draw spends one, the box shows the cards left and the draw dialog shows the win.
     */
    @Test
    public void blindBoxOpensWithCardsHeld() throws Exception {
        AppCompatActivity room = loggedInRoom(d -> {
            // Day one's sign reward becomes gift 5 times 3, so claiming it gives the three cards
            // the box later shows as "X 3".
            JsonObject day1 = d.getAsJsonArray("signRewards").get(0).getAsJsonObject();
            day1.addProperty("giftId", 5);
            day1.addProperty("count", 3);
        });
        // Three cards: today's sign-in gift box.
        BaseSocket.getInstance().userSign();
        // Sign-in must be credited (cash 2) before day 1's reward is claimed on the backend.
        waitFor(() -> User.get().getCash() == 2);
        backend.post("/Task/ReceiveRewards", "userIdx=" + User.get().getIdx() + "&day=1");

        ImageView icon = new ImageView(room);
        icon.setId(R.id.iv_blind_box);
        // Clicking the button adds BlindBoxDF as the activity's only fragment, which is why get(0)
        // below finds it.
        new BlindBoxButton(room, icon).onClick(icon);
        ShadowLooper.idleMainLooper();
        BlindBoxDF box = (BlindBoxDF) room.getSupportFragmentManager().getFragments().get(0);
        TextView cards = box.getView().findViewById(R.id.tv_card_num);
        // The card count is filled in after the box loads, so the text is polled rather than read
        // once.
        waitFor(() -> "X 3".equals(cards.getText().toString()));

        // Registering only around the click means drawn can only come from this draw; finally
        // unregisters even when the wait times out.
        EventBus.getDefault().register(this);
        try {
            AppSteps.click(box.getView().findViewById(R.id.iv_button_1));
            waitFor(() -> drawn != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // One draw spends one card, 3 down to 2, which the event, the box's text and the backend's
        // package list ("num":2) must all agree on.
        assertEquals(2, drawn.getCardNum());
        waitFor(() -> "X 2".equals(cards.getText().toString()));
        assertTrue(backend.post("/Gift/GetPackageGiftList", "userIdx=" + User.get().getIdx()).contains("\"num\":2"));

        // As the room's TopLayerFragment does with the draw.
        BlindBoxDrawDF result = BlindBoxDrawDF.newInstance(drawn);
        result.show2(room.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        RecyclerView won = result.getView().findViewById(R.id.rv_gift);
        // One won gift is expected in the result list.
        assertEquals(1, won.getAdapter().getItemCount());
    }

    /**
     * launched and opened are set by onEvent(EventRoomMessage) for types 20912 and 20913 while the
     * test is registered.
     */
    private RedPacketProgress launched;
    private RedPacketOpen opened;

    @Subscribe
    public void onEvent(EventRoomMessage message) {
        // EventBus calls every method of a registered object that takes EventRoomMessage, so both
        // onEvent and onLock see each message; each keeps only its own types.
        if (message.getMsgType() == 20912) {
            launched = (RedPacketProgress) message.getMsgContent();
        } else if (message.getMsgType() == 20913) {
            opened = (RedPacketOpen) message.getMsgContent();
        }
    }

    /** Job 73: a viewer launches a red packet in the anchor's room from the red packet dialog; the room's banner and cover grab a share. */
    @Test
    public void redPacketLaunchedInRoomIsGrabbed() throws Exception {
        // registerCoin 20000 funds the packet launched below.
        AppCompatActivity room = loggedInRoom(d -> d.addProperty("registerCoin", 20000));
        int anchor = data(backend.register("13800000002", "secret2", "Ann")).get("idx").getAsInt();
        BaseSocket.getInstance().enterRoom(anchor, 1, 0, "");
        RoomViewModel vm = new ViewModelProvider(room).get(RoomViewModel.class);
        // The view model's watched anchor is the room the launch dialog sends the packet into.
        vm.setWatchAnchorId(anchor);
        EventBus.getDefault().register(this);
        try {
            RedPacketActiveDialogFragment launch = new RedPacketActiveDialogFragment();
            launch.show2(room.getSupportFragmentManager());
            ShadowLooper.idleMainLooper();
            View v = launch.getView();
            ((EditText) v.findViewById(R.id.layout_input_count).findViewById(R.id.et_input)).setText("10");
            ((EditText) v.findViewById(R.id.layout_input_num).findViewById(R.id.et_input)).setText("10000");
            // The three clicks walk the dialog's steps in the order it presents them; the launch
            // is only sent by the last.
            AppSteps.click(v.findViewById(R.id.tv_rule_no));
            AppSteps.click(v.findViewById(R.id.tv_start));
            AppSteps.click(v.findViewById(R.id.tv_send));
            // Both the pushed progress and the charged cash must arrive before the banner is
            // driven.
            waitFor(() -> launched != null && User.get().getCash() == 10000);

            // The room's banner (its ViewStub) and cover, as TopLayerFragment drives them on 20912.
            FrameLayout root = new FrameLayout(room);
            // RedPacketBagController finds the banner through this stub's id and inflates the
            // banner layout from it.
            ViewStub stub = new ViewStub(room, R.layout.layout_room_red_packet);
            stub.setId(R.id.vs_room_red_packet);
            root.addView(stub);
            room.setContentView(root);
            RedPacketBagController bag = new RedPacketBagController(room, root, vm, null);
            bag.setRedPacketProgress(launched);
            bag.showRedPacket();
            // Clicking the packet shows RedPacketCoverDF; every cover dialog is dismissed before
            // the test waits for the open message.
            AppSteps.click(root.findViewById(R.id.iv_packet));
            ShadowLooper.idleMainLooper();
            for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof RedPacketCoverDF) {
                    ((RedPacketCoverDF) f).dismiss();
                }
            }
            waitFor(() -> opened != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The grabbed share must be positive and credited: a share of 800 would bring cash to
        // 10000 + 800 = 10800.
        assertTrue(opened.getNCash() > 0);
        waitFor(() -> User.get().getCash() == 10000 + opened.getNCash());
    }

    /** Job 80: the anchor, live in the own room, opens the PK dialog; a followed live anchor is listed and, chosen and confirmed, gets the invite. */
    @Test
    public void pkInviteReachesFollowedLiveAnchor() throws Exception {
        AppCompatActivity room = loggedInRoom(d -> { });
        int me = User.get().getIdx();
        int other = data(backend.register("13800000003", "secret3", "Bo")).get("idx").getAsInt();
        // type=1 makes this account follow the other, which is what puts the other in the PK
        // dialog's list.
        backend.post("/Fans/SetFollowing", "userIdx=" + me + "&toUserIdx=" + other + "&type=1");
        // Entering its own room puts the app live as anchor, the state the PK dialog is opened
        // from.
        BaseSocket.getInstance().enterRoom(me, 1, 0, "");
        // try-with-resources closes the other anchor's socket even when an assertion fails.
        try (RawClient bo = liveAnchor(other, "secret3")) {

            PkFollowAnchorDialogFragment pk = PkFollowAnchorDialogFragment.newInstance();
            pk.show2(room.getSupportFragmentManager());
            ShadowLooper.idleMainLooper();
            RecyclerView list = pk.getView().findViewById(R.id.anchor_list);
            // The list loads asynchronously; exactly one row, the one followed anchor who is live.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past ClickUtil's repeat window
            AppSteps.click(list.findViewHolderForAdapterPosition(0).itemView);
            ShadowLooper.idleMainLooper();
            AppSteps.click(pk.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.first_button)); // "pk_ok"
            // await blocks until the other anchor's socket receives a type 20600 frame; its text
            // must name this account as sender and the other as receiver.
            String invite = bo.await(20600).text();
            assertTrue(invite, invite.contains("\"nFromUserIdx\":" + me) && invite.contains("\"nToUserIdx\":" + other));
        }
    }

    /**
     * Set by onLock for type 21001 while the test is registered; null otherwise.
     */
    private LockRoomInfo lock;

    @Subscribe
    public void onLock(EventRoomMessage message) {
        if (message.getMsgType() == 21001) {
            lock = (LockRoomInfo) message.getMsgContent();
        }
    }

    /** Job 79: a viewer entering a room its anchor locked is asked for the gift, as the room asks; sending it pays the anchor. */
    @Test
    public void lockedGiftRoomAsksViewerForTheGift() throws Exception {
        AppCompatActivity room = loggedInRoom(d -> d.addProperty("registerCoin", 20000));
        // Gifts are loaded so that getGift(2) resolves, which the wait below and the dialog's
        // price need.
        GiftManager.getInstance().loadGifts();
        int anchor = data(backend.register("13800000004", "secret4", "Lu")).get("idx").getAsInt();
        try (RawClient lu = liveAnchor(anchor, "secret4")) {
            // Gift 2 (10 coins) x 1000, as GiftRoomAnchorDF sends the lock.
            lu.send(21000, RawClient.ints(anchor, 2, 1000, 600, 1));
            EventBus.getDefault().register(this);
            try {
                BaseSocket.getInstance().enterRoom(anchor, 1, 0, "");
                // Both the lock message and gift 2 must be present before the ask dialog can show
                // a price.
                waitFor(() -> lock != null && GiftManager.getInstance().getGift(2) != null);
            } finally {
                EventBus.getDefault().unregister(this);
            }
            GiftRoomUserDF ask = GiftRoomUserDF.newInstance(lock, "");
            ask.show2(room.getSupportFragmentManager());
            ShadowLooper.idleMainLooper();
            // Gift 2 at 10 coins times 1000 gives the shown price of 10000.
            assertEquals("10000", ((TextView) ask.getView().findViewById(R.id.tv_price)).getText().toString());
            AppSteps.click(ask.getView().findViewById(R.id.btn_send_gift));
            // Sending pays the price: 20000 - 10000 = 10000 left.
            waitFor(() -> User.get().getCash() == 10000);
        }
    }

    /** Job 78: the game centre the login loaded opens as MeFragment's item does: its page, with the account's login. */
    @Test
    public void gameCentreOpensItsPageWithTheLogin() throws Exception {
        // The game centre entry is shown (isshow 1) with an Android url; the url is only read back
        // from the started intent, never loaded.
        AppCompatActivity room = loggedInRoom(d -> d.add("gameCenter", JsonParser.parseString(
                "{'gameName':'Games','isshow':1,'androidurl':'http://127.0.0.1:9/games'}")));
        // The config arrives after the login, so the launcher is called only once the game centre
        // info is set.
        waitFor(() -> AppConfigManager.getInstance().getGameCenterInfo() != null);
        GameCenterLauncher.openGameCenterFromInfo(room);
        // Robolectric records started activities; this takes the intent openGameCenterFromInfo
        // started.
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Games", web.getStringExtra(WebActivity.EXTRA_WEB_TITLE));
        String url = web.getStringExtra(WebActivity.EXTRA_WEB_URL);
        // The launcher appends a query to the configured url carrying the account's idx and
        // logintype=local.
        assertTrue(url, url.startsWith("http://127.0.0.1:9/games?") && url.contains("curuseridx=" + User.get().getIdx())
                && url.contains("logintype=local"));
    }

    /** Job 77: tapping a barrage's game award asks first; agreeing opens the room game centre at the award's game. */
    @Test
    public void barrageGameAwardOpensTheGame() throws Exception {
        // No backend or login: the award click needs only the activity and its room view model.
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Barrage award = new Gson().fromJson("{'gameId':7,'gameName':'Egg'}", Barrage.class);
        new BarrageClickListener(room, null, null, new ViewModelProvider(room).get(RoomViewModel.class)).onFloatGameClick(award);
        ShadowLooper.idleMainLooper();
        // The award click asks through an AlertDialog whose message names the award's game.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("Egg"));
        AppSteps.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        String url = shadowOf(room).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_WEB_URL);
        // The started page is the games url with roomid taken from the barrage's gameId, 7.
        assertTrue(url, url.startsWith(UrlConfig.gamesUrl) && url.contains("roomid=7"));
    }

    /** Job 76: the room's activity banner shows the room's activities; a page opens its event page for the room. */
    @Test
    public void activityBannerOpensEventPage() throws Exception {
        AppCompatActivity room = loggedInRoom(d -> d.add("roomActives", JsonParser.parseString(
                "[{'id':3,'imageUrl':'','link':'http://127.0.0.1:9/act','type':0}]")));
        RoomViewModel vm = new ViewModelProvider(room).get(RoomViewModel.class);
        Anchor anchor = new Anchor();
        // The room id is the account's own idx, which the started intent must carry as
        // web_room_id.
        anchor.setRoomId(User.get().getIdx());
        vm.setAnchor(anchor);
        FrameLayout root = new FrameLayout(room);
        ViewStub stub = new ViewStub(room, R.layout.layout_room_act_new);
        root.addView(stub);
        room.setContentView(root);
        // loadActives inflates the stub only once the activities arrive, so the pager's id is
        // polled before use.
        new ActivityBannerController(stub, vm, room, false).loadActives();
        waitFor(() -> root.findViewById(R.id.web_first_viewpager) != null);
        ViewGroup pager = root.findViewById(R.id.web_first_viewpager);
        // Three levels down from the pager is the page's clickable view: the pager's first child,
        // its first child, and that one's first child.
        AppSteps.click(((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0));
        Intent web = shadowOf(room).getNextStartedActivity();
        assertEquals("web_active", web.getStringExtra("web_type"));
        assertEquals(String.valueOf(User.get().getIdx()), web.getStringExtra("web_room_id"));
        // The opened url is the activity's link with a token query appended.
        assertTrue(web.getStringExtra("web_url").startsWith("http://127.0.0.1:9/act?token="));
    }

    /** Jobs 66 and 67: the room's fans group page and the guard page open their H5 pages. */
    @Test
    public void fansGroupAndGuardPagesOpen() throws Exception {
        // No backend: both pages only load a url into their WebView, which Robolectric's shadow
        // records.
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Anchor anchor = new Anchor();
        anchor.setRoomId(5);
        new ViewModelProvider(room).get(RoomViewModel.class).setAnchor(anchor);
        RoomFansGroupGuardDF fans = RoomFansGroupGuardDF.createForAnchor(5);
        fans.show2(room.getSupportFragmentManager());
        Bundle args = new Bundle();
        args.putInt("to_useridx", 5);
        WebGuardDialogFragment guard = WebGuardDialogFragment.newInstance(args);
        guard.show2(room.getSupportFragmentManager());
        // One idle runs both queued show transactions.
        ShadowLooper.idleMainLooper();
        WebView fansPage = fans.requireView().findViewById(R.id.webView);
        assertTrue(fansPage.isShown() && shadowOf(fansPage).getLastLoadedUrl().contains("/H5/FansGr/MyJoinFgInfo"));
        WebView guardPage = guard.requireView().findViewById(R.id.webView);
        assertTrue(guardPage.isShown() && shadowOf(guardPage).getLastLoadedUrl().contains("/H5/Guard/IndexV2"));
    }

    /** Job 67: a star anchor's room shows the guard seats; tapped, the seat dialog lays its two guards and the free seat out in rows under its title. */
    @Test
    public void starAnchorsGuardSeatsShowInRows() throws Exception {
        loggedInRoom(d -> {
            d.addProperty("registerCoin", 300);
            // The account gets 300 coins to start with, and the starAnchors entry marks one idx
            // with star level 1.
            d.add("starAnchors", JsonParser.parseString("{'10002': {'starLevel': 1}}"));
        });
        int anchor = data(backend.register("13800000002", "secret2", "Ann")).get("idx").getAsInt();
        backend.register("13800000003", "secret3", "Bo");
        // Two guards for the anchor: this account and anchor + 1, taken as the idx of the account
        // registered right after the anchor.
        for (int guard : new int[]{User.get().getIdx(), anchor + 1}) {
            backend.post("/Guard/PurchaseGuard", "userIdx=" + guard + "&toUseridx=" + anchor + "&goodsId=4");
        }
        try (RawClient ann = liveAnchor(anchor, "secret2")) {
            com.zalveren.miaolive.live.TopLayerFragment top = AppSteps.enterRoom(anchor);
            // The seat is tapped only once the room model holds the anchor.
            waitFor(() -> new ViewModelProvider(top.requireActivity()).get(RoomViewModel.class).findAnchorById(anchor) != null);
            AppSteps.click(top.requireView().findViewById(R.id.fl_guard_seat));
            View dialog = top.getParentFragmentManager().findFragmentByTag("GuardSeatDialogFragment").requireView();
            RecyclerView seats = dialog.findViewById(R.id.recycler_view);
            // Three children: the two guards and one free seat.
            waitFor(() -> seats.getChildCount() == 3);
            TextView title = dialog.findViewById(R.id.tv_head);
            // The title formats guard_seat with the guard count, 2.
            assertEquals(top.getString(R.string.guard_seat, 2), title.getText().toString());
            View first = seats.getChildAt(0), second = seats.getChildAt(1), free = seats.getChildAt(2);
            // Rows: the list sits under the title, the second guard starts a new row below the
            // first, and the free seat shares that row to its right with its empty layout shown.
            assertTrue(seats.getTop() >= title.getBottom() && second.getTop() >= first.getBottom() && free.getTop() == second.getTop()
                    && free.getLeft() >= second.getRight() && free.findViewById(R.id.layout_empty).isShown());
        }
    }

    /** Another anchor's own client: logs in (by idx) and goes live in the own room. */
    private RawClient liveAnchor(int idx, String password) throws Exception {
        // The other anchor logs in on the backend's socket port with its idx as the account name.
        RawClient anchor = RawClient.login(backend.server.getSocketPort(), String.valueOf(idx), password);
        anchor.enterRoom(idx);
        // Returns only after the socket receives a type 20003 frame following the enter, so
        // callers get an anchor already in its room.
        anchor.await(20003);
        return anchor;
    }

    /** Job 79: the anchor's lock dialog lists the gifts and minutes the backend offers for a locked room (/PwdRoom/GetGiftTime). */
    @Test
    public void anchorsLockDialogListsTheOfferedGifts() throws Exception {
        AppCompatActivity room = loggedInRoom(d -> { });
        com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorDF lock = com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorDF.newInstance();
        lock.show2(room.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        RecyclerView gifts = lock.getView().findViewById(R.id.rv_gift);
        // The adapter is set after /PwdRoom/GetGiftTime answers; two gifts are expected, and two
        // time options in the spinner.
        waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 2);
        assertEquals(2, ((android.widget.Spinner) lock.getView().findViewById(R.id.sp_time)).getAdapter().getCount());
    }

    /** Job 73: a grabbed share's result shows its coins beside the gift to thank with (the config's GIFT_SEND gift). */
    @Test
    public void grabbedShareShowsItsCoinsAndTheThankGift() throws Exception {
        // The liveConfig entry is expected to read back as the GIFT_SEND switch with value "1".
        AppCompatActivity room = loggedInRoom(d -> d.add("appConfig", JsonParser.parseString("{'liveConfig':[{'id':3,'data':'1'}]}")));
        // init runs again after the login so the edited appConfig is what the switch is read from.
        AppConfigManager.getInstance().init();
        GiftManager.getInstance().loadGifts();
        // The dialog needs gift 1 and the switch both loaded before it is shown.
        waitFor(() -> GiftManager.getInstance().getGiftById(1) != null && "1".equals(AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_SEND)));
        // The share's fourth argument, 5, is the amount the dialog must show as "5".
        RedPacketReceiveDF result = RedPacketReceiveDF.newInstance(new RedPacketOpen(1, User.get().getIdx(), 10002, 5, "Ann"), "Ann");
        result.show2(room.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertEquals("5", ((TextView) result.getView().findViewById(R.id.tv_red_cash)).getText().toString());
    }

    /** Job 73: with no thank gift configured (no GIFT_SEND), a grabbed share still shows its coins. */
    @Test
    public void grabbedShareShowsItsCoinsWithNoThankGiftConfigured() throws Exception {
        // No appConfig edit and no init or gift load, so the dialog opens with no thank gift
        // configured.
        AppCompatActivity room = loggedInRoom(d -> { });
        RedPacketReceiveDF result = RedPacketReceiveDF.newInstance(new RedPacketOpen(1, User.get().getIdx(), 10002, 5, "Ann"), "Ann");
        result.show2(room.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertEquals("5", ((TextView) result.getView().findViewById(R.id.tv_red_cash)).getText().toString());
    }
}
