package com.zalveren.miaolive.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The room gifts nothing served: a voice room gift to several seats (31024), the anchor lifting the gift lock (21006). */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftRestJobsTest {

    private Backend backend;
    private final List<Client> clients = new ArrayList<>();

    /** Another user on a raw socket of the backend; keeps the commands it receives (cmd, body). */
    private final class Client {
        final Socket socket;
        final List<Object[]> got = new CopyOnWriteArrayList<>();

        Client(String phone) throws IOException {
            socket = new Socket("127.0.0.1", backend.server.getSocketPort());
            clients.add(this);
            Thread t = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        byte[] h = new byte[12];
                        in.readFully(h);
                        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
                        int len = b.getInt();
                        int cmd = b.getInt();
                        byte[] body = new byte[len - 12];
                        in.readFully(body);
                        got.add(new Object[]{cmd, body});
                    }
                } catch (IOException ignored) {
                    // closed
                }
            });
            t.setDaemon(true);
            t.start();
            send(1001, fixed(phone, 64), fixed("pass1234", 64), ints(0, 0), fixed("", 32));
        }

        void send(int cmd, byte[]... parts) throws IOException {
            int len = 12;
            for (byte[] p : parts) {
                len += p.length;
            }
            OutputStream out = socket.getOutputStream();
            out.write(ints(len, cmd, 0));
            for (byte[] p : parts) {
                out.write(p);
            }
            out.flush();
        }

        /** Whether a cmd came whose body starts with these ints. */
        boolean got(int cmd, int... starts) {
            return got.stream().anyMatch(m -> (int) m[0] == cmd
                    && ByteBuffer.wrap(ints(starts)).equals(ByteBuffer.wrap((byte[]) m[1], 0, 4 * starts.length)));
        }
    }

    private static byte[] fixed(String s, int n) {
        byte[] out = new byte[n];
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, out, 0, Math.min(n, b.length));
        return out;
    }

    private static byte[] ints(int... v) {
        ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : v) {
            b.putInt(i);
        }
        return b.array();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 6000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private int register(String phone) throws IOException {
        return JsonParser.parseString(backend.register(phone, "pass1234", "u" + phone)).getAsJsonObject()
                .getAsJsonObject("data").get("idx").getAsInt();
    }

    /** Logs the app in as the login screen does (UserSessionManager and the socket). */
    private void login(String phone, int idx) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login(phone, "pass1234", 0);
        waitFor("login", () -> User.get().getIdx() == idx);
    }

    @Before
    public void startedFromSplash() throws IOException {
        AppHolder.isKilled = false; // as the start through SplashActivity leaves it
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("backend-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty("registerCoin", 100);
        backend = Backend.start(data.toString());
    }

    @After
    public void tearDown() throws IOException {
        BaseSocket.getInstance().stopServer();
        for (Client c : clients) {
            c.socket.close();
        }
        backend.stop();
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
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
        Client o = new Client("13800000001");
        Client g = new Client("13800000002");
        for (Client c : new Client[]{o, g}) {
            c.send(20001, ints(owner, 1, 2), fixed("", 32));
        }
        waitFor("both in", () -> backend.server.roomMembers(owner).size() == 2); // each socket has its own thread
        // The owner turns the gift counter on (1074 type 5); owner and guest take seats 1 and 2.
        o.send(1074, ints(owner, 1, 5, 0), fixed("", 64), fixed("", 8), ints(0, 1, 1));
        o.send(31016, ints(owner, owner, 1));
        g.send(31016, ints(guest, guest, 2));
        waitFor("seated", () -> g.got(31017, guest, guest, 2) && g.got(31017, owner, owner, 1));

        login("13800000003", me);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), owner, 1, "Party", "", owner)).setup().get();
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        waitFor("seats", () -> model.getAnchorWithId(owner) != null && model.getAnchorWithId(guest) != null
                && model.findRoomUserById(me) != null && User.get().getCash() == 100);

        click(room.findViewById(R.id.iv_gift));
        click(room.findViewById(R.id.iv_allmic));
        View tabs = room.findViewById(R.id.gift_tab_view_pager);
        View grid = tabs.findViewById(R.id.viewPager);
        waitFor("gift grid", () -> grid.findViewById(R.id.tv_gift_name) != null || layOut(tabs));
        click((View) grid.findViewById(R.id.tv_gift_name).getParent()); // the Rose, 1 coin
        click(room.findViewById(R.id.btn_send));
        // The Rose (1 coin), count times, for each of the two seats: the coins paid, each seat's counter, the gift shown.
        waitFor("each seat told", () -> o.got(31023, me, guest, 1) && g.got(31023, me, owner, 1));
        int count = o.got.stream().filter(m -> (int) m[0] == 31023).map(m -> ByteBuffer.wrap((byte[]) m[1])
                .order(ByteOrder.LITTLE_ENDIAN).getInt(12)).findFirst().get();
        waitFor("paid and counted", () -> User.get().getCash() == 100 - 2 * count
                && model.getAnchorWithId(owner).getCashCount() == count && model.getAnchorWithId(guest).getCashCount() == count);
        GiftChannelLayout lane = find(room.findViewById(R.id.rl_gift_container), GiftChannelLayout.class);
        waitFor("gift lane", () -> lane.getVisibility() == View.VISIBLE);
    }

    /** Job 79: the anchor lifts the room's gift lock from the lock settings (21006); the room is told and no one is asked to pay. */
    @Test
    public void anchorLiftsTheGiftLock() throws Exception {
        int me = register("13800000001");
        register("13800000002");
        register("13800000003");
        login("13800000001", me);
        BaseSocket.getInstance().enterRoom(me, 1, 0, "");
        Client viewer = new Client("13800000002");
        viewer.send(20001, ints(me, 1));
        waitFor("viewer in", () -> backend.server.roomMembers(me).size() == 2);

        // The lock kept as the lock setup leaves it (gift 2 x 1000, 10 minutes) and sent as the room sends it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoomViewModel model = new ViewModelProvider(host).get(RoomViewModel.class);
        LockRoom lock = new LockRoom(me, 2, 1000, 600, 0);
        model.setLockRoom(lock);
        model.setLockRoomTime(600);
        BaseSocket.getInstance().sendMsg(21000, MessageUtil.pack(lock));
        waitFor("viewer asked to pay", () -> viewer.got(21001, me, 2, 1000));

        GiftRoomAnchorSettingDF settings = GiftRoomAnchorSettingDF.newInstance();
        settings.show(host.getSupportFragmentManager(), "settings");
        ShadowLooper.idleMainLooper();
        click(settings.requireView().findViewById(R.id.btn_cancel_lock));
        GiftRoomCancelDF confirm = (GiftRoomCancelDF) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRoomCancelDF).findFirst().get();
        click(confirm.requireView().findViewById(R.id.btn_ok));

        waitFor("room told", () -> viewer.got(21006, me));
        // One who comes in now is not asked for the gift (21001 would come before the 20005 of the entry).
        Client later = new Client("13800000003");
        later.send(20001, ints(me, 1));
        waitFor("later viewer in", () -> later.got(20005));
        assertFalse(later.got(21001));
        assertEquals(3, backend.server.roomMembers(me).size());
    }
}
