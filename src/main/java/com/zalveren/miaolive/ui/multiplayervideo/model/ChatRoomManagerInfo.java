package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChatRoomManagerInfo {

    private int useridx;
    private String nickName;
    private String photo;

    public int getUseridx() {
        return useridx;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }
}
