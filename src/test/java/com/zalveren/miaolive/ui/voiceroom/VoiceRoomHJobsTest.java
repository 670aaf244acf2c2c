/*
 * Exercises room entry and going live in Robolectric, each test against a fresh Backend configured
 * by JSON and a user logged in through login. The tests cover a password-locked voice room with
 * chat and its notice, a multi-person video room's notice, taking an empty voice seat, the
 * real-name gate before going live from home, and an anchor going live from the setup dialog.
 * Steps poll with waitFor for socket and network results, and call ShadowLooper.idleMainLooper for
 * work the app posts to the main thread. tearDown stops the shared BaseSocket server and the
 * backend, so no state carries into the next test.
 */
package com.zalveren.miaolive.ui.voiceroom;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.OpenPlayDF;
import com.zalveren.miaolive.ui.fragment.RealNameDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.ChatRoomNoticeDF;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoicePwdFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomNoticeDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoicePwView;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import com.zalveren.miaolive.net.BaseSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** Group H: the voice party room (84). */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomHJobsTest {

    private Backend backend;

    @Before
    public void startedFromSplash() {
        AppHolder.isKilled = false; // as the start through SplashActivity leaves it
    }

    @After
    public void tearDown() {
        BaseSocket.getInstance().stopServer();
        if (backend != null) backend.stop();
    }

    /** Logs in through the app's login (UserSessionManager and the socket), as the login screen does. */
    static int login(Backend backend, String phone) throws Exception {
        // Registers the account first, so the app's login has something to find. For example,
        // login(backend, "13800000002") registers nickname u13800000002 with password pass1234,
        // and the returned idx is what tests compare with room users and seats.
        int idx = backend.registerIdx(phone, "pass1234", "u" + phone);
        // The idx is handed on as well, so the session holds the same id the backend assigned.
        AppSteps.logIn(phone, "pass1234", idx);
        return idx;
    }

    @Test
    public void lockedVoiceRoomAsksThePasswordAndEntersWithIt() throws Exception {
        // Maps room 10001 to password 4321. Entering that room therefore stops at the password
        // screen until 4321 is typed.
        backend = Backend.start("{\"roomPasswords\":{\"10001\":\"4321\"}}");
        backend.register("13800000001", "pass1234", "owner"); // the room's owner, room 10001
        int me = login(backend, "13800000002");
        Application app = RuntimeEnvironment.getApplication();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(app, 10001, 1, "Party", "", 10001)).setup().get();

        // The fragment is looked up by its simple class name, the tag the room uses for it.
        waitFor("password screen", () -> room.getSupportFragmentManager()
                .findFragmentByTag(VoicePwdFragment.class.getSimpleName()) != null);
        VoicePwdFragment pwd = (VoicePwdFragment) room.getSupportFragmentManager()
                .findFragmentByTag(VoicePwdFragment.class.getSimpleName());
        ((VoicePwView) pwd.requireView().findViewById(R.id.pw_input)).setText("4321");
        // Confirms the typed password. A wrong one would leave the password fragment added, and
        // the wait below would time out.
        AppSteps.click(pwd.requireView().findViewById(R.id.tv_sure));

        // Both checks are needed: entry alone could pass while the password screen is still on
        // top.
        waitFor("entered", () -> AppHolder.getInstance().isEnterRoom() && !pwd.isAdded());

        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // The room's user list must hold this user before chatting, since the chat check matches
        // by sender idx.
        waitFor("room users", () -> model.findRoomUserById(me) != null);
        // Opens the public chat input, which must be visible before the text is typed and sent.
        AppSteps.click(room.findViewById(R.id.iv_public_talk));
        ((EditText) room.findViewById(R.id.edit_input)).setText("hello party");
        AppSteps.click(room.findViewById(R.id.bt_send));
        // The message counts as sent only once it comes back into the public chat list, matched by
        // both sender and text.
        waitFor("chat back from the room", () -> model.getPublicChatList().stream()
                .anyMatch(c -> c.getFromUserIdx() == me && "hello party".equals(c.getContent())));

        AppSteps.click(room.findViewById(R.id.ll_room_public)); // the room's notice
        // Lets the notice dialog's fragment transaction run before the assertion.
        ShadowLooper.idleMainLooper();
        assertTrue(room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VoiceRoomNoticeDF));
    }

    @Test
    public void multiPersonVideoRoomEntersAndShowsItsNotice() throws Exception {
        // An empty config, so room 10001 has no password and entry goes straight in.
        backend = Backend.start("{}");
        backend.register("13800000001", "pass1234", "host"); // room 10001
        int me = login(backend, "13800000002");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getIntent(RuntimeEnvironment.getApplication(), 10001, 1, "Video chat",
                        "http://127.0.0.1:" + backend.server.getHttpPort() + "/room.png")).setup().get();
        // Lets the activity commit ChatRoomFragment, so the tag lookup below does not return null.
        ShadowLooper.idleMainLooper();
        ChatRoomFragment chat = (ChatRoomFragment) room.getSupportFragmentManager()
                .findFragmentByTag(ChatRoomFragment.class.getSimpleName());

        // Waits on the backend's member list rather than the view model, so entry is confirmed on
        // the server side.
        waitFor("in the room", () -> backend.server.roomMembers(10001).contains(me));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1)); // no tap in the first half second
        AppSteps.click(chat.requireView().findViewById(R.id.ll_room_public));
        ShadowLooper.idleMainLooper();
        // The notice dialog is a child of the chat fragment, not of the activity.
        assertTrue(chat.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatRoomNoticeDF));
    }

    @Test
    public void tappingAnEmptyVoiceSeatTakesIt() throws Exception {
        backend = Backend.start("{}");
        backend.register("13800000001", "pass1234", "owner"); // room 10001
        int me = login(backend, "13800000004");
        // RECORD_AUDIO is granted so taking a voice seat does not stop at a permission check.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), 10001, 1, "Party", "", 10001)).setup().get();
        RoomViewModel model = new ViewModelProvider(room).get(RoomViewModel.class);
        // Waits for all 9 seats and for this user in the room, so the seat tap below has state to
        // act on.
        waitFor("seats", () -> model.getAnchorList().size() == 9 && model.findRoomUserById(me) != null);
        androidx.recyclerview.widget.RecyclerView seats = room.findViewById(R.id.rv_seat);
        // The seat list lays out after its data arrives, so the fourth row is polled for before
        // tapping it.
        waitFor("seat views", () -> seats.findViewHolderForAdapterPosition(3) != null);
        AppSteps.click(seats.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_seat));

        // The tapped adapter position 3 is expected to come back as seat number 3, holding this
        // user's idx.
        waitFor("on seat 3", () -> model.getAnchorWithPhoneNo(3) != null && model.getAnchorWithPhoneNo(3).getIdx() == me);
    }
    @Test
    public void goLiveFromHomeAsksRealNameFirst() throws Exception {
        backend = Backend.start("{}");
        // The idx is not kept; this test only checks where the app navigates.
        login(backend, "13800000003");
        // The real-name state is loaded after login, and the live button's gate reads it, so the
        // test waits for it first.
        waitFor("real-name state", () -> User.get().getRealNameAuth() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("isAutoLogin", false)).setup().get();
        ShadowLooper.idleMainLooper();
        // Opens OpenPlayDF, the chooser from which the live option is tapped next.
        AppSteps.click(home.findViewById(R.id.iv_live));
        ShadowLooper.idleMainLooper();
        OpenPlayDF open = (OpenPlayDF) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenPlayDF).findFirst().get();
        // With the default config this user is expected to be unverified, so choosing live shows
        // RealNameDialogFragment instead of starting a broadcast.
        AppSteps.click(open.requireView().findViewById(R.id.open_live_item));
        ShadowLooper.idleMainLooper();

        RealNameDialogFragment realName = (RealNameDialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RealNameDialogFragment).findFirst().get();
        // The positive button leads to verification. getNextStartedActivity then returns the
        // intent the home activity started.
        AppSteps.click(((androidx.appcompat.app.AlertDialog) realName.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("RealNameActivity"));
    }

    @Test
    public void anchorGoesLiveFromTheSetupDialog() throws Exception {
        backend = Backend.start("{}");
        int me = login(backend, "13800000005");
        Application app = RuntimeEnvironment.getApplication();
        // Camera, audio and fine location are all granted, so the preview and setup can proceed
        // without prompts.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_FINE_LOCATION);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.getIntent(app, (com.tg.base.model.Anchor) null, true)).setup().get();
        androidx.fragment.app.FragmentManager fm = room.getSupportFragmentManager();
        // Both the preview fragment and the setup dialog must be present before the start button
        // can be tapped.
        waitFor("preview and setup", () -> fm.findFragmentByTag("LiveFragment") != null && fm.findFragmentByTag("LiveDialogFragment") != null);
        // Moves the clock a second, past the time in which the setup dialog's tap is not yet
        // taken.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        AppSteps.click(fm.findFragmentByTag("LiveDialogFragment").requireView().findViewById(R.id.start));

        // Going live removes the setup dialog, and the backend's room whose id is this user's idx
        // then lists the user as a member.
        waitFor("live", () -> fm.findFragmentByTag("LiveDialogFragment") == null && backend.server.roomMembers(me).contains(me));
    }
}
