/*
 * Carries two countdowns for one user, NCountdown and NShowCountdown, keyed by NUseridx. They are
 * stored independently, so nothing keeps one at or below the other. The setters take any int, and
 * unset values stay 0.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

/**
 * A socket message of the multiplayer room; ModelParseUtil fills it from the message bytes.
 */
public class TgMrUserCountdown {

    private int NUseridx;
    private int NCountdown;
    private int NShowCountdown;

    public int getNUseridx() {
        return NUseridx;
    }

    public void setNUseridx(int NUseridx) {
        this.NUseridx = NUseridx;
    }

    public int getNCountdown() {
        return NCountdown;
    }

    public void setNCountdown(int NCountdown) {
        this.NCountdown = NCountdown;
    }

    public int getNShowCountdown() {
        return NShowCountdown;
    }

    public void setNShowCountdown(int NShowCountdown) {
        this.NShowCountdown = NShowCountdown;
    }
}
