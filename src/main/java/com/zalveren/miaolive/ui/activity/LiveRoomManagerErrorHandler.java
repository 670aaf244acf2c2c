/*
 * Stateless error callback that passes each request error to the static
 * LiveRoomManagerActivity.onRequestError and returns its result. It holds no activity, so the
 * single INSTANCE built at class load is all that is needed.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class LiveRoomManagerErrorHandler implements OnError {
    public static final LiveRoomManagerErrorHandler INSTANCE;

    static {
        LiveRoomManagerErrorHandler liveRoomManagerErrorHandler = new LiveRoomManagerErrorHandler();
        INSTANCE = liveRoomManagerErrorHandler;
    }

    private LiveRoomManagerErrorHandler() {
    }

    @Override
    public final boolean onError(Throwable th) throws Exception {
      return LiveRoomManagerActivity.onRequestError(th);
    }
}
