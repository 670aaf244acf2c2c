/*
 * Holds a SettingManagerActivity and forwards each failure with it to
 * SettingManagerActivity.onRequestError. It throws no checked exception.
 */
package com.zalveren.miaolive.ui.activity;

import com.tg.base.net.callback.OnError;

public final class SettingManagerErrorHandler implements OnError {
    public final SettingManagerActivity activity;


    public SettingManagerErrorHandler(SettingManagerActivity settingManagerActivity) {
        this.activity = settingManagerActivity;
    }

    @Override
    public final boolean onError(Throwable th) {
    return SettingManagerActivity.onRequestError(this.activity, th);
    }
}
