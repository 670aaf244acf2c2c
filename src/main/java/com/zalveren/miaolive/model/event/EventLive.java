package com.zalveren.miaolive.model.event;

/**
 * A live room control action (action), with its on/off switch where it has one.
 */
public class EventLive {

    private boolean showRoomEffects;
    private int action;
    private boolean switchLight;

    public EventLive(int action) {
        this.action = action;
    }

    public EventLive(int action, boolean switchLight) {
        this.action = action;
        this.switchLight = switchLight;
    }

    public boolean isShowRoomEffects() {
        return showRoomEffects;
    }

    public void setShowRoomEffects(boolean showRoomEffects) {
        this.showRoomEffects = showRoomEffects;
    }

    public int getAction() {
        return action;
    }

    public boolean isSwitchLight() {
        return switchLight;
    }
}
