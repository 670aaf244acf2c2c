/*
 * Immutable one-flag event; the flag is fixed by the constructor and read through isNotifyLive,
 * with no setter.
 */
package com.zalveren.miaolive.model.event;

/**
 * Whether the user gets a notice when followed anchors go live, sent after login.
 */
public class EventLoginNotifyLive {

    private boolean notifyLive;

    public EventLoginNotifyLive(boolean notifyLive) {
        this.notifyLive = notifyLive;
    }

    public boolean isNotifyLive() {
        return notifyLive;
    }
}
