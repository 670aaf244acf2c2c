/*
 * Installs RxJava plugin handlers that wrap the io and computation schedulers in
 * FilteredScheduler, keyed by the name of the current thread. A ThreadSelector serves as both the
 * scheduler handler and the thread predicate. Its apply wraps the scheduler, after any previously
 * installed handler has run, with itself as the filter. Work scheduled from a thread whose name
 * starts with the selector's prefix therefore runs on the trampoline. Each install call chains
 * onto whatever handler is present at that time, so calling it twice nests two FilteredSchedulers.
 */
package com.e.a.schedulers;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Scheduler;

public final class SchedulerHooks {

    /**
     * 按当前线程判断是否切换调度器的包装钩子
     */
    public abstract static class ThreadSelector implements Function, Predicate<Thread> {

        /**
         * The handler that was installed before this one. It may be null, in which case the
         * scheduler is wrapped unchanged.
         */
        private final Function<? super Scheduler, ? extends Scheduler> schedulerHook;

        @Override
        public Object apply(Object o) throws Exception {
            // The raw Function interface passes Object, so a non-Scheduler argument throws ClassCastException
            // here.
            return wrapScheduler((Scheduler) o);
        }

        public ThreadSelector() {
            this(null);
        }

        public ThreadSelector(Function<? super Scheduler, ? extends Scheduler> hook) {
            schedulerHook = hook;
        }

        /**
         * For example, with a previous handler H the result is FilteredScheduler(H(s), this); with
         * no previous handler it is FilteredScheduler(s, this).
         */
        public Scheduler wrapScheduler(Scheduler scheduler) throws Exception {
            if (schedulerHook != null) {
                return new FilteredScheduler(schedulerHook.apply(scheduler), this);
            }
            return new FilteredScheduler(scheduler, this);
        }

        @Override
        public final boolean test(Thread t) {
            return isSelectedThread(t);
        }

        abstract boolean isSelectedThread(Thread t);
    }

    /**
     * 查询CachedThread
     */
    public static class CachedThreadSelector extends ThreadSelector {
        public CachedThreadSelector() {
        }

        public CachedThreadSelector(Function<? super Scheduler, ? extends Scheduler> hook) {
            super(hook);
        }

        @Override
        boolean isSelectedThread(Thread t) {
            String name = t.getName();
            // A thread named "RxCachedThreadScheduler-1" matches, so io work scheduled from it
            // stays on that same thread.
            return name != null && name.startsWith("RxCached");
        }

    }

    /**
     * 查询ComputationThread
     */
    public static class ComputationThreadSelector extends ThreadSelector {
        public ComputationThreadSelector() {
        }

        public ComputationThreadSelector(Function<? super Scheduler, ? extends Scheduler> hook) {
            super(hook);
        }

        @Override
        boolean isSelectedThread(Thread t) {
            String name = t.getName();
            // A thread named "RxComputationThreadPool-1" matches.
            return name != null && name.startsWith("RxComputation");
        }
    }

    /**
     * 安装 CachedThreadHook
     */
    public static void installCachedThreadHook() {
        Function<? super Scheduler, ? extends Scheduler> previous = io.reactivex.plugins.RxJavaPlugins.getIoSchedulerHandler();
        // RxJavaPlugins setters throw IllegalStateException after RxJavaPlugins.lockdown() has
        // been called.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(new CachedThreadSelector(previous));
    }

    /**
     * 安装 ComputationThreadHook
     */
    public static void installComputationThreadHook() {
        Function<? super Scheduler, ? extends Scheduler> previous = io.reactivex.plugins.RxJavaPlugins.getComputationSchedulerHandler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(new ComputationThreadSelector(previous));
    }

}
