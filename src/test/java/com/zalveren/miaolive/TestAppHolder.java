/*
 * Makes each Robolectric app start install a fresh default EventBus by clearing EventBus's static
 * default through reflection and then running AppHolder's own start. Both steps run under one lock
 * on EventBus.class.
 */
package com.zalveren.miaolive;

import org.greenrobot.eventbus.EventBus;

/**
 * The Application Robolectric makes in tests in place of AppHolder (it looks for "Test" + the
 * manifest's class name). A thread left from the previous test may still post, which makes a plain
 * default EventBus again at any moment; dropping it and installing the app's own, with the lock that
 * EventBus.getDefault() takes held, leaves no gap where that can happen.
 */
public class TestAppHolder extends AppHolder {

    @Override
    public void onCreate() {
        synchronized (EventBus.class) {
            try {
                java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                // A missing or inaccessible field stops the app start outright, so no test runs on
                // a bus left from an earlier test.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }
}
