/*
 * Immutable envelope pairing a command number with its parsed body; receivers switch on msgType
 * and cast msgContent, which is the raw byte array when BaseSocket has no model for the command.
 */
package com.zalveren.miaolive.model.event;

/**
 * A room message: msgType is the protocol number, msgContent the parsed body (a model, a
 * Parameter, an Integer, a list, or null when the type says it all).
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
