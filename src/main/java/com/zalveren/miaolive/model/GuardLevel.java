/*
 * Holds a user's guardLevel and remainhours, keyed by useridx.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class GuardLevel {

    private int useridx;
    private int guardLevel;
    /**
     * remainhours is kept exactly as the JSON sends it. It is not converted to days or to a date,
     * and a missing key reads as 0.
     */
    private int remainhours;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getRemainhours() {
        return remainhours;
    }

    public void setRemainhours(int remainhours) {
        this.remainhours = remainhours;
    }
}
