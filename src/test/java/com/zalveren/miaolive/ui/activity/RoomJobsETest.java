package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppSteps.click;
import static com.zalveren.miaolive.RawClient.waitFor;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.LiveRoomTest;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WatchEndFragment;
import com.zalveren.multiwater.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** Group E: the live room's jobs, a viewer in the app against an anchor on a raw socket of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsETest extends LiveRoomTest {

    @Before
    public void setUp() throws Exception {
        com.google.gson.JsonObject data = Backend.data();
        data.addProperty("registerCoin", 100);
        start(data);
    }


    @Test
    public void watchLiveRoomLikeAndEndCard() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.rl_play));
        waitFor(() -> anchor.got(20026));
        anchor.send(20002);
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment") instanceof WatchEndFragment);
    }

    @Test
    public void publicChatReachesTheRoom() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_public_talk));
        ShadowLooper.idleMainLooper();
        EditText input = top.getView().findViewById(R.id.edit_input);
        input.setText("hello room");
        click(top.getView().findViewById(R.id.bt_send));
        waitFor(() -> anchor.got(20007) && anchor.gotText("hello room"));
    }

    @Test
    public void followFromTheUserCard() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_player_head));
        waitFor(() -> top.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserCardDF && f.getView() != null));
        for (Fragment f : top.getChildFragmentManager().getFragments()) {
            if (f instanceof UserCardDF) {
                click(f.getView().findViewById(R.id.tv_follow));
            }
        }
        waitFor(() -> anchor.got(20035));
    }

    @Test
    public void followFromTheRoomHeader() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.tv_follow));
        waitFor(() -> anchor.got(20035));
    }

    @Test
    public void giftTappedInThePanelReachesTheAnchor() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_gift));
        View tabs = top.getView().findViewById(R.id.gift_tab_view_pager);
        View grid = tabs.findViewById(R.id.viewPager); // the gift grid, not the package pager
        waitFor(() -> grid.findViewById(R.id.tv_gift_name) != null || layOut(tabs));
        View cell = (View) grid.findViewById(R.id.tv_gift_name).getParent();
        click(cell);
        click(top.getView().findViewById(R.id.btn_send));
        // Rose costs 1 of the viewer's 100 coins; the backend pushes the balance it kept.
        waitFor(() -> anchor.got(20700) && User.get().getCash() == 99);
    }

    @Test
    public void privateChatWithTheAnchorReachesTheAnchor() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_private_talk));
        java.util.function.Supplier<View> list = () -> {
            Fragment f = room.getSupportFragmentManager().findFragmentByTag("PrivateChatDialog");
            f = f != null ? f : top.getChildFragmentManager().findFragmentByTag("PrivateChatDialog");
            return f instanceof com.zalveren.miaolive.ui.fragment.PrivateChatDialog && f.getView() != null
                    ? f.getView().findViewById(R.id.rc_list_message) : null;
        };
        waitFor(() -> list.get() != null && (list.get().findViewById(R.id.cl_content) != null || layOut(list.get())));
        click(list.get().findViewById(R.id.cl_content)); // the first row: the watched anchor
        View chat = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) chat.findViewById(R.id.edit_input)).setText("hi anchor");
        click(chat.findViewById(R.id.bt_send));
        waitFor(() -> anchor.got(20013) && anchor.gotText("hi anchor"));
    }

    /** Lays the panel out as a shown window would; false, so the caller looks again. */
    private static boolean layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1200);
        return false;
    }
}
