/*
 * Shared stateless OnError callback that hands each network error to
 * ChatRoomBottomDF.isIgnorableError and returns that method's boolean unchanged.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import com.tg.base.net.callback.OnError;

/**
 * 将网络请求错误交给 ChatRoomBottomDF 处理
 */
public final class ChatRoomBottomDFOnError implements OnError {


	public static final ChatRoomBottomDFOnError INSTANCE = new ChatRoomBottomDFOnError();


	private ChatRoomBottomDFOnError() {
	}


	@Override
	public final boolean onError(Throwable throwable) throws Exception {
		return ChatRoomBottomDF.isIgnorableError(throwable);
	}
}
