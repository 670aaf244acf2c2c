/*
 * Asynchronous counterpart to the host queries of IHostApi: each method sends one request and gets
 * its result through the AidlCallback it is given, not as a return value. Only extra and isLogin
 * also take a Context.
 */
package com.duowan.gamecenter.pluginlib.transport.api;

import android.content.Context;

import com.duowan.gamecenter.pluginlib.transport.ClientFacade;

/**
 * Requests the plugin side sends to the host; each answer comes back through its callback.
 */
public interface IClientFacadeApi {

    void TPAPPID(ClientFacade.AidlCallback back);

    void TPChannel(ClientFacade.AidlCallback back);

    void extra(Context context, ClientFacade.AidlCallback back);

    void getAsynToken(ClientFacade.AidlCallback back);

    void getPluginDir(ClientFacade.AidlCallback back);

    void getTPUid(ClientFacade.AidlCallback back);

    void getUserData(ClientFacade.AidlCallback back);

    void isLogin(Context context, ClientFacade.AidlCallback back);

    void pullUpLogin(ClientFacade.AidlCallback back);
}
