package com.zalveren.miaolive.ui.chat;

import static com.zalveren.miaolive.AppSteps.click;
import static com.zalveren.miaolive.RawClient.fixed;
import static com.zalveren.miaolive.RawClient.ints;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.LiveRoomTest;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BlessingBagFailDF;
import com.zalveren.miaolive.ui.fragment.BlessingBagSuccessDF;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBanner;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.RoomBlessingBagView;
import com.zalveren.multiwater.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Chat extras, gift extras and blessing bags: a viewer in the app, the anchor live on a raw socket of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftExtrasJobsTest extends LiveRoomTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        RawClient.waitFor(done);
    }

    @Before
    public void setUp() throws Exception {
        JsonObject data = Backend.data();
        data.addProperty("registerCoin", 100);
        // The room barrage costs 5 coins (live setting 10); a blessing bag fills with 10 coins and pays them out.
        data.add("appConfig", JsonParser.parseString("{\"liveConfig\":[{\"id\":10,\"data\":\"5\"}]}"));
        data.add("blessingBag", JsonParser.parseString("{\"coins\":10,\"cash\":10,\"shares\":1}"));
        start(data);
    }

    /**
     * Depth-first search that returns the first view under v, v included, that is an instance of
     * type, or null when none is.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                T t = find(((ViewGroup) v).getChildAt(k), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Job 57: with the barrage switch on, the line goes out as a paid barrage that the room receives. */
    @Test
    public void barrageIsPaidAndReachesTheRoom() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_public_talk));
        // Turns the barrage switch on before typing, so the line goes out as a barrage rather than
        // a plain message.
        click(top.getView().findViewById(R.id.ss_switch));
        ((EditText) top.getView().findViewById(R.id.edit_input)).setText("flying words");
        click(top.getView().findViewById(R.id.bt_send));
        // 100 registration coins minus the 5-coin barrage leaves 95.
        waitFor(() -> anchor.got(20039, "flying words") && User.get().getCash() == 95);
        // The line must arrive only as a barrage; nothing may be received under 20007.
        assertTrue(!anchor.got(20007));
    }

    /** Job 73: a gift fills the anchor's blessing bag; under grade 3 the bag is refused, from grade 3 it pays its coins. */
    @Test
    public void fullBlessingBagIsGrabbedFromTheRoom() throws Exception {
        TopLayerFragment top = enterRoom();
        anchor.send(20700, ints(anchorIdx, 2, 1, 0, 0, 0)); // the anchor sends itself a heart (10 coins): the bag is full
        // Waits for the anchor to receive 20920 before looking for the bag view in the room.
        waitFor(() -> anchor.got(20920));
        waitFor(() -> find(top.getView(), RoomBlessingBagView.class) != null);
        RoomBlessingBagView bag = find(top.getView(), RoomBlessingBagView.class);
        // This first tap comes before grade 3, so the fail dialog is expected on the room
        // activity's fragment manager.
        click(bag);
        waitFor(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BlessingBagFailDF));
        User.get().setGradeLevel(3); // as a level-up would set it
        // This second tap comes at grade 3, so the success dialog should appear among the top
        // layer's child fragments. The bag's 10 cash is credited: 100 + 10 = 110.
        click(bag);
        waitFor(() -> top.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BlessingBagSuccessDF)
                && User.get().getCash() == 110);
    }

    /** Job 68: the anchor starts a message lottery; the viewer joins it from the banner and sees the draw with its own name. */
    @Test
    public void lotteryJoinedFromTheBannerIsDrawn() throws Exception {
        TopLayerFragment top = enterRoom();
        // 90001: in the room, 1 prize of 5 coins, joined by sending "lucky", drawn after 12 s.
        anchor.send(90001, ints(1, anchorIdx, anchorIdx, 0, 1, 1, 0, 1, 5, 0, 0, 0, 0, 12), fixed("Room draw", 64),
                fixed("lucky", 64), ints(0));
        LotteryBanner banner = top.getView().findViewById(R.id.lottery_banner);
        // The banner's text child may exist only after a layout pass, which layOut forces at 1080
        // by 300 on each failed poll.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && (find(banner, android.widget.TextView.class) != null || layOut(banner)));
        click(find(banner, android.widget.TextView.class));
        // The join dialog counts as shown either by its tag or by an attached instance that
        // already has a view, because the click below needs that view.
        waitFor(() -> top.getChildFragmentManager().findFragmentByTag(JoinLotteryDialogFragment.class.getSimpleName()) != null
                || top.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof JoinLotteryDialogFragment && f.getView() != null));
        JoinLotteryDialogFragment join = (JoinLotteryDialogFragment) top.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JoinLotteryDialogFragment).findFirst().get();
        click(join.getView().findViewById(R.id.join));
        // Joining sends the viewer's idx to the anchor under 20802 and disables the join button,
        // which blocks a second entry.
        waitFor(() -> anchor.got(20802, "\"idx\":" + viewerIdx) && !join.getView().findViewById(R.id.join).isEnabled());
        // The draw result that reaches the anchor under 20803 must carry the viewer's name.
        RawClient.waitFor(() -> anchor.got(20803, "Viewer"));
        waitFor(() -> top.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.zalveren.miaolive.ui.fragment.lottery.DrawLotteryDialogFragment));
    }

    /**
     * Forces a 1080 by 300 layout on v and returns false, so inside an || condition it keeps the
     * wait polling while children are laid out.
     */
    private static boolean layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 300);
        return false;
    }
}
