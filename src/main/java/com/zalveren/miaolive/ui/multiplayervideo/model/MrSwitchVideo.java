/*
 * Pairs a seat position NIndex with a status code. Both are stored as given: NIndex has no range
 * check and status is not mapped to a boolean, so callers interpret the codes themselves.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class MrSwitchVideo {

    private int NIndex;
    private int status;

    public int getNIndex() {
        return NIndex;
    }

    public void setNIndex(int NIndex) {
        this.NIndex = NIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
