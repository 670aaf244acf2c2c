/*
 * Bridges LiveActionListener to the broadcast screen: onStartLive is defaulted to startShare with
 * the same two arguments, so implementers supply only startShare and onExit.
 */
package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.callback.LiveActionListener;

/**
 * The broadcast screen's answers to its start-live panel: start (sharing first to the chosen
 * target, 0 for none) or leave.
 */
public interface LiveListener extends LiveActionListener {

    void startShare(int operation, boolean isLocalLive);

    /** The panel's start tap is the broadcast screen's startShare. */
    @Override
    default void onStartLive(int shareIndex, boolean isLocalLive) {
        startShare(shareIndex, isLocalLive);
    }

    void onExit();
}
