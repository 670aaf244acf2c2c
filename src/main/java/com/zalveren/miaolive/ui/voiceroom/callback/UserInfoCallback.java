package com.zalveren.miaolive.ui.voiceroom.callback;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Receives a room user and an int type, both chosen by the caller.
 */
public interface UserInfoCallback {
    /**
     * 用户信息回调.
     *
     * @param user 用户数据
     * @param type 类型
     */
    void callUserInfo(RoomUser user, int type);
}
