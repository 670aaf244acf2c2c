/*
 * Mutable holder of a balance as a long; BaseSocket fills it from the first 4-byte int of command
 * 1011's body, widened to long.
 */
package com.zalveren.miaolive.model.event;

/**
 * The user's balance, sent after login and after a recharge.
 */
public class EventLoginCash {

    private long cash;

    public EventLoginCash() {
    }

    public EventLoginCash(long cash) {
        this.cash = cash;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }
}
