/*
 * Drives the app under Robolectric against an in-process Backend, with extra users on RawClient
 * sockets standing in for the other people in a room. Each test registers users, has the raw
 * clients send room messages, then opens the app's screens, taps through them and polls with
 * waitFor until the raw clients or the view models show the result. register and client both read
 * the backend that startedFromSplash starts, so they only work inside a test. tearDown stops the
 * app's socket first, then every raw client kept in clients, then the backend.
 */
package com.zalveren.miaolive.ui.gift;

import static com.zalveren.miaolive.RawClient.waitFor;
import static com.zalveren.miaolive.AppSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.zalveren.miaolive.RawClient.fixed;
import static com.zalveren.miaolive.RawClient.ints;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomAnchorSettingDF;
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomCancelDF;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.MessageUtil;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The room gifts nothing served: a voice room gift to several seats (31024), the anchor lifting the gift lock (21006). */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftRestJobsTest {

    /**
     * Started fresh before each test, so users registered in one test never reach another.
     */
    private Backend backend;
    /**
     * Every raw client opened through client, kept so tearDown can close them all even when a test
     * fails part way.
     */
    private final List<RawClient> clients = new ArrayList<>();

    /** Another user on a raw socket of the backend, logged in. */
    private RawClient client(String phone) throws IOException {
        // Every user in these tests shares one password, so client, register and login agree
        // without passing it around.
        RawClient c = RawClient.login(backend.server.getSocketPort(), phone, "pass1234");
        clients.add(c);
        return c;
    }

    private int register(String phone) throws IOException {
        // The idx returned here is also used as the id of the user's own room, as the tests' room
        // comments show.
        return backend.registerIdx(phone, "pass1234", "u" + phone);
    }

    /** Logs the app in as the login screen does (UserSessionManager and the socket). */
    private void login(String phone, int idx) throws Exception {
        AppSteps.logIn(phone, "pass1234", idx);
    }

    @Before
    public void startedFromSplash() throws IOException {
        AppHolder.isKilled = false; // as the start through SplashActivity leaves it
        JsonObject data = Backend.data();
        // Each new user starts with 100 coins; the gift test's payment check, 100 - 2 * count,
        // rests on this value.
        data.addProperty("registerCoin", 100);
        backend = Backend.start(data.toString());
    }

    @After
    public void tearDown() throws IOException {
        // The app's socket is stopped before the raw clients and the backend, so it is not left
        // talking to a server that is already gone.
        BaseSocket.getInstance().stopServer();
        for (RawClient c : clients) {
            c.close();
        }
        backend.stop();
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order, and
     * returns the first match or null when there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves need no
        // separate case.
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            T t = find(((ViewGroup) v).getChildAt(k), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Lays a view out as a shown window would; false, so the caller looks again. */
    private static boolean layOut(View v) {
        // Measuring and laying out at a fixed 1080 by 1200 lets the pager build its pages when
        // nothing else has laid it out.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1200);
        return false;
    }

    /** Job 59: all the seats picked in the voice room's gift panel each get the gift (31024); the room shows it and counts the seats' coins. */
    @Test
    public void voiceRoomGiftToAllSeatsPaysEachSeat() throws Exception {
        int owner = register("13800000001"); // room 10001
        int guest = register("13800000002");
        int me = register("13800000003");
        RawClient o = client("13800000001");
        RawClient g = client("13800000002");
        for (RawClient c : new RawClient[]{o, g}) {
            // Both raw users send 20001 into the owner's room; the wait below then sees two
            // members there. The trailing field is 32 empty bytes.
            c.send(20001, ints(owner, 1, 2), fixed("", 32));
        }
        waitFor("both in", () -> backend.server.roomMembers(owner).size() == 2); // each socket has its own thread
        // The owner turns the gift counter on (1074 type 5); owner and guest take seats 1 and 2.
        o.send(1074, ints(owner, 1, 5, 0), fixed("", 64), fixed("", 8), ints(0, 1, 1));
        // Each user asks with its own idx twice and a seat number; the wait needs the guest to
        // have seen both 31017 replies, so both seats are taken before the app enters.
        o.send(31016, ints(owner, owner, 1));
        g.send(31016, ints(guest, guest, 2));
        waitFor("seated", () -> g.gotInts(31017, guest, guest, 2) && g.gotInts(31017, owner, owner, 1));

        // The app logs in only after the seats are taken, so the room it loads already holds both
        // anchors.
        login("13800000003", me);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), owner, 1, "Party", "", owner)).setup().get();
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // Without the cash check, the payment sum below could be compared against a balance that
        // has not loaded yet.
        waitFor("seats", () -> model.getAnchorWithId(owner) != null && model.getAnchorWithId(guest) != null
                && model.findRoomUserById(me) != null && User.get().getCash() == 100);

        click(room.findViewById(R.id.iv_gift));
        click(room.findViewById(R.id.iv_allmic));
        View tabs = room.findViewById(R.id.gift_tab_view_pager);
        View grid = tabs.findViewById(R.id.viewPager);
        // layOut sits on the right of the || so it runs only while the gift name is still missing,
        // and the next poll looks again.
        waitFor("gift grid", () -> grid.findViewById(R.id.tv_gift_name) != null || layOut(tabs));
        // The tap goes to the name's parent, the whole grid cell, rather than to the text.
        click((View) grid.findViewById(R.id.tv_gift_name).getParent()); // the Rose, 1 coin
        click(room.findViewById(R.id.btn_send));
        // The Rose (1 coin), count times, for each of the two seats: the coins paid, each seat's counter, the gift shown.
        waitFor("each seat told", () -> o.gotInts(31023, me, guest, 1) && g.gotInts(31023, me, owner, 1));
        // The count is read at position 12 of the owner's first 31023. With a count of 3, the
        // app's cash must fall to 94 and each seat's counter must read 3.
        int count = o.first(31023).intAt(12);
        waitFor("paid and counted", () -> User.get().getCash() == 100 - 2 * count
                && model.getAnchorWithId(owner).getCashCount() == count && model.getAnchorWithId(guest).getCashCount() == count);
        // The search starts at the gift container so only a lane inside it is found.
        GiftChannelLayout lane = find(room.findViewById(R.id.rl_gift_container), GiftChannelLayout.class);
        waitFor("gift lane", () -> lane.getVisibility() == View.VISIBLE);
    }

    /** Job 79: the anchor lifts the room's gift lock from the lock settings (21006); the room is told and no one is asked to pay. */
    @Test
    public void anchorLiftsTheGiftLock() throws Exception {
        // Registered first, so this idx is also the room that the viewers enter below.
        int me = register("13800000001");
        register("13800000002");
        register("13800000003");
        login("13800000001", me);
        // The app enters its own room through the socket directly, with no room screen built.
        BaseSocket.getInstance().enterRoom(me, 1, 0, "");
        RawClient viewer = client("13800000002");
        viewer.send(20001, ints(me, 1));
        waitFor("viewer in", () -> backend.server.roomMembers(me).size() == 2);

        // The lock kept as the lock setup leaves it (gift 2 x 1000, 10 minutes) and sent as the room sends it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The lock is set on the host's model, the one the settings dialog below is shown over.
        RoomViewModel model = new ViewModelProvider(host).get(RoomViewModel.class);
        LockRoom lock = new LockRoom(me, 2, 1000, 600, 0);
        model.setLockRoom(lock);
        model.setLockRoomTime(600);
        BaseSocket.getInstance().sendMsg(21000, MessageUtil.pack(lock));
        // The viewer getting 21001 with the gift and price proves the lock is active before it is
        // lifted.
        waitFor("viewer asked to pay", () -> viewer.gotInts(21001, me, 2, 1000));

        GiftRoomAnchorSettingDF settings = GiftRoomAnchorSettingDF.newInstance();
        settings.show(host.getSupportFragmentManager(), "settings");
        // Idling the main looper lets the dialog create its view before requireView is called.
        ShadowLooper.idleMainLooper();
        click(settings.requireView().findViewById(R.id.btn_cancel_lock));
        // The confirm dialog is looked up among the host's fragments; get throws if the cancel tap
        // did not show it.
        GiftRoomCancelDF confirm = (GiftRoomCancelDF) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRoomCancelDF).findFirst().get();
        click(confirm.requireView().findViewById(R.id.btn_ok));

        waitFor("room told", () -> viewer.gotInts(21006, me));
        // One who comes in now is not asked for the gift (21001 would come before the 20005 of the entry).
        RawClient later = client("13800000003");
        later.send(20001, ints(me, 1));
        // Waiting for 20005 first is what makes the following assertFalse meaningful, since 21001
        // would have arrived before it.
        waitFor("later viewer in", () -> later.got(20005));
        assertFalse(later.got(21001));
        // Three members: the app, the first viewer and the later one.
        assertEquals(3, backend.server.roomMembers(me).size());
    }
}
