package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.callback.LiveActionListener;

/**
 * The live page's side of the start-live panel: starting goes through startShare, which first
 * shares to the chosen target (operation) and then starts the stream.
 */
public interface LiveListener extends LiveActionListener {

    void startShare(int operation, boolean isLocalLive);

    @Override
    default void onStartLive(int shareIndex, boolean isLocalLive) {
        startShare(shareIndex, isLocalLive);
    }
}
