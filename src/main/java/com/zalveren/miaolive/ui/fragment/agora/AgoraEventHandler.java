/*
 * Passes one engine handler's events on to many listeners while tracking which remote uids are in
 * the channel. The listener list is copy-on-write, so listeners can be added or removed while an
 * event is being delivered. The uid set is guarded by this object's lock, which is held only for
 * each update and released before any listener runs. A successful local join clears the set, and
 * each remote join or leave updates it and reports the new count.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one handler given to the engine. It keeps the set of remote users in the channel and passes
 * every event on to the fragments registered with addEventHandler. Engine callbacks come on the
 * engine's thread; listeners post to the UI thread themselves.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler {

    private final List<AgoraEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> remoteUsers = new HashSet<>();

    public void addEventHandler(AgoraEventListener listener) {
        // Null and repeated listeners are ignored, so each listener hears every event only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventHandler(AgoraEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<Integer> getRemoteUsers() {
        // Returns a copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(remoteUsers);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        synchronized (this) {
            remoteUsers.clear();
        }
        for (AgoraEventListener listener : listeners) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        int num;
        synchronized (this) {
            remoteUsers.add(uid);
            // The count is taken inside the lock so it matches this update; for example, the
            // second remote join gives num 2. A repeated join by the same uid leaves num
            // unchanged.
            num = remoteUsers.size();
        }
        for (AgoraEventListener listener : listeners) {
            listener.onUserJoined(uid, elapsed);
            listener.onRemoteUserChanged(uid, num);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        int num;
        synchronized (this) {
            // Removing a uid that is not in the set leaves the count as it was, and that count is
            // still reported.
            remoteUsers.remove(uid);
            num = remoteUsers.size();
        }
        for (AgoraEventListener listener : listeners) {
            listener.onUserOffline(uid, reason);
            listener.onRemoteUserChanged(uid, num);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers == null) {
            return;
        }
        // Each listener receives one onAudioVolume call per speaker, in the order of the report.
        for (AgoraEventListener listener : listeners) {
            for (AudioVolumeInfo info : speakers) {
                listener.onAudioVolume(info.uid, info.volume);
            }
        }
    }
}
