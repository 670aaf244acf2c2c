/*
 * Event carrying only a login type; the no-argument constructor leaves loginType at its int
 * default 0.
 */
package com.zalveren.miaolive.model.event;

/**
 * Asks a tourist to log in before going on; loginType is passed to the login tip.
 */
public class AccountBind {

    private int loginType;

    public AccountBind() {
    }

    public AccountBind(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
