/*
 * Holds a game version number and whether it is shown; it is read-only after loading.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class Game {

    private int gameVersion;
    private boolean show;

    public int getGameVersion() {
        return gameVersion;
    }

    public boolean isShow() {
        return show;
    }
}
