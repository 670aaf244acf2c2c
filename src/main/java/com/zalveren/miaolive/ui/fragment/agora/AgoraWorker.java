/*
 * Wraps one Agora RtcEngine for its owner. getRtcEngine creates it on first use with the stored
 * app id and the given handler, sets the live-broadcasting profile and volume reports, and every
 * other method goes through it. The worker records the single joined channel name, so joinChannel,
 * leaveChannel and release know what to leave before they rejoin or destroy. The methods that
 * touch the engine field or the channel field are synchronized, so creation and the channel name
 * stay consistent across threads. After release the worker is back in the state of a new one.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.content.Context;
import android.text.TextUtils;

import com.zalveren.miaolive.util.KvStore;

import io.agora.rtc.RtcEngine;

/**
 * Owns one fragment's Agora engine: created on first use with the handler, in live-broadcasting
 * mode, and joined to one channel at a time. The app id is a setting ("agora_app_id").
 */
public class AgoraWorker {

    /** Agora's channel profile for live broadcasting. */
    private static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    /** Agora's client roles. */
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    private final Context context;
    private final AgoraEventHandler eventHandler;
    private RtcEngine rtcEngine;
    private String channel;

    public AgoraWorker(Context context, AgoraEventHandler eventHandler) {
        // The application context is kept when there is one, so the engine does not hold on to an
        // activity; otherwise the given context is used as is.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.eventHandler = eventHandler;
    }

    public synchronized RtcEngine getRtcEngine() {
        if (rtcEngine == null) {
            // When the setting is missing, the empty app id is passed.
            rtcEngine = RtcEngine.create(context, KvStore.getString2("agora_app_id", ""), eventHandler);
            rtcEngine.setChannelProfile(CHANNEL_PROFILE_LIVE_BROADCASTING);
            // Volume reports every 300 ms feed the talking indicators.
            rtcEngine.enableAudioVolumeIndication(300, 3);
        }
        return rtcEngine;
    }

    /**
     * role is CLIENT_ROLE_BROADCASTER (sends audio/video) or CLIENT_ROLE_AUDIENCE (only receives).
     */
    public void configEngine(int role) {
        getRtcEngine().setClientRole(role);
    }

    /**
     * Joins channelName as uid; a channel still joined is left first.
     */
    public synchronized void joinChannel(String channelName, int uid) {
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        if (channel != null) {
            getRtcEngine().leaveChannel();
        }
        channel = channelName;
        // The token argument is null and the extra info is empty. The field is set before the
        // call, so a later leaveChannel or release knows which channel to leave.
        getRtcEngine().joinChannel(null, channelName, "", uid);
    }

    /**
     * Leaves channelName if it is the joined channel.
     */
    public synchronized void leaveChannel(String channelName) {
        // A null name, or a name other than the joined one, leaves nothing and keeps the field.
        if (channel != null && channel.equals(channelName)) {
            getRtcEngine().leaveChannel();
            channel = null;
        }
    }

    public synchronized String getChannel() {
        return channel;
    }

    /**
     * Leaves any channel and destroys the engine; the next getRtcEngine creates a new one.
     */
    public synchronized void release() {
        if (rtcEngine != null) {
            if (channel != null) {
                rtcEngine.leaveChannel();
                channel = null;
            }
            // destroy is called on the engine class, not the instance. The field is cleared
            // afterwards, so the next getRtcEngine builds a new engine.
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }
}
