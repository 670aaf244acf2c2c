/*
 * Plain holder built in code with a function type, a dot flag and, for PK entries, pkState; all
 * fields are public and mutable.
 */
package com.zalveren.miaolive.model;

/**
 * An entry of the room function panel: its type and whether its red dot was seen.
 */
public class RoomFunctionInfo {

    public int type;
    public boolean isShowDot;
    public int pkState;

    /**
     * pkState stays 0 with this constructor.
     */
    public RoomFunctionInfo(int type, boolean isShowDot) {
        this.type = type;
        this.isShowDot = isShowDot;
    }

    /** pkState: 1 while a PK runs. */
    public RoomFunctionInfo(int type, boolean isShowDot, int pkState) {
        this.type = type;
        this.isShowDot = isShowDot;
        this.pkState = pkState;
    }
}
