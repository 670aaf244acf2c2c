/*
 * Drives the profile page, the report screen and two room dialogs in Robolectric against a Backend
 * started per test, and checks each result on screen and in the backend's own answers. Each test
 * starts a Backend, logs a first user in through the app and registers the others. The backend
 * field is the only per-test state; the @After hook hands it to reset. The static helpers reset,
 * tap, login, register and room are shared with the package's other test classes, which call reset
 * the same way around their tests.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.RawClient.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.multiwater.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Group F (community): a user's profile page and reporting a user. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsFTest {

    /**
     * Set first thing in each test; if Backend.start fails it stays null, and reset then only
     * drops the singletons.
     */
    private Backend backend;

    @After
    public void stop() throws Exception {
        // Stops this test's socket, user and backend before dropping the singletons, so the next
        // test starts logged out.
        reset(backend);
    }

    @BeforeClass
    public static void fresh() throws Exception {
        // Called with null: there is no backend to stop yet, but singletons left in the sandbox by
        // an earlier test class are still dropped.
        reset(null);
    }

    /** The app's singletons outlive a test in Robolectric's sandbox: log out and drop them, as a new process would. */
    static void reset(Backend backend) throws Exception {
        if (backend != null) {
            // The order matters: the socket server and the logged-in user go before the backend
            // they talk to is stopped.
            BaseSocket.getInstance().stopServer();
            User.get().clear();
            backend.stop();
        }
        // Each singleton is reached through its static field by reflection. EventBus's
        // defaultInstance and UserSessionManager's instance are set to null, so no instance from
        // one test is seen by the next. ClickUtil's lastClickTime is set to 0, so the next test's
        // first tap is not dropped as a fast click.
        for (Class<?> type : new Class<?>[]{EventBus.class, UserSessionManager.class, ClickUtil.class}) {
            Field f = type.getDeclaredField(type == EventBus.class ? "defaultInstance"
                    : type == ClickUtil.class ? "lastClickTime" : "instance");
            f.setAccessible(true);
            // The cast keeps 0L boxed as an Object, and Field.set unboxes it if the field is a
            // primitive long.
            f.set(null, type == ClickUtil.class ? (Object) 0L : null);
        }
        // The io.reactivex RxJavaPlugins refuse hook changes once locked down, so the lockdown
        // flag is cleared first; reset() then removes every hook, such as an error handler left by
        // a test.
        Field lockdown = RxJavaPlugins.class.getDeclaredField("lockdown");
        lockdown.setAccessible(true);
        lockdown.set(null, false);
        RxJavaPlugins.reset();
    }

    /** A tap, a second after the last one (the app drops taps closer than its fast-click interval). */
    static void tap(View v) {
        // Idling the paused main looper for 2 seconds also advances the clock the app reads, so
        // this tap counts as a separate click and whatever the previous tap posted has already
        // run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppSteps.click(v);
    }

    /** Registers me and logs in through the socket as the login screen does; returns my idx. */
    static int login(Backend backend, String phone) throws Exception {
        // Every user gets the password secret1, which logIn must repeat; the logged-in user's
        // nickname is always Me.
        int idx = backend.registerIdx(phone, "secret1", "Me");
        AppSteps.logIn(phone, "secret1", idx);
        return idx;
    }

    /**
     * Registers the user on the backend only: it never logs in, so it has no app session and no
     * socket.
     */
    static int register(Backend backend, String phone, String nick) throws Exception {
        return backend.registerIdx(phone, "secret1", nick);
    }

    @Test
    public void profilePageShowsTheUserAndFollows() throws Exception {
        // An empty JSON object starts the backend with no extra data.
        backend = Backend.start("{}");
        login(backend, "13800000001");
        int anchor = register(backend, "13800000002", "Anchor");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.getIntent(RuntimeEnvironment.getApplication(), anchor)).setup().get();
        TextView nick = page.findViewById(R.id.tv_nick_name);
        // The nickname arrives from the backend asynchronously, so the test polls until it is
        // shown before tapping follow.
        waitFor(() -> "Anchor".contentEquals(nick.getText()));

        tap(page.findViewById(R.id.tv_follow));
        // Checks the backend first: the anchor's fansNum must reach 1, which proves the follow was
        // stored and not just drawn. A failed request becomes an AssertionError and fails the
        // test.
        waitFor(() -> {
            try {
                return backend.post("/UserInfo/GetUserInfo", "userIdx=" + anchor).contains("\"fansNum\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> page.getString(R.string.followed).contentEquals(((TextView) page.findViewById(R.id.tv_follow)).getText()));
    }

    @Test
    public void reportFromProfileMenuSubmitsAReason() throws Exception {
        backend = Backend.start("{}");
        login(backend, "13800000003");
        int other = register(backend, "13800000004", "Other");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.getIntent(RuntimeEnvironment.getApplication(), other)).setup().get();
        tap(page.findViewById(R.id.img_more));
        // Tapping the more icon builds the popup, but its items live in a separate window, so the
        // test takes the PopupMenu from the private moreMenu field and fires the report item by
        // id.
        Field f = UserCenterActivity.class.getDeclaredField("moreMenu");
        f.setAccessible(true);
        ((PopupMenu) f.get(page)).getMenu().performIdentifierAction(R.id.report, 0);
        // Robolectric records the started intent instead of launching it, so the next screen is
        // built from that intent.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ListView reasons = report.findViewById(R.id.reason_list);
        // Five reasons are listed; clicking the second (position 1) must enable the report button.
        assertEquals(5, reasons.getAdapter().getCount());
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertTrue(report.findViewById(R.id.report_button).isEnabled());
        tap(report.findViewById(R.id.report_button));
        // The success toast and the finishing screen are both checked right after the tap.
        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }
    /** A room screen's host: the activity-scoped RoomViewModel the room dialogs read, in the anchor's room. */
    static FragmentActivity room(int anchorIdx) {
        // A bare FragmentActivity is enough: the dialogs need only a fragment manager and the
        // RoomViewModel held by this activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Anchor anchor = new Anchor();
        anchor.setUserIdx(anchorIdx);
        // Here the room id is the same number as the anchor's idx.
        anchor.setRoomId(anchorIdx);
        // ViewModelProvider(host) returns the activity-scoped instance, the same one that dialogs
        // shown on this host obtain.
        new ViewModelProvider(host).get(RoomViewModel.class).setAnchor(anchor);
        return host;
    }

    /** Job 66: the fans-group flag of an anchor already joined opens the group's guard page, and the app goes on. */
    @Test
    public void joinedFansGroupOpensItsGuardPage() throws Exception {
        backend = Backend.start("{}");
        int me = login(backend, "13800000009");
        int anchor = register(backend, "13800000010", "Anchor");
        // The join is made on the backend directly, so the dialog meets an anchor whose group is
        // already joined.
        backend.post("/FansGr/Join", "userIdx=" + me + "&anchorIdx=" + anchor);
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Errors that RxJava 3 cannot deliver go into this list instead of the default handler, so
        // the test can assert there were none. The finally block resets this plugin because reset
        // above clears only the RxJava 2 plugins.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            FragmentActivity host = room(anchor);
            // As UserCardDF's fans_group_flag does.
            JoinFansGroupDF.createForAnchor(anchor).joinFansGroup(host.getSupportFragmentManager(), anchor);
            // The guard page is found by its tag, its class's simple name, in the host's fragment
            // manager.
            waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(RoomFansGroupGuardDF.class.getSimpleName()) != null);
            // Runs whatever is still queued on the main thread, so a late error has reached the
            // list before it is checked.
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), unhandled);
        } finally {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        }
    }

    @Test
    public void guardSeatsOfAnAnchorLoad() throws Exception {
        backend = Backend.start("{}");
        login(backend, "13800000007");
        int anchor = register(backend, "13800000008", "Anchor");
        FragmentActivity host = room(anchor);
        Bundle args = new Bundle();
        // The dialog reads the anchor from useridx and gets an empty room_user_list.
        args.putInt("useridx", anchor);
        args.putParcelableArrayList("room_user_list", new ArrayList<RoomUser>());
        GuardSeatDialogFragment.newInstance(args).show(host.getSupportFragmentManager(), "guard");
        // show() commits the transaction asynchronously; idling lets the fragment create its view
        // before requireView.
        ShadowLooper.idleMainLooper();
        View seats = host.getSupportFragmentManager().findFragmentByTag("guard").requireView();
        RecyclerView list = seats.findViewById(R.id.recycler_view);
        // The poll waits for one seat row; the header must then read guard_seat formatted with 0.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(host.getString(R.string.guard_seat, 0), ((TextView) seats.findViewById(R.id.tv_head)).getText().toString());
    }
}
