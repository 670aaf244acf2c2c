/*
 * Carries a notice text with its length, tied to a room and server id. roomId and serverId are
 * public fields set directly, while the length and text go through setters. noticeLength is stored
 * as given and is never checked against notice.length().
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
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
