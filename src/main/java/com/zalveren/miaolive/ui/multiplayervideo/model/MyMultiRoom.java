package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class MyMultiRoom {

    private String roomPic;
    private String roomName;
    private int serverid;
    private int roomid;
    private int lead;
    private String countdown;
    private String roomNotice;

    public String getRoomPic() {
        return roomPic;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getServerid() {
        return serverid;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getLead() {
        return lead;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getRoomNotice() {
        return roomNotice;
    }
}
