// Stand-in for Agora's RtcEngine (live video and voice SDK). This build has no Agora engine or
// camera: the engine keeps the profile, role, mute states, sources, renderers and CDN streams it is
// given, for the channel it would join, and sends nothing; no event is raised on its handler.
package io.agora.rtc;

import android.content.Context;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {

    /** Agora's success code. */
    private static final int ERR_OK = 0;
    /** Agora's "not initialized / refused" code, returned when no channel is joined. */
    private static final int ERR_REFUSED = -5;

    private final IRtcEngineEventHandler handler;
    private final String appId;

    private int videoWidth;
    private int videoHeight;
    private int frameRate;
    private int bitrate;

    private int channelProfile;
    private int clientRole;
    private boolean videoEnabled;
    private String channel;
    private int uid;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Map<Integer, IVideoSink> remoteRenderers = new HashMap<>();
    private final Set<String> publishUrls = new HashSet<>();
    private IVideoSource videoSource;
    private LiveTranscoding transcoding;
    private int volumeInterval;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    /**
     * Only builds a new engine and ignores the context, so it never fails; Agora's create loads
     * the native engine and throws when it cannot.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(appId, handler);
    }

    /**
     * Does nothing in this stub; Agora's destroy releases the engine, and it must be created again
     * before use.
     */
    public static synchronized void destroy() {
    }

    public int setVideoProfile(int width, int height, int frameRate, int bitrate) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        return ERR_OK;
    }

    public int setChannelProfile(int profile) {
        this.channelProfile = profile;
        return ERR_OK;
    }

    public int setClientRole(int role) {
        this.clientRole = role;
        return ERR_OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        return ERR_OK;
    }

    public int disableVideo() {
        videoEnabled = false;
        return ERR_OK;
    }

    /**
     * The smooth argument is ignored and no volume report is ever raised; in Agora a positive
     * interval makes onAudioVolumeIndication fire at that interval, in milliseconds.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        this.volumeInterval = interval;
        return ERR_OK;
    }

    /**
     * The token is not checked and onJoinChannelSuccess never follows; Agora joins asynchronously
     * and reports success or failure on the handler.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        this.channel = channelName;
        this.uid = optionalUid;
        return ERR_OK;
    }

    public int leaveChannel() {
        channel = null;
        remoteRenderers.clear();
        return ERR_OK;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return ERR_OK;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteAudio.add(uid);
        } else {
            mutedRemoteAudio.remove(uid);
        }
        return ERR_OK;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return ERR_OK;
    }

    public int setVideoSource(IVideoSource source) {
        this.videoSource = source;
        return ERR_OK;
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink render) {
        if (render == null) {
            remoteRenderers.remove(uid);
        } else {
            remoteRenderers.put(uid, render);
        }
        return ERR_OK;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        this.transcoding = transcoding;
        return ERR_OK;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (channel == null || url == null) {
            return ERR_REFUSED;
        }
        publishUrls.add(url);
        return ERR_OK;
    }

    public int removePublishStreamUrl(String url) {
        publishUrls.remove(url);
        return ERR_OK;
    }
}
