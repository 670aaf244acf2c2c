/*
 * Read-only ad record with getters only, so its fields get values only when an instance is built
 * by deserialisation; a fresh instance holds 0 in every int and null in every string.
 * Anchor(Advertisement) copies its ids into a hot-list row.
 */
package com.tg.base.model;

import java.io.Serializable;

/**
 * An ad placed in the hot list at position (1-based). A click opens roomid, else the game
 * gameid, else adLink. loopStatus of the first ad says whether the ads repeat every position
 * rows.
 */
public class Advertisement implements Serializable {
    private int id;
    private String adTitle;
    private String adContent;
    private String adType;
    private String adLink;
    private String smallPic;
    private int roomid;
    private int serverid;
    /**
     * useridx, roomid and serverid are the three ids Anchor.isLegal needs to be above 0 before the
     * ad's room can be entered.
     */
    private int useridx;
    private int gameid;
    private int position;
    private int loopStatus;

    public int getId() {
        return id;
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

    public String getAdLink() {
        return adLink;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getGameid() {
        return gameid;
    }

    public int getPosition() {
        return position;
    }

    public int getLoopStatus() {
        return loopStatus;
    }
}
