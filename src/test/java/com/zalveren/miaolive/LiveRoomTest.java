/*
 * Base for live-room tests: start brings up the backend, registers an anchor and a viewer, has the
 * anchor open its room over a RawClient and logs the viewer into the app; enterRoom then walks the
 * viewer in. tearDown undoes this after each test.
 */
package com.zalveren.miaolive;

import com.google.gson.JsonObject;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;

import org.junit.After;

/**
 * For the live room's job tests: the anchor live on a raw socket of the backend stand-in, the viewer
 * logged in in the app.
 */
public abstract class LiveRoomTest {

    protected Backend backend;
    protected RawClient anchor;
    protected int anchorIdx;
    protected int viewerIdx;
    protected RoomActivity room;

    /** Starts the backend with data, registers both, opens the anchor's live room and logs the viewer in. */
    protected void start(JsonObject data) throws Exception {
        backend = Backend.start(data.toString());
        anchorIdx = backend.registerIdx("13800000001", "secret1", "Anchor");
        viewerIdx = backend.registerIdx("13800000002", "secret2", "Viewer");
        // The anchor opens its own room: 20001 with the room id equal to its idx and server id 1.
        anchor = RawClient.login(backend.server.getSocketPort(), "13800000001", "secret1");
        anchor.send(20001, RawClient.ints(anchorIdx, 1));
        AppSteps.logIn("13800000002", "secret2", viewerIdx);
        // Returns only after the anchor's client has received a 20003 frame.
        RawClient.waitFor(() -> anchor.got(20003));
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket logs out and stops before the anchor and the server close.
        BaseSocket.getInstance().exitLogin();
        BaseSocket.getInstance().stopServer();
        anchor.close();
        backend.stop();
    }

    /** Enters the anchor's room as a list does, until the anchor sees the viewer join. */
    protected TopLayerFragment enterRoom() throws Exception {
        TopLayerFragment top = AppSteps.enterRoom(anchorIdx);
        // Kept so subclasses can reach the activity hosting the top layer.
        room = (RoomActivity) top.getActivity();
        // Waits for a 20005 frame whose text holds the viewer's idx as a JSON field.
        RawClient.waitFor(() -> anchor.got(20005, "{\"idx\":" + viewerIdx));
        return top;
    }
}
