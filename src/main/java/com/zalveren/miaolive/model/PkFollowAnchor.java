/*
 * Identifies an anchor by user idx, room id and server id, with a name and small picture for
 * display; all fields are read-only after parsing.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkFollowAnchor {

    private int userIdx;
    private int roomId;
    private String anchorName;
    private String smallPic;
    private int serverId;

    public int getUserIdx() {
        return userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getServerId() {
        return serverId;
    }
}
