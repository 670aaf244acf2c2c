/*
 * Tests creating an interaction lottery from DrawLotteryActivity. The anchor logs in through the
 * app with 100 coins and lottery rights, and a second user watches its room over a RawClient
 * socket that records every frame it receives. anchorAndViewer must run first in each test: it
 * sets the backend and viewer fields that stop later closes and resets. createOnInteractionTab
 * then fills the form and taps start, and the tests check the room frame, the coin balance and the
 * backend's lottery lists, or check that nothing was sent.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.RawClient.waitFor;
import static com.zalveren.miaolive.ui.activity.CommunityJobsFTest.login;
import static com.zalveren.miaolive.ui.activity.CommunityJobsFTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.drawlottery.InteractionLotteryFragment;
import com.zalveren.multiwater.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


/** Job 69: the anchor (the app, idx 10001) creates a lottery in its room; a viewer (10002) sits there on a raw socket. */
@RunWith(RobolectricTestRunner.class)
public class CreateLotteryJobsTest {

    private Backend backend;
    private RawClient viewer;

    @BeforeClass
    public static void fresh() throws Exception {
        CommunityJobsFTest.reset(null);
    }

    @After
    public void stop() throws Exception {
        // The viewer's socket is closed before reset stops the backend it is connected to.
        if (viewer != null) viewer.close();
        CommunityJobsFTest.reset(backend);
    }

    /** The anchor logs in through the app with room lottery rights (data "lotteryRange" 1); the viewer enters its room. */
    private int anchorAndViewer() throws Exception {
        // registerCoin gives each new user 100 coins, the balance the tests count down from.
        backend = Backend.start("{\"registerCoin\":100,\"lotteryRange\":1}");
        // The app's user is registered first and is the anchor whose room the viewer enters.
        int anchorIdx = login(backend, "13800000091");
        register(backend, "13800000092", "Viewer");
        viewer = RawClient.login(backend.server.getSocketPort(), "13800000092", "secret1");
        viewer.enterRoom(anchorIdx);
        // The viewer counts as entered once it has received frame 20003.
        waitFor(() -> viewer.got(20003));
        // The app fills User from the backend after login, so the test waits for both the range
        // and the balance.
        waitFor(() -> User.get().getLotRange() == 1 && User.get().getCash() == 100);
        return anchorIdx;
    }

    /** Opens the screen as the room's "more" menu does (item 5), fills the form and the interaction tab, taps start. */
    private DrawLotteryActivity createOnInteractionTab(String chatContent) throws Exception {
        DrawLotteryActivity screen = Robolectric.buildActivity(DrawLotteryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawLotteryActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_lottery_name)).setText("Lucky draw");
        ((EditText) screen.findViewById(R.id.et_reward_amount)).setText("10");
        ((EditText) screen.findViewById(R.id.et_reward_count)).setText("3");
        // The tab layout's first child is its strip, and the strip's third child (index 2) is the
        // interaction tab.
        AppSteps.click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        // The pager scrolls to the tab as it draws; Robolectric draws no frames of its own.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing the whole window into an offscreen 480x800 bitmap is enough to run that pass and
        // attach the tab's fragment.
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        View tab = null;
        // The tab's view comes from whichever attached fragment is an InteractionLotteryFragment.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractionLotteryFragment) tab = f.getView();
        }
        ((EditText) tab.findViewById(R.id.et_chat_content)).setText(chatContent);
        ((EditText) tab.findViewById(R.id.et_duration)).setText("5");
        // The name, the amount 10 and the count 3 typed above are the values the tests look for
        // afterwards.
        AppSteps.click(tab.findViewById(R.id.btn_start));
        return screen;
    }

    /** Job 69: the lottery is held with the typed values, shown to the room as joined by its chat line, and its prizes are paid from the anchor's coins. */
    @Test
    public void interactionLotteryStartsInTheRoom() throws Exception {
        int anchorIdx = anchorAndViewer();
        DrawLotteryActivity screen = createOnInteractionTab("lucky");
        // Frame 20801 must reach the viewer with rewardAmount as the string "10", joinType 4 and
        // the chat line as content.
        waitFor(() -> viewer.frames.stream().anyMatch(f -> f.cmd == 20801 && f.text().contains("\"rewardAmount\":\"10\"")
                && f.text().contains("\"joinType\":4") && f.text().contains("\"content\":\"lucky\"")));
        // Prizes are paid up front: 10 coins × 3 prizes = 30, so the balance goes from 100 to 70.
        waitFor(() -> User.get().getCash() == 70);
        String rooms = backend.post("/Prize/GetDrawingPrizeRoom", "userIdx=" + anchorIdx);
        // The backend must list the lottery as drawing in the anchor's room with rewardCount kept
        // as the string "3", and by name among the anchor's own lotteries.
        assertTrue(rooms, rooms.contains("\"roomid\":" + anchorIdx) && rooms.contains("\"rewardCount\":\"3\""));
        String mine = backend.post("/Prize/PrizeManageList", "userIdx=" + anchorIdx);
        assertTrue(mine, mine.contains("Lucky draw"));
        waitFor(() -> "发起成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The app's check: a chat lottery without its chat line is refused before anything is sent. */
    @Test
    public void emptyChatContentIsRefused() throws Exception {
        int anchorIdx = anchorAndViewer();
        createOnInteractionTab("");
        // The check runs during the tap itself, so the refusal toast is already shown without
        // waiting.
        assertEquals("请填写公聊内容", ShadowToast.getTextOfLatestToast());
        // Gives a request sent in spite of the refusal time to reach the backend, before the test
        // asserts that no lottery was stored and no coins were taken.
        Thread.sleep(300);
        assertTrue(!backend.post("/Prize/PrizeManageList", "userIdx=" + anchorIdx).contains("Lucky draw")
                && User.get().getCash() == 100);
    }
}
