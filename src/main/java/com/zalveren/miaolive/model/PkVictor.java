/*
 * Carries a boolean status and a separate int state, a portrait and nickname, a long coin total,
 * and session and victor counts. It is Serializable, and status is read through getStatus rather
 * than an is-getter.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkVictor implements java.io.Serializable {

    private boolean status;
    private int state;
    private String portrait;
    private String nickName;
    private long nCoin;
    private int sessionCount;
    private int victorCount;

    public boolean getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickName() {
        return nickName;
    }

    public long getnCoin() {
        return nCoin;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getVictorCount() {
        return victorCount;
    }
}
