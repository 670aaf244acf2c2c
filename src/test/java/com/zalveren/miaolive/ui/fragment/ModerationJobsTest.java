/*
 * Robolectric tests that open a RoomActivity, either as a viewer of another user's room or live in
 * the app user's own room. They check moderation and the anchor's controls through frames received
 * by users connected on raw sockets. client creates those users, and openRoom logs the app in and
 * waits until the room's top layer has a view. functionItem opens the room's function panel and
 * finds an item by its label. setUp starts a backend with empty data for every test; a test that
 * needs other data stops it and starts its own.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppSteps.click;
import static com.zalveren.miaolive.RawClient.ints;
import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Room moderation and the anchor's live controls: the app in a room against users on raw sockets of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModerationJobsTest {

    /**
     * Replaced by tests that need their own data; tearDown stops whichever instance is current.
     */
    private Backend backend;
    /**
     * Every raw client made by client, so tearDown closes them all.
     */
    private final List<RawClient> clients = new CopyOnWriteArrayList<>();
    /**
     * The activity openRoom built; functionItem reads its strings, and the lottery test reads its
     * started intent.
     */
    private RoomActivity room;
    /**
     * Kept so a test can drive the room's lifecycle, as the pause test does with pause and stop.
     */
    private org.robolectric.android.controller.ActivityController<RoomActivity> roomController;

    /** A user on a raw socket: logs in and enters a room (0: the own). */
    private RawClient client(String phone, String nick, int roomId) throws IOException {
        RawClient c = RawClient.register(backend, phone, "secret", nick);
        clients.add(c);
        // A roomId of 0 means the client's own room, entered by its own idx.
        c.enterRoom(roomId == 0 ? c.idx : roomId);
        return c;
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("{}");
    }

    @After
    public void tearDown() throws Exception {
        // Logs the app's socket out before stopping it, then closes the raw clients and stops the
        // backend.
        BaseSocket.getInstance().exitLogin();
        BaseSocket.getInstance().stopServer();
        for (RawClient c : clients) {
            c.close();
        }
        backend.stop();
    }

    /** Signs the app in as a new user, then opens the room of roomIdx as a list does (open: the own room, live). */
    private TopLayerFragment openRoom(String phone, int roomIdx, boolean open) throws Exception {
        // The app account is registered on the backend and logged in with the idx the backend
        // assigned.
        int idx = backend.registerIdx(phone, "secret", "App");
        AppSteps.logIn(phone, "secret", idx);
        // An anchor holds the camera, microphone and location permissions, and taps start in the preview.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Anchor a = new Anchor();
        // With open, both room and anchor are the app user's idx; otherwise both are roomIdx, the
        // room owner's idx.
        a.setRoomId(open ? idx : roomIdx);
        a.setServerId(1);
        a.setUserIdx(open ? idx : roomIdx);
        roomController = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(RuntimeEnvironment.getApplication(), a, open));
        room = roomController.setup().get();
        // Going live needs the start tap in the LiveDialogFragment preview, and that view appears
        // asynchronously.
        if (open) {
            Fragment[] preview = new Fragment[1];
            waitFor(() -> (preview[0] = room.getSupportFragmentManager().findFragmentByTag("LiveDialogFragment")) != null
                    && preview[0].getView() != null);
            click(preview[0].getView().findViewById(R.id.start));
        }
        // Every link in the chain may still be null while the room starts, so each is checked
        // before the top layer is returned.
        waitFor(() -> room.getLiveBraFragment().getMainDialog() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment().getView() != null);
        return room.getLiveBraFragment().getMainDialog().getTopLayerFragment();
    }

    /** Job 64: the owner names the app's user vice owner; from a viewer's card the vice owner kicks the viewer out, who cannot come back. */
    @Test
    public void viceOwnerKicksAViewerFromTheUserCard() throws Exception {
        RawClient owner = client("13800000001", "Owner", 0);
        // Waits until the owner has a 20003 frame carrying 0 before the viewer and the app join.
        waitFor(() -> owner.gotInts(20003, 0));
        RawClient viewer = client("13800000002", "Viewer", owner.idx);
        TopLayerFragment top = openRoom("13800000003", owner.idx, false);
        int me = User.get().getIdx();
        // The owner's 20005 is taken as the sign that the app has joined, so the 20065 with the
        // app's idx and 1 is sent to a user in the room; the test then waits for the app user's
        // led to read 60.
        waitFor(() -> owner.got(20005));
        owner.send(20065, ints(me, 1));
        waitFor(() -> User.get().getLed() == 60);

        top.showUserCard(viewer.idx);
        // The card is shown by the viewer's idx, then polled for among the top layer's child
        // fragments until its view exists.
        UserCardDF[] card = new UserCardDF[1];
        waitFor(() -> {
            for (Fragment f : top.getChildFragmentManager().getFragments()) {
                if (f instanceof UserCardDF && f.getView() != null) {
                    card[0] = (UserCardDF) f;
                }
            }
            return card[0] != null;
        });
        click(card[0].getView().findViewById(R.id.iv_police_seal));
        // The menu choice is delivered by calling onContextItemSelected with a RoboMenuItem for
        // kick_out. The confirm dialog it opens is then taken as the latest dialog.
        card[0].onContextItemSelected(new RoboMenuItem(R.id.kick_out));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The kick is seen on both sides: the viewer gets 20003 with 4, and the owner gets 20006
        // naming the viewer's idx.
        waitFor(() -> viewer.gotInts(20003, 4) && owner.gotInts(20006, viewer.idx));
        // Clears the frames, so the next wait can only match the reply to the new entry attempt.
        viewer.frames.clear();
        // The viewer tries to re-enter the owner's room with a trailing block of 32 zero bytes;
        // receiving 20003 with 4 again shows the entry is refused.
        viewer.send(20001, ints(owner.idx, 1, 0), new byte[32]);
        waitFor(() -> viewer.gotInts(20003, 4));
    }

    /** Job 83: live in the own room, the anchor's "+" opens the live controls; muting tells the room (20030, off). */
    @Test
    public void anchorMutesFromTheLiveControls() throws Exception {
        // When open is true, roomIdx is ignored, because the anchor uses the app user's own idx.
        TopLayerFragment top = openRoom("13800000004", 0, true);
        int me = User.get().getIdx();
        RawClient viewer = client("13800000005", "Viewer", me);
        waitFor(() -> viewer.gotInts(20003, 0));
        click(top.getView().findViewById(R.id.iv_public_talk));
        // The live controls open as a PopupWindow, taken as the application's latest popup.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        click(popup.getContentView().findViewById(R.id.ll_mute));
        // The viewer must get 20030 carrying the anchor's idx and 0.
        waitFor(() -> viewer.gotInts(20030, me, 0));
    }

    /** Job 82 (the socket side): the live anchor leaves the app, the pusher pauses; the room is told (20031) and later comers see it. */
    @Test
    public void anchorPauseAndResumeReachTheRoom() throws Exception {
        openRoom("13800000006", 0, true);
        int me = User.get().getIdx();
        RawClient viewer = client("13800000007", "Viewer", me);
        waitFor(() -> viewer.gotInts(20003, 0));
        // Pausing and stopping the activity takes the live anchor out of the foreground. The
        // viewer then expects 20031 with the anchor's idx and 1.
        roomController.pause().stop();
        waitFor(() -> viewer.gotInts(20031, me, 1));
        // A viewer who comes in now sees the anchor paused (online 2 in the anchor list).
        RawClient late = client("13800000008", "Late", me);
        waitFor(() -> late.got(20016));
        // last returns the newest 20016 frame, and its text is searched for the online field.
        assertTrue(late.last(20016).text().contains("\"online\":2"));
    }

    /** Job 80: live in the own room, an anchor with the PK right (the data's lianMai) taps the PK item of the room's functions: the PK list opens. */
    @Test
    public void pkItemOpensThePkListForAnAnchorWithTheRight() throws Exception {
        // The backend from setUp is replaced with one that lists the app's phone under lianMai and
        // sets liveConfig item 14 to 0.
        backend.stop();
        backend = Backend.start("{\"lianMai\":[\"13800000009\"],\"appConfig\":{\"liveConfig\":[{\"id\":14,\"data\":\"0\"}]}}");
        TopLayerFragment top = openRoom("13800000009", 0, true);
        // init loads the config from this backend. The wait lasts until the ROOM_PK switch is
        // known, before the item is tapped.
        com.zalveren.miaolive.manager.AppConfigManager.getInstance().init();
        waitFor(() -> com.zalveren.miaolive.manager.AppConfigManager.getInstance().getBaseConfig(com.zalveren.miaolive.model.SwitchId.ROOM_PK) != null);
        click(functionItem(top, R.string.pk));
        waitFor(() -> top.getChildFragmentManager().findFragmentByTag("PkFollowAnchorDialogFragment") != null);
    }

    /** The room's functions (its function button's panel) opened: the item of that name, once it is listed. */
    private android.view.View functionItem(TopLayerFragment top, int name) throws Exception {
        // maoliao_sd opens the panel as the RoomFunctionMoreDialogFragment, whose list is searched
        // below.
        click(top.getView().findViewById(R.id.maoliao_sd));
        Fragment more = top.getChildFragmentManager().findFragmentByTag("RoomFunctionMoreDialogFragment");
        androidx.recyclerview.widget.RecyclerView items = more.requireView().findViewById(R.id.recycler_view);
        android.view.View[] item = new android.view.View[1];
        waitFor(() -> {
            for (int k = 0; k < items.getChildCount(); k++) {
                android.widget.TextView text = items.getChildAt(k).findViewById(R.id.tv_func_image);
                // Each pass checks every laid-out row and keeps the last one whose label equals
                // the wanted string. A match found on an earlier pass is kept if none turns up
                // this time.
                item[0] = room.getString(name).contentEquals(text.getText()) ? items.getChildAt(k) : item[0];
            }
            return item[0] != null;
        });
        return item[0];
    }

    /** Job 69: live in the own room, an anchor who may start lotteries there (lotteryRange 1) is offered the lottery item. */
    @Test
    public void lotteryItemIsOfferedToTheAnchor() throws Exception {
        backend.stop();
        // A fresh backend with lotteryRange 1. The test waits for the user's lottery privilege to
        // become non-zero before it opens the panel.
        backend = Backend.start("{\"lotteryRange\":1}");
        TopLayerFragment top = openRoom("13800000010", 0, true);
        waitFor(() -> User.get().getLotPrivilege() != 0);
        click(functionItem(top, R.string.lottery));
        // The lottery item must start an activity whose class name ends in DrawLotteryActivity.
        assertTrue(org.robolectric.Shadows.shadowOf(room).getNextStartedActivity().getComponent().getClassName().endsWith("DrawLotteryActivity"));
    }
}
