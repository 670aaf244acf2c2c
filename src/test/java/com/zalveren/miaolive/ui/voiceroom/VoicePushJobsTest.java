/*
 * Checks that the host of a multi-person room sees a viewer's seat request and can seat that
 * viewer, running a Robolectric RoomActivity against a local Backend. The host logs in through the
 * app, and the viewer talks to the same backend over a raw RawClient socket. The test then opens
 * the queue dialog from the chat fragment, taps agree on the first row, and waits until
 * VideoSeatManager shows the viewer in seat 1. Each test starts its own Backend, and tearDown
 * stops it along with the shared BaseSocket server.
 */
package com.zalveren.miaolive.ui.voiceroom;

import static com.zalveren.miaolive.ui.voiceroom.VoiceRoomHJobsTest.login;
import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.multiplayervideo.VideoSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The pushes of voice and multi-person rooms: a multi-person room's seat queue and seats (87). */
@RunWith(RobolectricTestRunner.class)
public class VoicePushJobsTest {

    /**
     * Null until the test body starts one, so tearDown checks it before stopping.
     */
    private Backend backend;

    @Before
    public void startedFromSplash() {
        AppHolder.isKilled = false;
    }

    @After
    public void tearDown() {
        // BaseSocket is a singleton, so its server must be stopped here, or the next test would
        // reuse this test's connection.
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
    }

    @Test
    public void hostSeesAViewerQueueAndSeatsThem() throws Exception {
        backend = Backend.start("{}");
        // The returned idx is what the queue and seat checks below compare against.
        int viewer = backend.registerIdx("13800000041", "pass1234", "viewer");
        int me = login(backend, "13800000042");
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions up front, so the room's permission checks pass without a runtime
        // request.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // The host opens the room whose id is its own idx. The cover URL points at the local
        // backend's HTTP port.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(app, me, 1, "Mine",
                "http://127.0.0.1:" + backend.server.getHttpPort() + "/room.png")).setup().get();
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        waitFor("in the room", () -> model.findRoomUserById(me) != null);
        // try-with-resources closes the viewer's socket even when a wait or assertion fails.
        try (RawClient viewerApp = RawClient.login(backend.server.getSocketPort(), "13800000041", "pass1234")) {
            viewerApp.send(20001, RawClient.ints(me, 1, 1), RawClient.fixed("", 64));
            viewerApp.send(30018, RawClient.ints(viewer, viewer, 1));
            // Both conditions must hold before the host's queue dialog will have a row to show.
            waitFor("queued on the host's list", () -> model.isUpMicUser(viewer) && model.findRoomUserById(viewer) != null);

            ChatRoomFragment chat = room.getChatRoomFragment();
            // Moves the clock past the window in which the chat fragment ignores taps, as the
            // video-room test in VoiceRoomHJobsTest notes.
            ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            AppSteps.click(chat.requireView().findViewById(R.id.iv_up_room));
            // Runs the click's posted work, so the dialog fragment is added before the lookup
            // below.
            ShadowLooper.idleMainLooper();
            // get() throws if no UpMicManagerDialog was added, which fails the test at this point.
            UpMicManagerDialog queue = (UpMicManagerDialog) chat.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof UpMicManagerDialog).findFirst().get();
            RecyclerView list = queue.requireView().findViewById(R.id.c);
            // The RecyclerView lays out its rows after the adapter gets data, so the row is polled
            // for.
            waitFor("queue row", () -> list.findViewHolderForAdapterPosition(0) != null);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the row's binding
            AppSteps.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_agree));

            // Index 1 of the seat list is where the viewer is expected after agree.
            waitFor("seated", () -> VideoSeatManager.getInstance().getSeats().getValue().get(1).getIdx() == viewer);
            // Once seated, the viewer must also have left the up-mic queue.
            assertEquals(false, model.isUpMicUser(viewer));
        }
    }
}
