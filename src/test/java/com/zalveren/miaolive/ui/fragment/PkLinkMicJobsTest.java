/*
 * Robolectric tests of PK battles and link mic, in which the app's BaseSocket acts as one anchor
 * or as a viewer, while other users on raw sockets send and read frames. A test registers itself
 * on EventBus, and onEvent stores each room message's content by message type in got. Tests
 * therefore wait on got for what the app received, and on a raw client's bodies for what the
 * others received. Dialog fragments are shown in a plain host activity or in the room, clicked,
 * and checked from both sides. tearDown unregisters the test and stops the app's socket and the
 * backend.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.RawClient.fixed;
import static com.zalveren.miaolive.RawClient.ints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** PK battles and link mic: the app against other anchors and viewers on raw sockets of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PkLinkMicJobsTest {

    private Backend backend;
    /**
     * A concurrent map because the subscriber and the polling waits may run on different threads;
     * a later message of the same type replaces the earlier one.
     */
    private final Map<Integer, Object> got = new ConcurrentHashMap<>();

    @Subscribe
    public void onEvent(EventRoomMessage message) {
        // Messages without content are skipped, so a key in got always maps to non-null content.
        if (message.getMsgContent() != null) {
            got.put(message.getMsgType(), message.getMsgContent());
        }
    }

    /** Another user's own client: logs in and enters a room. */
    static RawClient raw(int port, String phone, String pwd, int roomId) throws IOException {
        RawClient c = RawClient.login(port, phone, pwd);
        // roomId is the idx of the room's owner, as in every call below.
        c.enterRoom(roomId);
        return c;
    }

    /** The body of the first frame of cmd the client got, once it came. */
    static String await(RawClient c, int cmd) throws InterruptedException {
        // body returns null until a frame of cmd has arrived; the wait turns that into a blocking
        // read.
        waitFor(() -> c.body(cmd) != null);
        return c.body(cmd);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        RawClient.waitFor(done);
    }

    /** The first RecyclerView in the view tree. */
    private static RecyclerView recycler(android.view.View v) {
        // A depth-first search that visits children in order, so the first RecyclerView in layout
        // order wins; it returns null if the tree has none.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            RecyclerView found = recycler(((ViewGroup) v).getChildAt(k));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The backend with the project's data file, changed by edit; the app logged in as a new account (its idx). */
    private int startAndLogin(Consumer<JsonObject> edit, String phone, String nick) throws Exception {
        JsonObject data = Backend.data();
        // registerCoin is set before edit runs, so a test's edit can override it.
        data.addProperty("registerCoin", 100);
        edit.accept(data);
        backend = Backend.start(data.toString());
        int me = backend.registerIdx(phone, "secret0", nick);
        AppSteps.logIn(phone, "secret0", me);
        return me;
    }

    @After
    public void tearDown() throws Exception {
        // Unregisters from the default EventBus, then stops the app's socket before the backend it
        // connects to.
        EventBus.getDefault().unregister(this);
        BaseSocket.getInstance().stopServer();
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Job 80: the app's anchor, live in its own room, accepts another anchor's PK invite in the
     * invite card; the gifts given to each anchor while it is fought are the scores; the result
     * and the end reach the app, and the contribution list shows who gave how much.
     */
    @Test
    public void pkInviteAcceptedScoredByGiftsEndsWithResult() throws Exception {
        // A 2-second PK and a 1-second punishment keep the battle short enough for the waits to
        // see its end.
        int me = startAndLogin(d -> {
            d.addProperty("pkSeconds", 2);
            d.addProperty("pkPunishSeconds", 1);
        }, "13800000012", "Bo");
        int ann = backend.registerIdx("13800000011", "secret1", "Ann");
        backend.registerIdx("13800000013", "secret3", "Cy");
        EventBus.getDefault().register(this);
        // The app's socket enters its own room; a 20003 in got then shows the app is in.
        BaseSocket.getInstance().enterRoom(me, 1, 0, "");
        int port = backend.server.getSocketPort();
        // Both raw users enter ann's room; try-with-resources closes them even when an assertion
        // fails.
        try (RawClient a = raw(port, "13800000011", "secret1", ann); RawClient cy = raw(port, "13800000013", "secret3", ann)) {
            waitFor(() -> got.containsKey(20003) && a.body(20003) != null && cy.body(20003) != null);
            // The invite frame holds two ints with the app's idx, fixed-width fields of 64, 32, 32
            // and 256 bytes, and a final int 1.
            a.send(20600, ints(me, me), fixed("Bo", 64), fixed("", 32), fixed("", 32), fixed("", 256), ints(1));
            waitFor(() -> got.containsKey(20600));
            // The PkInvite the app received is what the invite card is built from.
            PkInvite invite = (PkInvite) got.get(20600);

            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PkInviteDialogFragment card = PkInviteDialogFragment.newInstance(invite);
            card.show(host.getSupportFragmentManager(), "pk");
            ShadowLooper.idleMainLooper();
            assertEquals("Ann", ((TextView) card.getView().findViewById(R.id.tv_nickname)).getText().toString());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            AppSteps.click(card.getView().findViewById(R.id.accept_pk_bt));
            // Accepting must send a 20613 to ann naming the app's idx as nToUserIdx; the app then
            // gets a PkInvite under 20602.
            assertTrue(await(a, 20613).contains("\"nToUserIdx\":" + me));
            waitFor(() -> got.get(20602) instanceof PkInvite);

            // Cy gives Ann 3 hearts (10 coins each) while the PK is fought.
            cy.send(20700, ints(ann, 2, 3, 0, 0));
            // 20606 and 20623 are read below as PkEnd and PkVictor; 20614 must also have arrived.
            waitFor(() -> got.containsKey(20614) && got.containsKey(20606) && got.containsKey(20623));
            PkEnd scores = (PkEnd) got.get(20606);
            // Three hearts at 10 coins each make 30 on the major side, ann's, while the app's
            // minor side has 0.
            assertEquals(30, scores.getnMajorCoin());
            assertEquals(0, scores.getnMinorCoin());
            // The result, as the room's TopPopupFragment shows it: this anchor lost and is punished.
            PkSuccessDialogFragment result = PkSuccessDialogFragment.newInstance((PkVictor) got.get(20623));
            result.show2(host.getSupportFragmentManager());
            ShadowLooper.idleMainLooper();
            // The title must be the punished one, since the app's side scored 0 against 30.
            assertEquals(host.getString(R.string.pk_punished_title),
                    ((TextView) result.getView().findViewById(R.id.title_view)).getText().toString());
            waitFor(() -> got.containsKey(20618));
            // The closing 20618 must carry the same order id as the invite.
            assertEquals(invite.getOrderId(), ((EndPk) got.get(20618)).getnOrderId());

            // The contribution list, as the PK bar opens it for Ann's side.
            PkUserContributionActivity.startActivity(host, ann, 0, invite.getOrderId());
            PkUserContributionActivity list = Robolectric.buildActivity(PkUserContributionActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            // The list is found anywhere under the content view; one row is expected, for cy's
            // gifts.
            RecyclerView rows = recycler(list.findViewById(android.R.id.content));
            waitFor(() -> rows.getAdapter().getItemCount() == 1);
        }
    }

    /** Job 80's rules: a refused invite is told to both anchors (20631); one left unanswered times out for both (20608). */
    @Test
    public void pkInviteRefusedOrUnansweredEnds() throws Exception {
        // pkInviteSeconds of 1 makes an unanswered invite time out within the wait.
        int me = startAndLogin(d -> d.addProperty("pkInviteSeconds", 1), "13800000032", "Bo");
        int ann = backend.registerIdx("13800000031", "secret1", "Ann");
        EventBus.getDefault().register(this);
        BaseSocket.getInstance().enterRoom(me, 1, 0, "");
        try (RawClient a = raw(backend.server.getSocketPort(), "13800000031", "secret1", ann)) {
            waitFor(() -> got.containsKey(20003) && a.body(20003) != null);
            a.send(20600, ints(me, me), fixed("Bo", 64), fixed("", 32), fixed("", 32), fixed("", 256), ints(1));
            waitFor(() -> got.containsKey(20600));
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PkInviteDialogFragment card = PkInviteDialogFragment.newInstance((PkInvite) got.get(20600));
            card.show(host.getSupportFragmentManager(), "pk");
            ShadowLooper.idleMainLooper();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            AppSteps.click(card.getView().findViewById(R.id.iv_refuse_pk));
            // Refusing must send ann a 20631 with ann as nFromUserIdx, and the app must also
            // receive a PkInvite under 20631.
            assertTrue(await(a, 20631).contains("\"nFromUserIdx\":" + ann));
            waitFor(() -> got.get(20631) instanceof PkInvite);

            // A second invite is left unanswered. Both sides then get 20608, and since nothing was
            // accepted, a never gets a 20613.
            a.send(20600, ints(me, me), fixed("Bo", 64), fixed("", 32), fixed("", 32), fixed("", 256), ints(1));
            waitFor(() -> got.containsKey(20608));
            assertEquals(ann, ((com.zalveren.miaolive.model.PkTimeOut) got.get(20608)).getnMajorUserIdx());
            assertTrue(a.got(20608, "\"nMinorUserIdx\":" + me));
            assertTrue(a.body(20613) == null);
        }
    }

    /** Job 80 in a viewer's room: the PK its anchor accepts shows the room's PK bar (the room inflates its stub). */
    @Test
    public void pkStartedShowsThePkBarInTheRoom() throws Exception {
        // Here the app is a viewer: ann and bo are anchors, and the app enters ann's room.
        startAndLogin(d -> { }, "13800000042", "Vi");
        int ann = backend.registerIdx("13800000041", "secret1", "Ann");
        int bo = backend.registerIdx("13800000043", "secret3", "Bo");
        int port = backend.server.getSocketPort();
        try (RawClient a = raw(port, "13800000041", "secret1", ann); RawClient b = raw(port, "13800000043", "secret3", bo)) {
            await(a, 20003);
            await(b, 20003);
            android.app.Activity room = AppSteps.enterRoom(ann).requireActivity();
            b.send(20600, ints(ann, ann), fixed("Ann", 64), fixed("", 32), fixed("", 32), fixed("", 256), ints(0));
            // a reads the order id from the JSON of its 20600, then accepts with a 20601 carrying
            // that id, which starts the PK in the room the app is watching.
            int order = JsonParser.parseString(await(a, 20600)).getAsJsonObject().get("orderId").getAsInt();
            a.send(20601, ints(bo, bo, 1), fixed("Bo", 64), fixed("", 32), fixed("", 32), fixed("", 256), ints(order, 1));
            // The PK bar comes from a stub the room inflates, so the view is null until the PK
            // start arrives.
            waitFor(() -> room.findViewById(R.id.tv_other_anchor_one) != null);
            ShadowLooper.idleMainLooper();
            TextView other = room.findViewById(R.id.tv_other_anchor_one);
            assertEquals("Bo", other.getText().toString());
            // isShown holds only when the view and all its ancestors are visible.
            assertTrue(other.isShown());
        }
    }

    /**
     * Job 81: the anchor invites a viewer in the room up on a line; the viewer's room asks, the
     * answer puts the viewer among the room's anchors, and going down takes it off again.
     */
    @Test
    public void linkMicInviteAnsweredPutsViewerOnLineUntilDown() throws Exception {
        int me = startAndLogin(d -> { }, "13800000022", "Vi");
        int ann = backend.registerIdx("13800000021", "secret1", "Ann");
        try (RawClient a = raw(backend.server.getSocketPort(), "13800000021", "secret1", ann)) {
            await(a, 20003);
            // The room's anchor as a list would pass it, without the open flag, so the app enters
            // as a viewer.
            Anchor anchor = new Anchor();
            anchor.setRoomId(ann);
            anchor.setServerId(1);
            anchor.setUserIdx(ann);
            RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                    RoomActivity.getIntent(RuntimeEnvironment.getApplication(), anchor)).setup().get();
            // ann's 20005 carrying the app's idx shows that the app is in the room.
            waitFor(() -> a.got(20005, "\"idx\":" + me));
            // The activity's RoomViewModel, whose anchors findAnchorById searches.
            RoomViewModel vm = new ViewModelProvider(room).get(RoomViewModel.class);

            // ann's 20050 with the app's idx makes the room ask in an AlertDialog whose message
            // names ann.
            a.send(20050, ints(me, 0, 0, 0));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("Ann"));

            // The answer, as MainDialogFragment sends it when the countdown to going live ends.
            BaseSocket.getInstance().replyUpPhone(ann, 0, 1, User.get().getLiveId(), "key".getBytes(StandardCharsets.UTF_8));
            // The app counts as on the line once the view model lists it with online 1; ann must
            // also receive a 20010.
            waitFor(() -> vm.findAnchorById(me) != null && vm.findAnchorById(me).getOnline() == 1);
            assertNotNull(await(a, 20010));

            // Going down (downPhoneAndClose) takes the viewer off the room's anchors.
            BaseSocket.getInstance().downPhone();
            // Going down removes the app from the view model's anchors, and ann receives a 20029.
            waitFor(() -> vm.findAnchorById(me) == null);
            assertTrue(await(a, 20029) != null);
        }
    }
}
