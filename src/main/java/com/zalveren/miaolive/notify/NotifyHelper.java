/*
 * Keeps the debug Tester notification in step with login: after login it is shown only if the test
 * switch is on, and logout always removes it.
 */
package com.zalveren.miaolive.notify;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.debug.DebugNotifier;
import com.zalveren.miaolive.ui.debug.MiaoDebugFragment;

/**
 * 登录状态变化时更新常驻通知：登录后处于测试环境时显示 Tester 通知，退出登录时移除
 */
public class NotifyHelper {

    public static void onLogin() {
        DebugNotifier.updateNotification(MiaoDebugFragment.isOpenTest(), AppHolder.getInstance());
    }

    public static void onLogout() {
        DebugNotifier.updateNotification(false, AppHolder.getInstance());
    }
}
