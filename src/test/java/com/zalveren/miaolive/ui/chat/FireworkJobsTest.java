package com.zalveren.miaolive.ui.chat;

import static com.zalveren.miaolive.AppSteps.click;
import static com.zalveren.miaolive.RawClient.ints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.Backend;
import com.zalveren.miaolive.LiveRoomTest;
import com.zalveren.miaolive.RawClient;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.multiwater.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Fireworks: a viewer in the app, the anchor live on a raw socket of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FireworkJobsTest extends LiveRoomTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        RawClient.waitFor(done);
    }

    @Before
    public void setUp() throws Exception {
        JsonObject data = Backend.data();
        data.addProperty("registerCoin", 200);
        // The firework gift costs 100; half of it fills its box, grabbed in 2 shares after a 2 s countdown.
        data.add("gifts", JsonParser.parseString("[{\"giftId\":107,\"name\":\"Firework\",\"price\":100,\"unit\":\"\",\"giftType\":0,\"tabid\":1}]"));
        data.add("firework", JsonParser.parseString("{\"countdown\":2,\"boxSeconds\":60,\"boxPercent\":50,\"shares\":2}"));
        start(data);
    }

    /**
     * Depth-first search that is true when any shown TextView under v contains text; hidden views
     * are skipped, so labels that are not on screen do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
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

    /**
     * Measures and lays out v at 1080 by 1200 pixels, then returns false. Placed after || in a
     * waitFor condition, it forces another layout pass on each failed poll and keeps the wait
     * going until the real check holds.
     */
    private static boolean layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1200);
        return false;
    }

    /**
     * True only when the box view exists and is VISIBLE. A null getView() would throw, so call
     * this only after the room is entered.
     */
    private static boolean boxShown(TopLayerFragment top) {
        View box = top.getView().findViewById(R.id.rl_firework_box);
        return box != null && box.getVisibility() == View.VISIBLE;
    }

    /**
     * Job 59: the firework gift sent from the panel is paid, the room (the app and the anchor) sees
     * who lit it; when it goes off its box opens, and the anchor grabbing it is credited its share.
     */
    @Test
    public void fireworkFromThePanelShowsAndItsBoxPays() throws Exception {
        TopLayerFragment top = enterRoom();
        click(top.getView().findViewById(R.id.iv_gift));
        View tabs = top.getView().findViewById(R.id.gift_tab_view_pager);
        View grid = tabs.findViewById(R.id.viewPager);
        // The gift grid fills only after layout, so layOut is retried until a gift name view
        // exists.
        waitFor(() -> grid.findViewById(R.id.tv_gift_name) != null || layOut(tabs));
        // The tap goes to the name's parent, the grid cell, which selects the only configured
        // gift.
        click((View) grid.findViewById(R.id.tv_gift_name).getParent());
        click(top.getView().findViewById(R.id.btn_send));
        // Cash drops from 200 to 100 once the 100-coin gift is paid.
        waitFor(() -> anchor.got(40000) && User.get().getCash() == 100);
        assertTrue(anchor.last(40000).text().contains("\"fromName\":\"Viewer\""));
        waitFor(() -> find(top.getView()) != null && shows(find(top.getView()), "Viewer"));
        waitFor(() -> anchor.got(40003) && boxShown(top));
        // The box index is the fifth int of the anchor's latest 40003 message, and it is sent back
        // with 20952 to grab a share.
        int index = anchor.last(40003).intAt(4);
        anchor.send(20952, ints(index, 0));
        waitFor(() -> anchor.got(20952));
        // Half of the 100 price fills the box, which splits into 2 shares, so one share is 100 ×
        // 50% / 2 = 25.
        assertEquals(25, anchor.last(20952).intAt(4));
        // 225 is the same total the viewer reaches in the next test: 200 registration coins plus
        // one 25 share.
        waitFor(() -> anchor.got(1011) && anchor.last(1011).intAt(0) == 225);
    }

    /** Job 73: the viewer taps the box of the anchor's firework and is credited its share; the last share shuts the box. */
    @Test
    public void fireworkBoxTappedPaysTheViewer() throws Exception {
        TopLayerFragment top = enterRoom();
        anchor.send(20950, ints(anchorIdx, anchorIdx, -1, 0)); // the anchor lights one in its own room
        waitFor(() -> boxShown(top));
        click(top.getView().findViewById(R.id.rl_firework_box));
        // 200 registration coins plus one 25 share gives 225.
        waitFor(() -> User.get().getCash() == 225);
        // The anchor grabs the second and last share, which should shut the box.
        anchor.send(20952, ints(anchor.last(40003).intAt(4), 0));
        waitFor(() -> anchor.got(40006) && !boxShown(top));
        assertEquals(25, anchor.last(20952).intAt(4));
    }

    /**
     * Depth-first search that returns the first FireworkView under v, v included, or null if there
     * is none.
     */
    private static FireworkView find(View v) {
        if (v instanceof FireworkView) {
            return (FireworkView) v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                FireworkView f = find(((ViewGroup) v).getChildAt(k));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
