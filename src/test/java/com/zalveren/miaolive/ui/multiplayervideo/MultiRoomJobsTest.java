/*
 * Exercises the multi-person video rooms end to end under Robolectric, with each test seeding its
 * own Backend from a JSON string of multiRooms. login registers a user and logs the app in, enter
 * opens RoomActivity as a list tile would and waits until the backend counts the user in the room,
 * and roomInfo reads the room back over the backend's HTTP API. Screens are driven by taps, faked
 * activity results through shadowOf, and waitFor polls on toasts, view models or backend state.
 * Because users are numbered in registration order, the tests register other users before login so
 * that the first one gets room 10001.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.base.model.HomeTab;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.RoomPicturesActivity;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.MultiplayerVideoListFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Multi-person video rooms: the hot list (23), settings (41), album (44), entering and following (86), the mic queue (87). */
@RunWith(RobolectricTestRunner.class)
public class MultiRoomJobsTest {

    /**
     * Null until a test starts it, which is why tearDown checks before stopping it.
     */
    private Backend backend;

    @Before
    public void startedFromSplash() {
        AppHolder.isKilled = false; // as the start through SplashActivity leaves it
    }

    @After
    public void tearDown() {
        // The app's socket stops before the backend it is connected to.
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
    }

    private int register(String phone, String nick) throws Exception {
        // Every user gets the same password that login passes to AppSteps.logIn.
        return backend.registerIdx(phone, "pass1234", nick);
    }

    /** Logs in through the app's login (UserSessionManager and the socket), as the login screen does. */
    private int login(String phone) throws Exception {
        // Registration happens here too, so any user a test registers before calling login gets a
        // lower idx.
        int idx = register(phone, "u" + phone);
        AppSteps.logIn(phone, "pass1234", idx);
        return idx;
    }

    /** The room as the backend answers GetFollowInfo to this user. */
    private JsonObject roomInfo(int roomId, int userIdx) throws Exception {
        // The parameters are form-encoded, and only the response's data object is returned, so
        // callers read room fields directly.
        return JsonParser.parseString(backend.post("/MultiRoom/GetFollowInfo", "userIdx=" + userIdx + "&roomId=" + roomId))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** Enters the multi-person room as its list's tile does (RoomActivity.getIntent, type 1). */
    private RoomActivity enter(int roomId, int me) throws Exception {
        // The room picture URL points at the backend's own HTTP port, so loading it stays inside
        // the test.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(
                RuntimeEnvironment.getApplication(), roomId, 1, "Video chat",
                "http://127.0.0.1:" + backend.server.getHttpPort() + "/room.png")).setup().get();
        // Callers can rely on the socket entry having landed on the backend when this returns.
        waitFor("in the room", () -> backend.server.roomMembers(roomId).contains(me));
        return room;
    }

    @Test
    public void hotListShowsTheMultiRoomsAndATileEntersOne() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001,\"roomName\":\"Quiet\"},{\"roomId\":10002,\"roomName\":\"Busy\"}]}");
        register("13800000001", "a");
        register("13800000002", "b");
        int me = login("13800000003");
        // Entering 10002 gives it one member against none in 10001, which is what makes it the
        // busier room.
        enter(10002, me); // the busier room is listed first
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiplayerVideoListFragment list = new MultiplayerVideoListFragment();
        Bundle args = new Bundle();
        // The fragment reads its tab from a parcelable keyed by HomeTab's simple class name; tab
        // 101 is built from JSON.
        args.putParcelable(HomeTab.class.getSimpleName(), new Gson().fromJson("{\"tabid\":101}", HomeTab.class));
        list.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView grid = list.requireView().findViewById(R.id.recyclerView);
        waitFor("rooms", () -> grid.getAdapter().getItemCount() == 2);
        // The first child is the first tile, which should be room 10002.
        AppSteps.click(grid.getChildAt(0));
        // Robolectric records the started intent instead of launching it, so the test can inspect
        // its extras.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("room_type", 0));
        // The enter_room extra carries an Anchor whose multiplay room id must be the tapped room.
        assertEquals(10002, ((com.tg.base.model.Anchor) next.getParcelableExtra("enter_room")).getMultiplay().getRoomid());
    }

    @Test
    public void ownerRenamesTheRoomAndSetsItsNotice() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001,\"roomName\":\"Old name\"}]}");
        int me = login("13800000001");
        // The room passed in is the user's own, with roomid set to the user's idx and a countdown
        // of 60.
        MyMultiRoom mine = new Gson().fromJson("{\"roomid\":" + me + ",\"serverid\":1,\"roomName\":\"Old name\",\"lead\":100,"
                + "\"countdown\":60,\"roomNotice\":{\"content\":\"\"}}", MyMultiRoom.class);
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomSettingActivity.class)
                        .putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", mine)).setup().get();
        AppSteps.click(settings.findViewById(R.id.layout_room_notice));
        // The notice editor's answer is faked with type 1 and the new content, as if the user had
        // typed it.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("type", 1).putExtra("content", "Be kind"));
        AppSteps.click(settings.findViewById(R.id.layout_room_name));
        // The name editor answers with type 0 and a title instead of content.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("type", 0).putExtra("title", "New name"));
        AppSteps.click(settings.findViewById(R.id.btn_room_save));
        // The success toast is the signal that the save request finished.
        waitFor("saved", () -> settings.getString(R.string.change_success).equals(ShadowToast.getTextOfLatestToast()));
        // Read back from the backend, not the app; the unchanged countdown of 60 checks that
        // saving kept the fields the test did not edit.
        JsonObject info = roomInfo(me, me);
        assertEquals("New name", info.get("roomName").getAsString());
        assertEquals("Be kind", info.getAsJsonObject("roomNotice").get("content").getAsString());
        assertEquals(60, info.get("countdown").getAsInt());
    }

    @Test
    public void ownerUploadsAnAlbumPictureThatTheAlbumThenLists() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001}]}");
        int me = login("13800000001");
        File photo = File.createTempFile("room", ".png");
        // Three arbitrary bytes are enough here, since only the file's path is handed over.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The same intent is reused below, so the second screen opens the same album.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomPicturesActivity.class)
                .putExtra("roomId", me).putExtra("roomType", 2).putExtra("roomName", "Mine");
        RoomPicturesActivity album = Robolectric.buildActivity(RoomPicturesActivity.class, open).setup().get();
        // Permissions are granted before the add tap, which needs the camera and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        RecyclerView grid = album.findViewById(R.id.recycler_pictures);
        waitFor("empty slots", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping the add icon of the first slot starts the photo picker, whose answer is faked
        // below.
        AppSteps.click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic_add));
        ShadowLooper.idleMainLooper();
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem(photo.getPath()));
        // The picker's answer carries the photo list under selectPhotoList, as a parcelable
        // ArrayList.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectPhotoList", picked));
        // A one-element array lets the lambda hand the last response back out to the test.
        String[] answer = new String[1];
        waitFor("uploaded", () -> {
            try {
                answer[0] = backend.post("/MultiRoom/GetRoomPicture", "userIdx=" + me + "&roomId=" + me);
            } catch (Exception e) {
                // Checked exceptions cannot leave the lambda, so a failing request ends the wait
                // as an assertion error.
                throw new AssertionError(e);
            }
            return answer[0].contains("imgURL");
        });
        // The URL of the first listed picture, compared against what the new screen shows.
        String url = JsonParser.parseString(answer[0]).getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("imgURL").getAsString();

        // A second screen with a fresh view model fetches the album again, so the check does not
        // rely on the first screen's state.
        RoomPicturesActivity again = Robolectric.buildActivity(RoomPicturesActivity.class, open).setup().get();
        com.zalveren.miaolive.ui.vm.RoomPictursVM pictures = new ViewModelProvider(again).get(com.zalveren.miaolive.ui.vm.RoomPictursVM.class);
        waitFor("listed", () -> pictures.getPictureList().getValue() != null && pictures.getPictureList().getValue().size() == 1
                && url.equals(pictures.getPictureList().getValue().get(0).getImgURL()));
    }

    /** Job 44: the owner deletes an album picture: edit, pick it, delete, and the dialog's confirm word. */
    @Test
    public void ownerDeletesAnAlbumPicture() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001}]}");
        int me = login("13800000001");
        // The picture is seeded through the backend directly, skipping the upload screen.
        backend.post("/MultiRoom/UploadRoomPicture", "userIdx=" + me + "&roomId=" + me + "&file=a.png");
        RoomPicturesActivity album = Robolectric.buildActivity(RoomPicturesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RoomPicturesActivity.class).putExtra("roomId", me).putExtra("roomType", 2).putExtra("roomName", "Mine")).setup().get();
        RecyclerView grid = album.findViewById(R.id.recycler_pictures);
        // The selector view existing means at least one picture row has been drawn.
        waitFor("listed", () -> album.findViewById(R.id.iv_pic_selector) != null);
        // Edit mode is what shows the selectors that are tapped next.
        shadowOf(album).clickMenuItem(R.id.menu_edit);
        ShadowLooper.idleMainLooper();
        AppSteps.click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic_selector));
        AppSteps.click(album.findViewById(R.id.layout_delete));
        AppSteps.click(album.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmDialogFragment)
                .findFirst().get().requireView().findViewById(R.id.first_button));
        // the page's answer, which drops the picture, comes before the test ends
        waitFor("deleted", () -> album.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // The backend must no longer list any picture for the room.
        assertFalse(backend.post("/MultiRoom/GetRoomPicture", "userIdx=" + me + "&roomId=" + me).contains("imgURL"));
    }

    @Test
    public void viewerEntersAndFollowsTheRoom() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001,\"roomName\":\"Video chat\"}]}");
        register("13800000001", "host");
        int me = login("13800000002");
        RoomActivity room = enter(10001, me);
        ChatRoomFragment chat = room.getChatRoomFragment();
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // The follow state must have loaded before the tap, or the tap would have nothing to act
        // on.
        waitFor("follow info", () -> model.getRoomFollowInfo().getValue() != null);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1)); // no tap in the first half second
        AppSteps.click(chat.requireView().findViewById(R.id.tv_follow));
        // Polls the backend itself, so the check does not depend on what the app displays.
        waitFor("followed", () -> {
            try {
                return roomInfo(10001, me).get("followState").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Asks the model to fetch the follow state again, so isFollowed reflects what the backend
        // now holds.
        model.getFollowState();
        waitFor("shown followed", model::isFollowed);
    }

    /** Job 86: two people talking; the room's chat draws each line once, newest at the bottom, named by its sender. */
    @Test
    public void roomChatShowsEachLineOnceWithItsSender() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001}]}");
        register("13800000001", "host");
        int me = login("13800000002");
        RoomActivity room = enter(10001, me);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        View chat = room.getChatRoomFragment().requireView();
        RecyclerView lines = chat.findViewById(R.id.recycler_message);
        // try-with-resources closes the host socket, since this client is not tracked for
        // tearDown.
        try (RawClient host = RawClient.login(backend.server.getSocketPort(), "13800000001", "pass1234")) {
            // The host enters room 10001 with the same message shape the gift test uses.
            host.send(20001, RawClient.ints(10001, 1, 1), new byte[32]);
            // The host was registered first, so its idx is 10001, the same as the room id.
            waitFor("host in", () -> model.findRoomUserById(10001) != null);
            // The talk button opens the input that the next lines fill in and send.
            AppSteps.click(chat.findViewById(R.id.iv_public_talk));
            ((EditText) chat.findViewById(R.id.edit_input)).setText("hello owls");
            AppSteps.click(chat.findViewById(R.id.bt_send));
            waitFor("my line", () -> AppSteps.rows(lines).contains("u13800000002: hello owls"));
            // The host's chat message carries its text as UTF-8 after the fixed 32-byte field.
            host.send(30023, RawClient.ints(10001, 0, 0), RawClient.fixed("", 32), "welcome, owls".getBytes(StandardCharsets.UTF_8));
            waitFor("host's line", () -> AppSteps.rows(lines).contains("host: welcome, owls"));
        }
        List<String> rows = AppSteps.rows(lines);
        // A set of the same size proves no line was drawn twice.
        assertEquals(rows.size(), new HashSet<>(rows).size());
        // The host's later line is expected at index 0 of the list AppSteps.rows returns, and the
        // app user's earlier line at index 1.
        assertEquals(0, rows.indexOf("host: welcome, owls"));
        assertEquals(1, rows.indexOf("u13800000002: hello owls"));
    }

    @Test
    public void viewerTapsAnEmptySeatAndJoinsTheMicQueue() throws Exception {
        backend = Backend.start("{\"multiRooms\":[{\"roomId\":10001}]}");
        register("13800000001", "host");
        int me = login("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        // Camera and microphone are granted before entering, so the seat tap is not stopped by a
        // permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        RoomActivity room = enter(10001, me);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        waitFor("members", () -> model.findRoomUserById(me) != null);
        RecyclerView seats = room.getChatRoomFragment().requireView().findViewById(R.id.chat_room_anchor_view)
                .findViewById(R.id.recyclerView);
        // Position 2 is the empty seat the test taps, so its view holder must exist first.
        waitFor("seat views", () -> seats.findViewHolderForAdapterPosition(2) != null);
        // Moves the clock forward one second, as in the follow test, before the tap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        AppSteps.click(seats.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root_view));
        ShadowLooper.idleMainLooper();
        // The invite dialog lives in the chat fragment's child manager, not the activity's.
        androidx.fragment.app.Fragment invite = room.getChatRoomFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalveren.miaolive.ui.multiplayervideo.fragment.MicInviteDF).findFirst().get();
        AppSteps.click(invite.requireView().findViewById(R.id.mic_invite_show));
        // Success is read from the backend's queue for the room, not from the app.
        waitFor("queued", () -> backend.server.micQueue(10001).contains(me));
    }
}
