/*
 * Both methods are abstract, so the panel's host must handle both start and exit.
 */
package com.zalveren.miaolive.callback;

/**
 * The start-live panel's two actions: start (with the chosen share target, 0 for none, and whether
 * the location is shown) and exit.
 */
public interface LiveActionListener {

    void onStartLive(int shareIndex, boolean isLocalLive);

    void onExit();
}
