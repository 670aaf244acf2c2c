// Stand-in for Agora's LiveTranscoding: the layout of a mixed CDN stream (see io.agora.rtc.RtcEngine:
// there is no Agora engine in this build).
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;

public class LiveTranscoding {

    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;
    public AgoraImage backgroundImage;
    public int userCount;

    private ArrayList<TranscodingUser> transcodingUsers = new ArrayList<>();

    /** Replaces the users placed on the stream. */
    public void setUsers(ArrayList<TranscodingUser> users) {
        transcodingUsers = users == null ? new ArrayList<>() : new ArrayList<>(users);
        userCount = transcodingUsers.size();
    }

    /** One user's video rectangle on the mixed stream. */
    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1f;
    }
}
