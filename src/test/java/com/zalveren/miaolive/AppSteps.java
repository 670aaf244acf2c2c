package com.zalveren.miaolive;

import android.app.Activity;
import android.view.View;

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

/** For tests: the steps a user takes in the app that several job tests begin with. */
public final class AppSteps {

    private AppSteps() {
    }

    /** A tap a second after the last one, past the app's fast-click guards. */
    public static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Logs the app in by phone and password as the login screen does, and waits for the socket's answer. */
    public static void logIn(String phone, String password, int idx) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.attach(host).login(phone, password, 0);
        RawClient.waitFor(() -> !BaseSocket.getInstance().getToken().isEmpty() && User.get().getIdx() == idx, 200);
    }

    /** Enters the anchor's room as a list does (RoomActivity.getIntent); gives its top layer once shown. */
    public static TopLayerFragment enterRoom(int anchorIdx) throws InterruptedException {
        Anchor a = new Anchor();
        a.setRoomId(anchorIdx);
        a.setServerId(1);
        a.setUserIdx(anchorIdx);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.getIntent(RuntimeEnvironment.getApplication(), a)).setup().get();
        RawClient.waitFor(() -> room.getLiveBraFragment().getMainDialog() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment() != null
                && room.getLiveBraFragment().getMainDialog().getTopLayerFragment().getView() != null, 200);
        return room.getLiveBraFragment().getMainDialog().getTopLayerFragment();
    }
}
