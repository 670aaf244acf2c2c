package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.RoomUser;

import java.util.List;

/**
 * The voice room's notice and its seats in order (an empty RoomUser for a free seat).
 */
public class VoiceStreamInfo {

    public final String notice;
    public final List<RoomUser> anchorList;

    public VoiceStreamInfo(String notice, List<RoomUser> anchorList) {
        this.notice = notice;
        this.anchorList = anchorList;
    }
}
