package com.zalveren.miaolive.model.prop;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PropManager {

    private boolean update;

    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
