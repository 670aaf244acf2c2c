/*
 * Presents RoomFunctionMoreDialogFragment.onCheckRoomError as a shared OnError object. Since it
 * keeps no state, the one INSTANCE can serve every call, returning the handler's boolean.
 */
package com.zalveren.miaolive.ui.fragment;

import com.tg.base.net.callback.OnError;

public final class RoomFunctionMoreDialogFragmentErrorPredicate implements OnError {
    public static final RoomFunctionMoreDialogFragmentErrorPredicate INSTANCE = new RoomFunctionMoreDialogFragmentErrorPredicate();

    private RoomFunctionMoreDialogFragmentErrorPredicate() {
    }

    @Override
    public final boolean onError(Throwable e) {
        return RoomFunctionMoreDialogFragment.onCheckRoomError(e);
    }
}
