package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.majia.water.WaterMeFragment;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Group C (social): the Me tab and the screens it opens, for a user logged in over the socket. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsCTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(new String(Files.readAllBytes(Paths.get("backend-data.json")), "UTF-8"));
    }

    /** Robolectric keeps statics between tests where Android would start a new process. */
    @After
    public void tearDown() throws Exception {
        backend.stop();
        BaseSocket.getInstance().stopServer();
        User.get().clear();
        for (Field f : new Field[]{BaseSocket.class.getDeclaredField("instance"),
                EventBus.class.getDeclaredField("defaultInstance"), UserSessionManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        Field lock = io.reactivex.plugins.RxJavaPlugins.class.getDeclaredField("lockdown");
        lock.setAccessible(true);
        lock.set(null, false);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        ShadowLooper.idleMainLooper();
    }

    private int register(String phone, String nick) throws Exception {
        String answer = backend.register(phone, "pass123", nick);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("idx").getAsInt();
    }

    private void follow(int from, int to) throws Exception {
        backend.post("/Fans/SetFollowing", "userIdx=" + from + "&toUserIdx=" + to + "&type=1");
    }

    /** Bob's fans, as the backend lists them. */
    private String fansOf(int idx) throws Exception {
        return backend.post("/Fans/getMyFansList", "userIdx=" + idx + "&page=1");
    }

    /** Starts at the splash, logs in over the socket as Login9158Fragment does; returns the home screen the login opens. */
    private HomeActivity login(String phone, String nick) throws Exception {
        register(phone, nick);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login(phone, "pass123", 0);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Job 32: the Me tab shows the logged-in user, copies the ID, and its fans entry opens MeFansActivity. */
    @Test
    public void meTabShowsProfileCopiesIdAndOpensFans() throws Exception {
        HomeActivity home = login("13800000001", "Alice");
        home.findViewById(R.id.rl_bottom_me).performClick();
        ShadowLooper.idleMainLooper();
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("BaseMeFragment");
        assertTrue(me instanceof WaterMeFragment);
        assertEquals("IDX:" + User.get().getIdx(), ((TextView) me.getView().findViewById(R.id.user_idx)).getText().toString());

        me.getView().findViewById(R.id.tv_id_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(User.get().getIdx()), clip.getPrimaryClip().getItemAt(0).getText().toString());

        me.getView().findViewById(R.id.tv_user_fans).performClick();
        assertEquals(MeFansActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        me.getView().findViewById(R.id.tv_user_follow).performClick();
        assertEquals(MeFollowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 35: my fans list shows who follows me, and the row's action follows back. */
    @Test
    public void fansListFollowsBack() throws Exception {
        int bob = register("13800000002", "Bob");
        login("13800000001", "Alice");
        int alice = User.get().getIdx();
        follow(bob, alice);
        MeFansActivity fans = Robolectric.buildActivity(MeFansActivity.class).setup().get();
        waitFor(() -> list(fans).getAdapter().getItemCount() == 1);
        RecyclerView rv = list(fans);
        assertEquals("Bob", ((TextView) rv.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.action_icon).performClick();
        waitFor(() -> {
            try {
                return fansOf(bob).contains("Alice");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Job 36: my follow list, filtered by the search box; unfollowing after the confirm dialog. */
    @Test
    public void followListSearchesAndUnfollows() throws Exception {
        int bob = register("13800000002", "Bob");
        login("13800000001", "Alice");
        int alice = User.get().getIdx();
        follow(bob, alice);
        follow(alice, bob);
        MeFollowActivity follows = Robolectric.buildActivity(MeFollowActivity.class).setup().get();
        waitFor(() -> list(follows).getAdapter().getItemCount() == 1);
        EditText search = follows.findViewById(R.id.et_search);
        search.setText("Zed");
        waitFor(() -> list(follows).getAdapter().getItemCount() == 0);
        search.setText("Bo");
        waitFor(() -> list(follows).getAdapter().getItemCount() == 1);
        list(follows).getChildAt(0).findViewById(R.id.action_icon).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            try {
                return !fansOf(bob).contains("Alice");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
