/*
 * Two host callbacks, onDispose and onReset, without arguments or results.
 */
package com.zalveren.miaolive.ui.multiplayervideo.listener;

public interface MultiplayerCallback {

    void onDispose();

    void onReset();
}
