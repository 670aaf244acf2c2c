/*
 * Checks the lottery screens against a backend seeded with lotteries through its start data. The
 * tests cover the list of ongoing lotteries, the user's own lotteries and their detail page,
 * claiming a won prize and finding it in the record, and tapping a room lottery whose anchor is
 * offline. Each test logs the app's user in before it registers the anchor, and the seeds' owner
 * and winner idx values rely on that order. Each next screen is built directly from the intent the
 * previous screen started.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.RawClient.waitFor;
import static com.zalveren.miaolive.ui.activity.CommunityJobsFTest.login;
import static com.zalveren.miaolive.ui.activity.CommunityJobsFTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppSteps;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.databinding.LotteryCenterItemBinding;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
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

/** Group F (community): lotteries: browsing, managing mine, claiming prizes. Me is idx 10001, the anchor 10002. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsFTest {

    /**
     * Set by each test; post uses it, and after the test it is handed to reset.
     */
    private Backend backend;

    @BeforeClass
    public static void fresh() throws Exception {
        CommunityJobsFTest.reset(null);
    }

    @After
    public void stop() throws Exception {
        CommunityJobsFTest.reset(backend);
    }

    /**
     * An explicit intent that opens the given screen of the app.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Backend.post for use inside polling conditions: any failure is rethrown as an
     * AssertionError, which fails the test.
     */
    private String post(String path, String form) {
        try {
            return backend.post(path, form);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ongoingLotteriesListStationAndRooms() throws Exception {
        // Three lotteries of the anchor: a fully described one with range 2 named Site draw, and
        // two with range 1, the second of which has duration 0.
        backend = Backend.start("{\"lotteries\":[{\"ownerIdx\":10002,\"range\":2,\"rewardType\":1,\"rewardAmount\":50,"
                + "\"rewardCount\":2,\"condition\":1,\"chatContent\":\"hi\",\"name\":\"Site draw\",\"duration\":600},"
                + "{\"ownerIdx\":10002,\"range\":1,\"rewardCount\":3,\"duration\":600},{\"ownerIdx\":10002,\"range\":1,\"duration\":0}]}");
        login(backend, "13800000011");
        register(backend, "13800000012", "Anchor");
        LotteryListActivity list = Robolectric.buildActivity(LotteryListActivity.class, intent(LotteryListActivity.class)).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        // Two range-1 lotteries were seeded but only one row is expected, so the one with duration
        // 0 must not be listed. The range-2 lottery's name appears in tv_lottery_name instead.
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        TextView name = list.findViewById(R.id.tv_lottery_name);
        waitFor(() -> "Site draw".equals(name.getText().toString()));
    }

    @Test
    public void myLotteriesListAndOpenDetail() throws Exception {
        // Of the two lotteries, only "Mine" is owned by the app's user, idx 10001.
        backend = Backend.start("{\"lotteries\":[{\"ownerIdx\":10001,\"range\":1,\"name\":\"Mine\",\"duration\":600},"
                + "{\"ownerIdx\":10002,\"range\":1,\"name\":\"Theirs\",\"duration\":600}]}");
        login(backend, "13800000021");
        register(backend, "13800000022", "Anchor");
        MyLotteryManagerActivity manager = Robolectric.buildActivity(MyLotteryManagerActivity.class,
                intent(MyLotteryManagerActivity.class)).setup().get();
        RecyclerView rv = manager.findViewById(R.id.recyclerView);
        // The adapter may be set only after loading, so the poll checks it for null first.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        AppSteps.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(LotteryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The owned lottery, seeded first, must reach the detail page as the string id "1".
        assertEquals("1", next.getStringExtra("id"));
        LotteryDetailActivity detail = Robolectric.buildActivity(LotteryDetailActivity.class, next).setup().get();
        // The detail activity's first fragment must have a shown view.
        assertTrue(detail.getSupportFragmentManager().getFragments().get(0).requireView().isShown());
    }

    /** The list's first row, once the list holds one and has laid it out as frames pass. */
    private static View firstRow(RecyclerView list) throws InterruptedException {
        // Each poll advances the main looper by 50 ms so RecyclerView can lay out rows and data
        // binding can attach. A row counts only once its binding exists, because callers cast that
        // binding.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                    && DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void claimAPrizeThenSeeItInTheRecord() throws Exception {
        // One finished lottery (duration 0) whose single prize of 30 coins is won by the app's
        // user.
        backend = Backend.start("{\"lotteries\":[{\"ownerIdx\":10002,\"range\":1,\"rewardType\":1,\"rewardAmount\":30,"
                + "\"rewardCount\":1,\"duration\":0,\"winners\":[10001]}]}");
        int me = login(backend, "13800000031");
        register(backend, "13800000032", "Anchor");
        LotteryCenterActivity center = Robolectric.buildActivity(LotteryCenterActivity.class,
                intent(LotteryCenterActivity.class)).setup().get();
        RecyclerView rv = center.findViewById(R.id.recycler_view);
        // the list lays out its row as frames pass
        AppSteps.click(((LotteryCenterItemBinding) DataBindingUtil.getBinding(firstRow(rv))).clickableText);
        // After the claim tap, the award record must carry code 106.
        waitFor(() -> post("/Prize/GetAwardRecord", "userIdx=" + me).contains("\"code\":106"));
        // the centre drops the claimed prize
        waitFor(() -> rv.getAdapter().getItemCount() == 0);

        // The record screen is opened from the centre's options menu item.
        shadowOf(center).clickMenuItem(R.id.record);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(LotteryRecordActivity.class.getName(), next.getComponent().getClassName());
        LotteryRecordActivity record = Robolectric.buildActivity(LotteryRecordActivity.class, next).setup().get();
        RecyclerView records = record.findViewById(R.id.recycler_view);
        // firstRow waits until the record list holds exactly one row.
        assertTrue(firstRow(records).isShown());
        // The backend's prize record must report Status 1 for the claimed prize.
        assertTrue(post("/Prize/GetPrizeRecord", "userIdx=" + me).contains("\"Status\":1"));
    }

    /** Job 71: a room lottery's row, tapped while its anchor is offline, says the anchor is offline. */
    @Test
    public void offlineAnchorsRoomLotteryTellsItIsOffline() throws Exception {
        // A room lottery owned by 10002, who is registered below but never logs in.
        backend = Backend.start("{\"lotteries\":[{\"ownerIdx\":10002,\"range\":1,\"rewardCount\":3,\"duration\":600}]}");
        login(backend, "13800000031");
        register(backend, "13800000032", "Anchor");
        LotteryListActivity list = Robolectric.buildActivity(LotteryListActivity.class, intent(LotteryListActivity.class)).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        // The poll also waits for the row's view holder, because the click needs a laid-out row.
        waitFor(() -> rooms.getAdapter().getItemCount() == 1 && rooms.findViewHolderForAdapterPosition(0) != null);
        AppSteps.click(rooms.findViewHolderForAdapterPosition(0).itemView);
        // The tap must produce the offline toast text.
        waitFor(() -> "主播已下线，无法进入房间".equals(ShadowToast.getTextOfLatestToast()));
    }
}
