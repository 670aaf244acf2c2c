package com.zalveren.miaolive.model.event;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class EventLive {

    private boolean showRoomEffects;
    private String action;
    private boolean switchLight;

    public boolean isShowRoomEffects() {
        return showRoomEffects;
    }

    public void setShowRoomEffects(boolean showRoomEffects) {
        this.showRoomEffects = showRoomEffects;
    }

    public String getAction() {
        return action;
    }

    public boolean isSwitchLight() {
        return switchLight;
    }
}
