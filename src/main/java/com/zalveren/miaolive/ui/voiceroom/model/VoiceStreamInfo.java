package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.RoomUser;
import java.util.List;

/**
 * The stream of a voice room and the users on its seats.
 */
public class VoiceStreamInfo {

    public List<RoomUser> anchorList;
    private String streamUrl;

    public VoiceStreamInfo(String streamUrl, List<RoomUser> anchorList) {
        this.streamUrl = streamUrl;
        this.anchorList = anchorList;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
