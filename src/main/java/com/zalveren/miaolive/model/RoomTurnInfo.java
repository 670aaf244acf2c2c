package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class RoomTurnInfo {

    private LotteryDrawModel model;
    private int type;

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
