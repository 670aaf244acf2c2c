/*
 * Panel control event: action picks the control, and only the two-argument constructor sets
 * switchLight, so events built with the one-argument form report false. showRoomEffects is the
 * only field with a setter, so it is the only value changed after construction.
 */
package com.zalveren.miaolive.model.event;

/**
 * A control of the live anchor's panel: 272 switches the camera, 273 turns the sound on or off
 * and 274 the light (switchLight is the new state), 275 shows or hides the room effects.
 */
public class EventLive {

    private int action;
    private boolean switchLight;
    private boolean showRoomEffects;

    public EventLive(int action) {
        this.action = action;
    }

    public EventLive(int action, boolean switchLight) {
        this.action = action;
        this.switchLight = switchLight;
    }

    public int getAction() {
        return action;
    }

    public boolean isSwitchLight() {
        return switchLight;
    }

    public boolean isShowRoomEffects() {
        return showRoomEffects;
    }

    public void setShowRoomEffects(boolean showRoomEffects) {
        this.showRoomEffects = showRoomEffects;
    }
}
