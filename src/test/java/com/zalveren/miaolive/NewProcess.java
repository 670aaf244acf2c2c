/*
 * Robolectric plugin that, before each test's Application is created, resets static state the app
 * keeps: it stops the socket server of the previous BaseSocket, then writes null, false or 0 into
 * named static fields by reflection. Any field that is missing makes setup fail, so the list has
 * to follow the app's classes.
 */
package com.zalveren.miaolive;

import com.zalveren.miaolive.manager.UserSessionManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric runs every test in one process, where Android starts the app in a new one: before
 * each test's Application is created, drop what the previous one kept for the process (the locked RxJava plugins, the user, the login, the socket, the stores and the last clicks' times), as a new process would
 * start without them. Registered in META-INF/services; the default EventBus is
 * dropped by TestAppHolder.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // The old socket is read and stopped before its field is cleared; clearing first would
            // leave no way to stop it here.
            Field socket = BaseSocket.class.getDeclaredField("instance");
            socket.setAccessible(true);
            BaseSocket old = (BaseSocket) socket.get(null);
            if (old != null) {
                old.stopServer();
            }
            clear(UserSessionManager.class, "instance", null);
            clear(BaseSocket.class, "instance", null);
            clear(User.class, "instance", null);
            // Lockdown false lets the next Application set RxJava plugins again.
            clear(io.reactivex.plugins.RxJavaPlugins.class, "lockdown", false);
            clear(com.zalveren.miaolive.util.ClickUtil.class, "lastClickTime", 0L);
            clear(com.zalveren.miaolive.util.FastClickGuard.class, "lastClickTime", 0L);
            clear(com.tencent.mmkv.MMKV.class, "defaultInstance", null);
            clear(com.zalveren.miaolive.data.RedDotManager.class, "instance", null);
            clear(com.zalveren.miaolive.manager.RedDotManager.class, "instance", null);
            clear(com.zalveren.miaolive.db.RedDotManager.class, "instance", null);
            clear(com.zalveren.miaolive.reddot.RedDotManager.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the setup loudly rather than leaking state into the
            // next test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Works only on static fields (null receiver); a static final field would make set throw
     * IllegalAccessException despite setAccessible.
     */
    private static void clear(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
