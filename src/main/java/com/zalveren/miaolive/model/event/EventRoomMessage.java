package com.zalveren.miaolive.model.event;

/**
 * A room socket message: its protocol number and the decoded body.
 */
public class EventRoomMessage {

    private int msgType;
    private Object msgContent;

    public EventRoomMessage(int msgType, Object msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
