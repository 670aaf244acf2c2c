/*
 * Test helpers that drive the app the way a person would under Robolectric: clicking only views
 * that are really visible and drawn, reading list rows, logging in through the session manager and
 * opening a live room. Each step runs the main looper so the app's posted work happens, and login
 * and room entry poll with RawClient.waitFor until the app reaches the expected state, failing the
 * test otherwise.
 */
package com.zalveren.miaolive;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** For tests: the steps a user takes in the app that several job tests begin with. */
public final class AppSteps {

    private AppSteps() {
    }

    /**
     * A tap a second after the last one, past the app's fast-click guards, on a view a user can see:
     * shown, scrolled into its window, of a non-empty size, and drawing something (an image, a
     * background or a text, in it or in its children).
     */
    public static void click(View v) {
        // Scrolling the view into its window comes first, so the visibility check below judges the
        // position after any scroll.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // Runs the scroll and any layout it posted before the view is measured.
        ShadowLooper.idleMainLooper();
        assertTrue(name(v) + " is not shown on the screen", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && v.getGlobalVisibleRect(new Rect()));
        assertTrue(name(v) + " draws nothing", draws(v));
        // The clock moves forward before performClick so a guard comparing with the last click
        // time sees a one-second gap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        // Lets handlers posted by the click run before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    private static boolean draws(View v) {
        // A hidden or gone view draws nothing even if its children would, which also stops the
        // recursion there.
        if (v.getVisibility() != View.VISIBLE) return false;
        // && binds tighter than ||: a background, an ImageView with a drawable, or a TextView with
        // non-empty text each suffice; an empty TextView without a background does not.
        if (v.getBackground() != null || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (draws(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        try {
            // A view without an id, or with an id not in the resources, throws NotFoundException,
            // so the class name serves in the failure message.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return v.getClass().getSimpleName();
        }
    }

    /** The texts of a list's rows as laid out, by adapter position (a row not laid out is null). */
    public static java.util.List<String> rows(androidx.recyclerview.widget.RecyclerView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Needs an adapter to be set; rows outside the laid-out range stay null, so the list's
        // size always equals the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Assumes each row's itemView is itself a TextView; any other row view throws
            // ClassCastException.
            rows.add(row == null ? null : ((TextView) row.itemView).getText().toString());
        }
        return rows;
    }

    /** Logs the app in by phone and password as the login screen does, and waits for the socket's answer. */
    public static void logIn(String phone, String password, int idx) throws InterruptedException {
        // A bare Activity serves only as the host that UserSessionManager.attach takes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login(phone, password, 0);
        // Both the socket token and the user's idx must match, so state from an earlier login
        // cannot satisfy the wait.
        RawClient.waitFor(() -> !BaseSocket.getInstance().getToken().isEmpty() && User.get().getIdx() == idx);
    }

    /** Enters the anchor's room as a list does (RoomActivity.getIntent); gives its top layer once shown. */
    public static TopLayerFragment enterRoom(int anchorIdx) throws InterruptedException {
        Anchor a = new Anchor();
        // The room id and user idx are both the anchor's idx, the room LiveRoomTest's anchor opens
        // with 20001 and server id 1.
        a.setRoomId(anchorIdx);
        a.setServerId(1);
        a.setUserIdx(anchorIdx);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(RuntimeEnvironment.getApplication(), a)).setup().get();
        // Each link of the chain is checked because the dialog and its fragment appear only after
        // the activity's asynchronous setup; a non-null view means the fragment has created its
        // layout.
        RawClient.waitFor(() -> room.getLiveBraFragment().getMainDialog() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment().getView() != null);
        return room.getLiveBraFragment().getMainDialog().getTopLayerFragment();
    }
}
