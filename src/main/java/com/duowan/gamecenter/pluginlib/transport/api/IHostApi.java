/*
 * Synchronous host-side answers, each computed from a Context; only getAsynToken is asynchronous
 * and reports through onGetTokenListener.
 */
package com.duowan.gamecenter.pluginlib.transport.api;

import android.content.Context;

/**
 * What the host app answers to the game plugin: where plugins live, who is signed in, and the
 * host's channel, app id and extra data.
 */
public interface IHostApi {

    String getPluginDir(Context context);

    long getTPUid(Context context);

    String getUserData(Context context);

    /**
     * Opens the host's login; returns what the plugin is told back.
     */
    String pullUpLogin(Context context);

    boolean isLogin(Context context);

    int TPChannel(Context context);

    String extra(Context context);

    int TPAppId(Context context);

    /**
     * Returns nothing; the result arrives later through the listener's success or failure method.
     */
    void getAsynToken(Context context, onGetTokenListener listener);
}
