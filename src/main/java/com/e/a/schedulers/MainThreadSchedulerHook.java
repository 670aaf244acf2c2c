/*
 * Replaces RxAndroid's main-thread scheduler, through the RxAndroidPlugins handler, with a
 * scheduler built from the main Looper that does not mark its messages asynchronous.
 */
package com.e.a.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.functions.Function;
import io.reactivex.Scheduler;

/**
 * 将主线程调度器替换为基于主线程Handler的调度器
 */
public class MainThreadSchedulerHook {

    private static Function<Scheduler, Scheduler> mainThreadHook = scheduler -> wrapMainThreadScheduler(scheduler);

    public static void installMainThreadScheduler() {
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(mainThreadHook);
    }

    private static Scheduler wrapMainThreadScheduler(Scheduler scheduler) throws Exception {
        Handler handler = new Handler(Looper.getMainLooper());
        // The scheduler passed in is ignored, and the Handler only supplies the main Looper; false
        // posts ordinary, non-asynchronous messages.
        return io.reactivex.android.schedulers.AndroidSchedulers.from(handler.getLooper(), false);
    }

}
