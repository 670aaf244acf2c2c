/*
 * Callbacks a fragment can receive from AgoraEventHandler, all with empty defaults so an
 * implementer overrides only what it needs. The two-argument onUserJoined forwards to the
 * one-argument form, so overriding the two-argument form stops that forwarding.
 */
package com.zalveren.miaolive.ui.fragment.agora;

/**
 * What a room fragment hears from the Agora engine, through AgoraEventHandler. The empty
 * defaults are for fragments that do not care about that event.
 */
public interface AgoraEventListener {

    /**
     * The local user is in the channel, as uid.
     */
    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * Called by the default two-argument onUserJoined; override this form to ignore elapsed.
     */
    default void onUserJoined(int uid) {
    }

    /**
     * A remote user joined, elapsed ms after the local join. Passed on as onUserJoined(uid).
     */
    default void onUserJoined(int uid, int elapsed) {
        onUserJoined(uid);
    }

    /**
     * A remote user left; reason is Agora's (0 quit, 1 dropped, 2 became audience).
     */
    default void onUserOffline(int uid, int reason) {
    }

    /**
     * uid joined or left; num is the count of remote users now in the channel.
     */
    default void onRemoteUserChanged(int uid, int num) {
    }

    /**
     * One speaker's volume, 0 to 255, from the periodic volume report.
     */
    default void onAudioVolume(int uid, int volume) {
    }
}
