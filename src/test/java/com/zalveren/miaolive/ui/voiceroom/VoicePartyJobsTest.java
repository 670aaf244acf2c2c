/*
 * Tests the voice party rooms under Robolectric against a Backend seeded per test, either empty or
 * with voiceRooms entries such as admins, autoPhone and notices. Users log in through
 * VoiceRoomHJobsTest's login, and the first user registered owns room 10001. settings and
 * enterVoiceRoom build the two screens the tests drive. seats waits until the room's nine seats
 * and the app user are loaded, and find walks nested fragment managers to reach dialogs shown by
 * child fragments. Checks read the view models, the backend through LiveApi, or the activity's own
 * state.
 */
package com.zalveren.miaolive.ui.voiceroom;

import static com.zalveren.miaolive.ui.voiceroom.VoiceRoomHJobsTest.login;
import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.vm.ChatRoomManagerVM;
import com.zalveren.miaolive.ui.voiceroom.fragment.UpMicManagerVoiceDialog;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomNoticeDF;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM;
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

/** The voice party rooms: settings (42), admins (43), following the room (84), the seat queue (85). */
@RunWith(RobolectricTestRunner.class)
public class VoicePartyJobsTest {

    /**
     * Null until a test starts it, which is why tearDown checks before stopping it.
     */
    private Backend backend;
    /**
     * Taken when the test instance is built; JUnit builds a new instance for each test, so each
     * test gets the current application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startedFromSplash() {
        AppHolder.isKilled = false;
    }

    @After
    public void tearDown() {
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
    }

    /** The owner's settings screen, as the room's head or the room manager list opens it. */
    private VoiceRoomSettingActivity settings(int owner) {
        // The owner's idx is passed twice, matching its use as the room id elsewhere in these
        // tests.
        return Robolectric.buildActivity(VoiceRoomSettingActivity.class, new Intent(app, VoiceRoomSettingActivity.class)
                .putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", new MyVoiceRoom(100, "owner", "", owner, 1, owner, 2))).setup().get();
    }

    private RoomActivity enterVoiceRoom(int roomId) {
        // The microphone is granted before the activity is built, so it is already held when setup
        // runs.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(app, roomId, 1, "Party", "", roomId)).setup().get();
    }

    /** The room's seat list, once its nine seats and I are in the room. */
    private static RecyclerView seats(RoomActivity room, RoomViewModel model, int me) throws InterruptedException {
        // Nine anchors plus the app user in the member list means the room is loaded enough to tap
        // a seat.
        waitFor("seats", () -> model.getAnchorList().size() == 9 && model.findRoomUserById(me) != null);
        RecyclerView seats = room.findViewById(R.id.rv_seat);
        // Position 3 is the seat the tests tap, so its view holder must be bound.
        waitFor("seat views", () -> seats.findViewHolderForAdapterPosition(3) != null);
        return seats;
    }

    /** The fragment of this class shown anywhere under the manager, or null. */
    private static <T> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only added fragments have their child managers searched; the first match in fragment
            // order wins.
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void settingsTurnTheGiftCounterOnAndTheNextCardShowsIt() throws Exception {
        backend = Backend.start("{}");
        int owner = login(backend, "13800000021");
        VoiceRoomSettingActivity screen = settings(owner);
        VoiceRoomSettingVM vm = new ViewModelProvider(screen).get(VoiceRoomSettingVM.class);
        waitFor("room card", () -> vm.getRoomInfo().getValue() != null);
        // The counter starts off for a room seeded with "{}", so the switch below is what turns it
        // on.
        assertEquals(0, vm.getRoomInfo().getValue().getIsGiftSum());

        AppSteps.click(screen.findViewById(R.id.layout_switch_counter));
        waitFor("counter on", () -> vm.getRoomInfo().getValue().getIsGiftSum() == 1);

        // A second settings screen fetches the room card again, proving the backend kept the
        // change and not only the first view model.
        VoiceRoomSettingVM next = new ViewModelProvider(settings(owner)).get(VoiceRoomSettingVM.class);
        waitFor("next card", () -> next.getRoomInfo().getValue() != null);
        assertEquals(1, next.getRoomInfo().getValue().getIsGiftSum());
    }

    @Test
    public void ownerRemovesAnAdminFromTheManagerList() throws Exception {
        // Seeds room 10001 with one admin, user 10002, at level 50.
        backend = Backend.start("{\"voiceRooms\":{\"10001\":{\"admins\":{\"10002\":50}}}}");
        int owner = login(backend, "13800000022"); // 10001
        backend.register("13800000023", "pass1234", "helper"); // 10002, the room's admin
        VoiceRoomSettingActivity screen = settings(owner);
        AppSteps.click(screen.findViewById(R.id.layout_manager));
        // The started intent is captured and the list activity is built from it by hand, since
        // Robolectric does not launch it.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        ChatRoomManagerListActivity list = Robolectric.buildActivity(ChatRoomManagerListActivity.class, next).setup().get();
        ChatRoomManagerVM vm = new ViewModelProvider(list).get(ChatRoomManagerVM.class);
        waitFor("admins", () -> vm.getAdminList().getValue() != null && vm.getAdminList().getValue().size() == 1);
        RecyclerView rows = list.findViewById(R.id.room_manager_recycler);
        waitFor("row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        // Tapping an admin's row asks for confirmation before removing them.
        AppSteps.click(rows.findViewHolderForAdapterPosition(0).itemView);
        ShadowLooper.idleMainLooper();
        Fragment confirm = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialogFragment).findFirst().get();
        AppSteps.click(confirm.requireView().findViewById(R.id.first_button)); // "确定"

        // The open list drops the admin in place, without being rebuilt.
        waitFor("removed", () -> vm.getAdminList().getValue().isEmpty());
        // Rebuilding from the same intent makes the list fetch again, so the empty result comes
        // from the backend.
        ChatRoomManagerListActivity again = Robolectric.buildActivity(ChatRoomManagerListActivity.class, next).setup().get();
        ChatRoomManagerVM vm2 = new ViewModelProvider(again).get(ChatRoomManagerVM.class);
        waitFor("fetched again", () -> vm2.getAdminList().getValue() != null);
        assertTrue(vm2.getAdminList().getValue().isEmpty());
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void followingTheVoiceRoomIsKept() throws Exception {
        backend = Backend.start("{}");
        backend.register("13800000024", "pass1234", "owner"); // room 10001
        login(backend, "13800000025");
        RoomActivity room = enterVoiceRoom(10001);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        waitFor("follow state", () -> model.getRoomFollowInfo().getValue() != null);
        // The user has not followed yet, so the tap below is what changes the state.
        assertTrue(!model.isFollowed());

        AppSteps.click(find(room.getSupportFragmentManager(), VoiceRoomFragment.class).requireView().findViewById(R.id.tv_follow));
        // Read through LiveApi straight from the backend, so success does not depend on the app's
        // cached state.
        waitFor("followed", () -> LiveApi.getVoiceRoomFollowInfo(10001, 1).blockingFirst().followState == 1);
    }

    /** Job 84: the room's chat draws each line once, newest at the bottom: the notice on two lines, then each line named by its sender. */
    @Test
    public void roomChatShowsEachLineOnceWithItsSender() throws Exception {
        // Seeds the notice title and text that the chat is expected to show as one row, title and
        // text joined by a newline.
        backend = Backend.start("{\"voiceRooms\":{\"10001\":{\"noticeTitle\":\"Welcome\",\"notice\":\"Be kind to each other\"}}}");
        backend.register("13800000032", "pass1234", "Hana"); // room 10001
        int me = login(backend, "13800000033");
        RoomActivity room = enterVoiceRoom(10001);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // The app user must be in the member list before chatting.
        waitFor("in the room", () -> model.findRoomUserById(me) != null);
        RecyclerView lines = room.findViewById(R.id.recycler_message);
        try (RawClient owner = RawClient.login(backend.server.getSocketPort(), "13800000032", "pass1234")) {
            // The owner's raw socket enters with a 2 in the second int position, where the
            // multi-room test sends 1.
            owner.send(20001, RawClient.ints(10001, 1, 2), new byte[32]);
            // The owner registered first, so its idx equals the room id 10001.
            waitFor("owner in", () -> model.findRoomUserById(10001) != null);
            AppSteps.click(room.findViewById(R.id.iv_public_talk));
            ((android.widget.EditText) room.findViewById(R.id.edit_input)).setText("evening all");
            AppSteps.click(room.findViewById(R.id.bt_send));
            waitFor("my line", () -> AppSteps.rows(lines).contains("u13800000033: evening all"));
            // Voice rooms take chat as 31006 with the text as UTF-8 after a fixed 32-byte field.
            owner.send(31006, RawClient.ints(10001, 0, 0), RawClient.fixed("", 32), "hi from Hana".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            waitFor("Hana's line", () -> AppSteps.rows(lines).contains("Hana: hi from Hana"));
        }
        java.util.List<String> rows = AppSteps.rows(lines);
        // A set of the same size proves no line was drawn twice.
        assertEquals(rows.size(), new java.util.HashSet<>(rows).size());
        assertEquals(0, rows.indexOf("Hana: hi from Hana"));
        assertEquals(1, rows.indexOf("u13800000033: evening all"));
        // The notice row is only checked for presence, not for its position.
        assertTrue(rows.contains("Welcome\nBe kind to each other"));
    }

    @Test
    public void invitedUserAcceptsTheAdminRoleFromTheOwner() throws Exception {
        backend = Backend.start("{}");
        // Fixed rather than returned, since the owner is the first user registered.
        int owner = 10001;
        backend.register("13800000028", "pass1234", "owner"); // room 10001
        int me = login(backend, "13800000029");
        RoomActivity room = enterVoiceRoom(owner);
        // The app must be in the room before the owner's invite is sent, or it would not receive
        // it.
        waitFor("in the room", () -> backend.server.roomMembers(owner).contains(me));
        try (RawClient ownerApp = RawClient.login(backend.server.getSocketPort(), "13800000028", "pass1234")) {
            ownerApp.send(1075, RawClient.ints(owner, 1, owner, me, 1, 50)); // make me an admin

            // The invite shows as a confirm dialog somewhere under the room's fragments, which
            // find searches.
            waitFor("invite", () -> find(room.getSupportFragmentManager(), ConfirmDialogFragment.class) != null);
            AppSteps.click(find(room.getSupportFragmentManager(), ConfirmDialogFragment.class).requireView().findViewById(R.id.first_button)); // "同意"
            // The app user's level must become the 50 carried in the owner's message.
            waitFor("admin", () -> com.zalveren.miaolive.model.User.get().getLed() == 50);
        }
    }

    /** Job 84: leaving the voice room from a seat asks first; its "确定" leaves the room. */
    @Test
    public void leavingFromASeatIsConfirmed() throws Exception {
        backend = Backend.start("{}");
        backend.register("13800000030", "pass1234", "owner"); // room 10001
        int me = login(backend, "13800000031");
        RoomActivity room = enterVoiceRoom(10001);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        RecyclerView seats = seats(room, model, me);
        AppSteps.click(seats.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_seat));
        // With the default seed, the tap alone seats the user; the wait reads seat 3's occupant
        // from the model.
        waitFor("seated", () -> model.getAnchorWithPhoneNo(3).getIdx() == me);

        VoiceRoomFragment voice = find(room.getSupportFragmentManager(), VoiceRoomFragment.class);
        AppSteps.click(voice.requireView().findViewById(R.id.iv_close));
        // The confirm dialog belongs to the voice fragment's child manager, so the search starts
        // there.
        AppSteps.click(find(voice.getChildFragmentManager(), ConfirmDialogFragment.class).requireView().findViewById(R.id.first_button));
        // Checked without waiting, so the confirm must finish the activity on the same call.
        assertTrue(room.isFinishing());
    }

    @Test
    public void seatRequestWaitsInTheQueueUntilTheUserLeavesIt() throws Exception {
        backend = Backend.start("{\"voiceRooms\":{\"10001\":{\"autoPhone\":0}}}");
        backend.register("13800000026", "pass1234", "owner"); // room 10001, seats taken on request only
        int me = login(backend, "13800000027");
        RoomActivity room = enterVoiceRoom(10001);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        RecyclerView seats = seats(room, model, me);
        AppSteps.click(seats.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_seat));

        // Seat requests are queued rather than granted, since the seed sets autoPhone to 0.
        waitFor("queued", () -> model.isUpMicUser(me));
        // Seat 3 stays empty, with idx 0, while the request waits in the queue.
        assertEquals(0, model.getAnchorWithPhoneNo(3).getIdx());
        AppSteps.click(find(room.getSupportFragmentManager(), VoiceRoomFragment.class).requireView().findViewById(R.id.iv_up_room));
        // Idling the main looper lets the queue dialog open before it is looked up.
        ShadowLooper.idleMainLooper();
        UpMicManagerVoiceDialog queue = find(room.getSupportFragmentManager(), UpMicManagerVoiceDialog.class);
        AppSteps.click(queue.requireView().findViewById(R.id.btn_leave));

        waitFor("out of the queue", () -> !model.isUpMicUser(me));
        // Leaving the queue must not seat the user either.
        assertEquals(0, model.getAnchorWithPhoneNo(3).getIdx());
    }

    /** Job 84: the voice room's notice (the data's voiceRooms) reaches one who enters the room, and its notice dialog shows it. */
    @Test
    public void noticeReachesWhoEnters() throws Exception {
        backend = Backend.start("{\"voiceRooms\":{\"10001\":{\"noticeTitle\":\"Rules\",\"notice\":\"Be kind\"}}}");
        backend.register("13800000026", "pass1234", "owner"); // room 10001
        login(backend, "13800000027");
        RoomActivity room = enterVoiceRoom(10001);
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // The notice must have reached the model before the dialog is opened.
        waitFor("notice", () -> model.getVoiceNoticeLiveData().getValue() != null
                && "Be kind".equals(model.getVoiceNoticeLiveData().getValue().getNotice()));
        AppSteps.click(room.findViewById(R.id.ll_room_public));
        // Idling the main looper lets the notice dialog create its view before requireView is
        // called.
        ShadowLooper.idleMainLooper();
        ViewGroup dialog = (ViewGroup) find(room.getSupportFragmentManager(), VoiceRoomNoticeDF.class).requireView();
        // The notice text is expected in the dialog's second child, a TextView.
        assertEquals("Be kind", ((TextView) dialog.getChildAt(1)).getText().toString());
    }
}
