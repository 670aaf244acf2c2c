/*
 * Drives private messages, system messages and the activity centre end to end: a backend is
 * started from JSON data with two registered users, the app logs in as one and a RawClient logs in
 * as the other. setUp waits until both logins have settled before any test runs, and tearDown
 * shuts the app's socket, the peer and the backend in that order. Tests then check results in
 * three places: the frames the peer receives, RedDotManager's message list and the text visible in
 * the activities' views, found by the recursive shows() helper.
 */
package com.zalveren.miaolive.im;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.im.activity.ActiveCenterActivity;
import com.zalveren.miaolive.im.activity.MessageContentActivity;
import com.zalveren.miaolive.manager.RedDotManager;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.ImMessageActivity;
import com.zalveren.miaolive.ui.activity.MessageActivity;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Private messages, system messages and the activity centre: the app as one user, the other on a raw socket. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    private Backend backend;
    private RawClient peer;
    /**
     * Backend user indexes from registerIdx; setUp waits until User.get() reports meIdx, and the
     * tests address follows and replies by these numbers.
     */
    private int meIdx;
    private int palIdx;

    /** Whether a TextView under v shows the text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                if (shows(((ViewGroup) v).getChildAt(k), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Before
    public void setUp() throws Exception {
        // The default data gains one activity-centre item and one system message with no
        // addressee, which the second and third tests look for.
        JsonObject data = Backend.data();
        data.add("activeCenter", JsonParser.parseString(
                "[{\"title\":\"Winter gala\",\"imageUrl\":\"\",\"addTime\":\"2026-12-01\",\"adState\":1}]"));
        data.add("systemMessages", JsonParser.parseString("[{\"head\":\"Notice\",\"msg\":\"Welcome aboard\"}]"));
        backend = Backend.start(data.toString());
        meIdx = backend.registerIdx("13800000011", "secret1", "Me");
        palIdx = backend.registerIdx("13800000012", "secret2", "Pal");
        // The peer logs in on the app's socket port as the second user, so frames sent to "Pal"
        // arrive here.
        peer = RawClient.login(backend.server.getSocketPort(), "13800000012", "secret2");
        // A bare Activity serves as host because UserSessionManager needs an activity to attach
        // to, not the login screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login("13800000011", "secret1", 0, false, false);
        // The IM login after the socket login gives the user's IM id.
        waitFor(() -> User.get().getIdx() == meIdx && User.get().getImId() != null);
        // The peer must also have seen frame 1001, so neither side is still mid-login when a test
        // begins.
        waitFor(() -> peer.got(1001, ""));
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket is logged out and its server stopped before the peer and backend close.
        BaseSocket.getInstance().exitLogin();
        BaseSocket.getInstance().stopServer();
        peer.close();
        backend.stop();
    }

    /**
     * Job 31: a conversation opens (61007 gives the peer's IM id), a line is sent and reaches the peer
     * (61003); the peer's answer shows in the open conversation and, after it, in the message tab's list.
     */
    @Test
    public void privateMessageReachesThePeer() throws Exception {
        // Only the index and nickname are set; that is all the conversation screen is given
        // through PARAM_USER.
        RoomUser pal = new RoomUser();
        pal.setIdx(palIdx);
        pal.setNickname("Pal");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageContentActivity.class)
                .putExtra(MessageContentActivity.PARAM_USER, pal);
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        EditText input = chat.findViewById(R.id.et_message);
        input.setText("hello pal");
        // A tap before the peer's status came sends nothing and keeps the line; once it came, the line goes.
        waitFor(() -> {
            // The click happens only while text remains, so later polls after a successful send do
            // not click again.
            if (input.length() > 0) {
                AppSteps.click(chat.findViewById(R.id.bt_send));
            }
            return input.length() == 0;
        });
        // The peer must receive the line both as 61003 and as 20013 before the chat list is
        // checked.
        waitFor(() -> peer.got(61003, "hello pal") && peer.got(20013, "hello pal"));
        assertTrue(shows(chat.findViewById(R.id.lv_chat), "hello pal"));
        // The body of the last 61003 frame holds two fixed 32-byte id fields, at offsets 1024 and
        // 1056. trim() drops trailing bytes at or below space, such as NUL padding.
        byte[] got = peer.last(61003).body;
        String palIm = new String(got, 1024, 32, StandardCharsets.UTF_8).trim();
        String myIm = new String(got, 1056, 32, StandardCharsets.UTF_8).trim();
        // The reply swaps the two ids just read: the peer's id goes first as sender and the app
        // user's id second, followed by two ints and a 1024-byte text field.
        peer.send(61002, RawClient.fixed("1", 32), RawClient.fixed(palIm, 32), RawClient.fixed(myIm, 32), RawClient.ints(1, 1), RawClient.fixed("hi back", 1024));
        // The peer's 61004 with the text and the text in the open chat list must both appear.
        waitFor(() -> peer.got(61004, "hi back") && shows(chat.findViewById(R.id.lv_chat), "hi back"));
        // The message tab opens only after the reply has been seen, so its list should already
        // hold the conversation.
        ImMessageActivity tab = Robolectric.buildActivity(ImMessageActivity.class).setup().get();
        waitFor(() -> shows(tab.getWindow().getDecorView(), "hi back"));
    }

    /** Job 30: a follow makes a system message for the followed user (1015), shown on the system message page; the activity centre lists the data file's items. */
    @Test
    public void followShowsAsSystemMessageAndActivityCentreLists() throws Exception {
        // The peer sends 20035 with the app user's index and 1, which the backend turns into the
        // follow notice.
        peer.send(20035, RawClient.ints(meIdx, 1));
        // The test waits for the notice in RedDotManager's store first, so the page opened next
        // has something to show.
        waitFor(() -> RedDotManager.getInstance(RuntimeEnvironment.getApplication()).getSystemMessages().stream()
                .anyMatch(m -> m.getContent().contains("Pal followed you")));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> shows(messages.getWindow().getDecorView(), "Pal followed you"));
        ActiveCenterActivity centre = Robolectric.buildActivity(ActiveCenterActivity.class).setup().get();
        waitFor(() -> shows(centre.getWindow().getDecorView(), "Winter gala"));
    }

    /** Job 30: a system message of the data file, which names no addressee, reaches the system message page. */
    @Test
    public void dataFileSystemMessageIsShown() throws Exception {
        // No action triggers this message; it arrives from the data file after login, so the test
        // waits for it in the store before opening the page.
        waitFor(() -> RedDotManager.getInstance(RuntimeEnvironment.getApplication()).getSystemMessages().stream()
                .anyMatch(m -> m.getContent().contains("Welcome aboard")));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> shows(messages.getWindow().getDecorView(), "Welcome aboard"));
    }
}
