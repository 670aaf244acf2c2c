package com.zalveren.miaolive.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the room screens show from the backend's pushes: the app in a room against users on raw sockets. */
@RunWith(RobolectricTestRunner.class)
public class RoomPushJobsTest {

    private Backend backend;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();

    /** A user on a raw socket that logs in and enters a room (0: the own); keeps the commands received. */
    private final class Client {
        final Socket socket;
        final List<Integer> got = new CopyOnWriteArrayList<>();
        final int idx;

        Client(String phone, String nick, int roomId) throws IOException {
            idx = JsonParser.parseString(backend.register(phone, "secret", nick)).getAsJsonObject()
                    .getAsJsonObject("data").get("idx").getAsInt();
            socket = new Socket("127.0.0.1", backend.server.getSocketPort());
            sockets.add(socket);
            Thread t = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        byte[] h = new byte[12];
                        in.readFully(h);
                        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
                        byte[] body = new byte[b.getInt() - 12];
                        got.add(b.getInt());
                        in.readFully(body);
                    }
                } catch (IOException ignored) {
                    // closed
                }
            });
            t.setDaemon(true);
            t.start();
            byte[] name = new byte[64];
            byte[] pwd = new byte[64];
            System.arraycopy(phone.getBytes(StandardCharsets.UTF_8), 0, name, 0, phone.length());
            System.arraycopy("secret".getBytes(StandardCharsets.UTF_8), 0, pwd, 0, 6);
            send(1001, name, pwd, ints(0, 0), new byte[32]);
            send(20001, ints(roomId == 0 ? idx : roomId, 1, 0), new byte[32]);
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
    }

    private static byte[] ints(int... v) {
        ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : v) {
            b.putInt(i);
        }
        return b.array();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() throws Exception {
        BaseSocket.getInstance().exitLogin();
        BaseSocket.getInstance().stopServer();
        for (Socket s : sockets) {
            s.close();
        }
        backend.stop();
        for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                UserSessionManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        java.lang.reflect.Field lock = io.reactivex.plugins.RxJavaPlugins.class.getDeclaredField("lockdown");
        lock.setAccessible(true);
        lock.set(null, false);
    }

    /** A viewer's gift to the anchor raises the anchor's coins that the room's top bar shows (20032). */
    @Test
    public void giftRaisesTheAnchorsCoinsShownInTheRoom() throws Exception {
        backend = Backend.start("{\"registerCoin\":100,\"gifts\":[{\"giftId\":1,\"name\":\"Rose\",\"price\":3,\"giftType\":0,\"tabid\":1}]}");
        Client owner = new Client("13800000021", "Owner", 0);
        waitFor(() -> owner.got.contains(20003));

        int me = JsonParser.parseString(backend.register("13800000022", "secret", "App")).getAsJsonObject()
                .getAsJsonObject("data").get("idx").getAsInt();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login("13800000022", "secret", 0, false, false);
        waitFor(() -> !BaseSocket.getInstance().getToken().isEmpty() && User.get().getIdx() == me);
        Anchor a = new Anchor();
        a.setRoomId(owner.idx);
        a.setServerId(1);
        a.setUserIdx(owner.idx);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getIntent(RuntimeEnvironment.getApplication(), a, false)).setup().get();
        waitFor(() -> room.getLiveBraFragment().getMainDialog() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment().getView() != null);
        TopLayerFragment top = room.getLiveBraFragment().getMainDialog().getTopLayerFragment();
        TextView coins = top.getView().findViewById(R.id.tv_catFood);

        Client giver = new Client("13800000023", "Giver", owner.idx);
        waitFor(() -> giver.got.contains(20003));
        // Five roses at 3 coins: toIdx, giftId, count, giftType, giftSource.
        giver.send(20700, ints(owner.idx, 1, 5, 0, 0));
        waitFor(() -> coins.getText().toString().endsWith(" 15"));
    }
}
