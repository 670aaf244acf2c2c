package com.zalveren.miaolive.listener;

/**
 * The broadcast screen's answers to its start-live panel: start (sharing first to the chosen
 * target, 0 for none) or leave.
 */
public interface LiveListener {

    void startShare(int operation, boolean isLocalLive);

    void onExit();
}
