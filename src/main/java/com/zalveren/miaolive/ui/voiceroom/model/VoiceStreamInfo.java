/*
 * Only stores the two values. notice is final, and the given list reference goes straight into the
 * inherited anchorList field, so later changes to that list show through.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;

import java.util.List;

/**
 * The voice room's notice and its seats in order (an empty RoomUser for a free seat). The seats
 * sit in ChatVideoInfo's anchorList, so the room applies them through initAnchorList.
 */
public class VoiceStreamInfo extends ChatVideoInfo {

    public final String notice;

    public VoiceStreamInfo(String notice, List<RoomUser> anchorList) {
        this.notice = notice;
        this.anchorList = anchorList;
    }
}
