/*
 * Checks that a gift sent by another user shows in the host's multi-person room. The app logs in
 * and opens RoomActivity on its own room, then waits for the room model's four seats. A plain
 * java.net.Socket plays the viewer: frames written by send() log it in, enter the host's room and
 * send the gift. The test then reads the first gift lane of the chat room fragment. A @Before hook
 * clears AppHolder.isKilled, and tearDown stops the socket server and backend.
 */
package com.zalveren.miaolive.ui.gift;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Gifts shown where they never were: a gift sent in a multi-person room (86). */
@RunWith(RobolectricTestRunner.class)
public class GiftShowJobsTest {

    private Backend backend;

    @Before
    public void startedFromSplash() {
        AppHolder.isKilled = false;
    }

    @After
    public void tearDown() {
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
    }

    /** Logs in through the app's login (UserSessionManager and the socket), as the login screen does. */
    private int login(String phone) throws Exception {
        // The same password is used by the app's login and by the viewer's raw login frame.
        int idx = backend.registerIdx(phone, "pass1234", "u" + phone);
        AppSteps.logIn(phone, "pass1234", idx);
        return idx;
    }

    /** A frame as BaseSocket writes it: length, cmd, value 0, then the fields (ints, 64-byte text, or raw bytes). */
    private static void send(OutputStream out, int cmd, Object... fields) throws java.io.IOException {
        // Little-endian header of three ints, the first a 0 placeholder for the length. Integers
        // take 4 bytes, byte arrays go in as they are, and strings are cut or zero-padded to 64
        // bytes by Arrays.copyOf. Fields past the 1024-byte buffer throw BufferOverflowException,
        // and a null field fails the String cast path with a NullPointerException.
        ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(cmd).putInt(0);
        for (Object f : fields) {
            if (f instanceof Integer) b.putInt((Integer) f);
            else if (f instanceof byte[]) b.put((byte[]) f);
            else b.put(Arrays.copyOf(((String) f).getBytes(StandardCharsets.UTF_8), 64));
        }
        int length = b.position();
        // The absolute putInt writes the length into the placeholder without moving the position,
        // and only the used bytes are written. For example, a frame with two ints is 12 + 8 = 20
        // bytes.
        out.write(b.putInt(0, length).array(), 0, length);
        out.flush();
    }

    @Test
    public void aViewersGiftShowsInTheHostsMultiPersonRoom() throws Exception {
        backend = Backend.start("{\"gifts\":[{\"giftId\":7,\"name\":\"Rose\",\"price\":0,\"giftType\":0}]}");
        int viewer = backend.registerIdx("13800000051", "pass1234", "giver");
        int me = login("13800000052");
        Application app = RuntimeEnvironment.getApplication();
        // Camera and audio permissions are granted before the room activity is built.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(app, me, 1, "Mine",
                "http://127.0.0.1:" + backend.server.getHttpPort() + "/room.png")).setup().get();
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // The room is ready once its model lists four seats.
        waitFor("seats", () -> model.getAnchorList().size() == 4);
        try (java.net.Socket viewerApp = new java.net.Socket("127.0.0.1", backend.server.getSocketPort())) {
            // Two 64-byte strings and two ints: 12 + 64 + 64 + 4 + 4 = 148 bytes.
            send(viewerApp.getOutputStream(), 1001, "13800000051", "pass1234", 0, 0);
            // Enters the host's room: 12 + 3 × 4 + 64 = 88 bytes.
            send(viewerApp.getOutputStream(), 20001, me, 1, 1, "");
            waitFor("viewer in", () -> model.findRoomUserById(viewer) != null);
            // 30034: fromIdx, giftId, count, giftType, photo[256], then the receivers.
            send(viewerApp.getOutputStream(), 30034, viewer, 7, 3, 0, new byte[256], 1, me);

            ViewGroup lanes = room.getChatRoomFragment().requireView().findViewById(R.id.rl_gift_container);
            // The gift shows in the container's first lane, which becomes visible once the gift is
            // drawn.
            ViewGroup lane = (ViewGroup) lanes.getChildAt(0);
            waitFor("gift shown", () -> lane.getVisibility() == View.VISIBLE);
            // The lane's second child holds the sender's nick and its fourth the count, 3 shown as
            // "x3".
            assertEquals("giver", ((TextView) lane.getChildAt(1)).getText().toString());
            assertEquals("x3", ((TextView) lane.getChildAt(3)).getText().toString());
        }
    }
}
