/*
 * Plain holder with public fields and no logic. anchorList starts as an empty ArrayList, so
 * readers can iterate it without a null check unless something assigns null.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The stream settings of a multiplayer video room (frame rate, bitrate, voice channel) and its
 * seats in order, as the room applies them on entering.
 */
public class ChatVideoInfo {

    public int frame;
    public int bitrate;
    public String channel;
    public List<RoomUser> anchorList = new ArrayList<>();
}
