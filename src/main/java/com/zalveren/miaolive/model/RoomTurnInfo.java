/*
 * Pairs a turn type with an optional lottery draw model for a rotating top-bar banner.
 */
package com.zalveren.miaolive.model;

/**
 * A banner of the room top bar that turns; type says which.
 */
public class RoomTurnInfo {

    private LotteryDrawModel model;
    private int type;

    /**
     * Only type is set here; model stays null until setModel is called.
     */
    public RoomTurnInfo(int type) {
        this.type = type;
    }

    public LotteryDrawModel getModel() {
        return model;
    }

    public void setModel(LotteryDrawModel model) {
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
