package com.tg.base.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Advertisement implements java.io.Serializable {

    private int id;
    private int roomid;
    private int gameid;
    private String adLink;
    private int loopStatus;
    private int position;
    private String smallPic;
    private String adTitle;
    private String adContent;
    private String adType;

    public int getId() {
        return id;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getGameid() {
        return gameid;
    }

    public String getAdLink() {
        return adLink;
    }

    public int getLoopStatus() {
        return loopStatus;
    }

    public int getPosition() {
        return position;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getAdType() {
        return adType;
    }
}
