/*
 * Callback contract between a room and its host: every hook has an empty default, while
 * getCurrentUser, getState and getCount2 must be implemented.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.content.DialogInterface;

import com.zalveren.miaolive.model.RoomUser;

public interface RoomListener {

    default void onPause2() {
    }

    default void onResume2() {
    }

    default void onFinish2() {
    }

    default void onEvent2(int eventType, Object o) {
    }

    default void showDialog(String message, DialogInterface.OnClickListener listener) {
    }

    default void onClose() {
    }

    default void onTick2(int count) {
    }

    RoomUser getCurrentUser();

    int getState();

    int getCount2();

}
