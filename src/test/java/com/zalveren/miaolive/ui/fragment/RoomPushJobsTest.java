package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.RawClient.waitFor;

import android.app.Activity;
import android.widget.TextView;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the room screens show from the backend's pushes: the app in a room against users on raw sockets. */
@RunWith(RobolectricTestRunner.class)
public class RoomPushJobsTest {

    private Backend backend;
    private final List<RawClient> clients = new CopyOnWriteArrayList<>();

    /** A user on a raw socket that logs in and enters a room (0: the own). */
    private RawClient client(String phone, String nick, int roomId) throws IOException {
        RawClient c = RawClient.register(backend, phone, "secret", nick);
        clients.add(c);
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
        backend = Backend.start("{\"registerCoin\":100,\"gifts\":[{\"giftId\":1,\"name\":\"Rose\",\"price\":3,\"giftType\":0,\"tabid\":1}]}");
        RawClient owner = client("13800000021", "Owner", 0);
        waitFor(() -> owner.got(20003));

        int me = backend.registerIdx("13800000022", "secret", "App");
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

        RawClient giver = client("13800000023", "Giver", owner.idx);
        waitFor(() -> giver.got(20003));
        // Five roses at 3 coins: toIdx, giftId, count, giftType, giftSource.
        giver.send(20700, RawClient.ints(owner.idx, 1, 5, 0, 0));
        waitFor(() -> coins.getText().toString().endsWith(" 15"));
    }
}
