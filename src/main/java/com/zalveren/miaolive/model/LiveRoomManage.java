/*
 * Gathers the rooms tied to the user in one reply: a managed room and an own room, each a
 * LiveRoom, plus lists of multiplayer video rooms and voice rooms.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import java.util.ArrayList;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class LiveRoomManage {

    /**
     * Either LiveRoom is null when its key is absent, so having no such room shows as null rather
     * than as an empty object.
     */
    private LiveRoom myManageRoom;
    private LiveRoom myRoom;
    /**
     * The two lists are null, not empty, when their keys are missing, so callers must check before
     * iterating.
     */
    private ArrayList<MyMultiRoom> multiRoom;
    private ArrayList<MyVoiceRoom> voiceRoom;

    public LiveRoom getMyManageRoom() {
        return myManageRoom;
    }

    public void setMyManageRoom(LiveRoom myManageRoom) {
        this.myManageRoom = myManageRoom;
    }

    public LiveRoom getMyRoom() {
        return myRoom;
    }

    public void setMyRoom(LiveRoom myRoom) {
        this.myRoom = myRoom;
    }

    public ArrayList<MyMultiRoom> getMultiRoom() {
        return multiRoom;
    }

    public void setMultiRoom(ArrayList<MyMultiRoom> multiRoom) {
        this.multiRoom = multiRoom;
    }

    public ArrayList<MyVoiceRoom> getVoiceRoom() {
        return voiceRoom;
    }

    public void setVoiceRoom(ArrayList<MyVoiceRoom> voiceRoom) {
        this.voiceRoom = voiceRoom;
    }
}
