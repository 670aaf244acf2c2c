package com.zalveren.miaolive.model.event;

/**
 * The user's balance, sent after login and after a recharge.
 */
public class EventLoginCash {

    private int cash;

    public EventLoginCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }
}
