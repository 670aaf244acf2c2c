/*
 * Immutable carrier of one tip text, fixed by the constructor; a null tip is stored as given.
 */
package com.zalveren.miaolive.model.event;

/**
 * A task needs a bound phone (or the official account); messageTip says what to do.
 */
public class EventBindPhone {

    private String messageTip;

    public EventBindPhone(String messageTip) {
        this.messageTip = messageTip;
    }

    public String getMessageTip() {
        return messageTip;
    }
}
