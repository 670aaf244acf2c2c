/*
 * Implemented by a voice room. onUserJoined and onUserMuteChanged identify the user by the same
 * int uid, so a room can track who has joined and who is muted.
 */
package com.zalveren.agora.listener;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * What a voice room hears from its Agora side: the speakers' volumes, users joining and users
 * muting or unmuting their audio.
 */
public interface AudioVolumeListener {

    /** @param speakers the speakers reported in this round, never null */
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

    void onUserJoined(int uid);

    void onUserMuteChanged(int uid, boolean muted);
}
