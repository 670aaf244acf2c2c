package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class ChatRoomNotice {

    public int roomId;
    public int serverId;
    private int noticeLength;
    private String notice;

    public int getNoticeLength() {
        return noticeLength;
    }

    public void setNoticeLength(int noticeLength) {
        this.noticeLength = noticeLength;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
