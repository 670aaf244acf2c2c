/*
 * Checks what the room's top bar shows after pushes from users on raw sockets. client() registers
 * each user, keeps it in clients and enters a room. The app itself logs in and enters a room
 * through AppSteps, and the test polls the top bar's TextView until the push changes it. tearDown
 * logs the app out, stops its socket server, closes every client and stops the backend.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.RawClient.waitFor;

import android.widget.TextView;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the room screens show from the backend's pushes: the app in a room against users on raw sockets. */
@RunWith(RobolectricTestRunner.class)
public class RoomPushJobsTest {

    private Backend backend;
    /**
     * Every socket opened by client(); tearDown closes each one.
     */
    private final List<RawClient> clients = new CopyOnWriteArrayList<>();

    /** A user on a raw socket that logs in and enters a room (0: the own). */
    private RawClient client(String phone, String nick, int roomId) throws IOException {
        RawClient c = RawClient.register(backend, phone, "secret", nick);
        clients.add(c);
        // roomId 0 is read as the user's own room, entered by its own idx.
        c.enterRoom(roomId == 0 ? c.idx : roomId);
        return c;
    }

    @After
    public void tearDown() throws Exception {
        BaseSocket.getInstance().exitLogin();
        BaseSocket.getInstance().stopServer();
        for (RawClient c : clients) {
            c.close();
        }
        backend.stop();
    }

    /** A viewer's gift to the anchor raises the anchor's coins that the room's top bar shows (20032). */
    @Test
    public void giftRaisesTheAnchorsCoinsShownInTheRoom() throws Exception {
        // Each account starts with 100 coins; the only gift costs 3.
        backend = Backend.start("{\"registerCoin\":100,\"gifts\":[{\"giftId\":1,\"name\":\"Rose\",\"price\":3,\"giftType\":0,\"tabid\":1}]}");
        RawClient owner = client("13800000021", "Owner", 0);
        // The owner must have its type 20003 frame before the app enters that room.
        waitFor(() -> owner.got(20003));

        int me = backend.registerIdx("13800000022", "secret", "App");
        AppSteps.logIn("13800000022", "secret", me);
        TopLayerFragment top = AppSteps.enterRoom(owner.idx);
        TextView coins = top.getView().findViewById(R.id.tv_catFood);

        RawClient giver = client("13800000023", "Giver", owner.idx);
        waitFor(() -> giver.got(20003));
        // Five roses at 3 coins: toIdx, giftId, count, giftType, giftSource.
        giver.send(20700, RawClient.ints(owner.idx, 1, 5, 0, 0));
        // Five roses at 3 coins each is 15, so the coin text must end with " 15".
        waitFor(() -> coins.getText().toString().endsWith(" 15"));
    }
}
