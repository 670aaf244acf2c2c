/*
 * Forwards request errors to BaseMainRoomFragment.onRequestError for the fragment given at
 * construction, returning that method's boolean result unchanged to the OnError caller.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import com.tg.base.net.callback.OnError;

public final class RoomErrorHandler implements OnError {

    public final BaseMainRoomFragment fragment;

    public RoomErrorHandler(BaseMainRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(Throwable error) {
        return BaseMainRoomFragment.onRequestError(fragment, error);
    }
}
