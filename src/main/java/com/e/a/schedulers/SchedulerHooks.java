package com.e.a.schedulers;

import io.reactivex.d.e;
import io.reactivex.d.g;
import io.reactivex.h;

public final class SchedulerHooks {

    /**
     * 按当前线程判断是否切换调度器的包装钩子
     */
    public abstract static class ThreadSelector implements e, g<Thread> {

        private final e<? super h, ? extends h> schedulerHook;

        @Override
        public Object apply(Object o) throws Exception {
            // The raw e interface passes Object, so a non-h argument throws ClassCastException
            // here.
            return wrapScheduler((h) o);
        }

        public ThreadSelector() {
            this(null);
        }

        public ThreadSelector(e<? super h, ? extends h> hook) {
            schedulerHook = hook;
        }

        public h wrapScheduler(h scheduler) throws Exception {
            // The earlier hook runs first, and its result, not the raw scheduler, becomes the
            // delegate.
            if (schedulerHook != null) {
                return new FilteredScheduler(schedulerHook.apply(scheduler), this);
            }
            return new FilteredScheduler(scheduler, this);
        }

        @Override
        public final boolean a(Thread t) {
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

        public CachedThreadSelector(e<? super h, ? extends h> hook) {
            super(hook);
        }

        @Override
        boolean isSelectedThread(Thread t) {
            String name = t.getName();
            // Matching is by name prefix only, so any thread with this prefix counts, whichever
            // pool made it.
            return name != null && name.startsWith("RxCached");
        }

    }

    /**
     * 查询ComputationThread
     */
    public static class ComputationThreadSelector extends ThreadSelector {
        public ComputationThreadSelector() {
        }

        public ComputationThreadSelector(e<? super h, ? extends h> hook) {
            super(hook);
        }

        @Override
        boolean isSelectedThread(Thread t) {
            String name = t.getName();
            return name != null && name.startsWith("RxComputation");
        }
    }

    /**
     * 安装 CachedThreadHook
     */
    public static void installCachedThreadHook() {
        // The current hook is read before the new one is set, so it is chained rather than
        // replaced. Keep this order.
        e<? super h, ? extends h> previous = io.reactivex.e.a_2.c();
        io.reactivex.e.a_2.b(new CachedThreadSelector(previous));
    }

    /**
     * 安装 ComputationThreadHook
     */
    public static void installComputationThreadHook() {
        e<? super h, ? extends h> previous = io.reactivex.e.a_2.b();
        io.reactivex.e.a_2.a(new ComputationThreadSelector(previous));
    }

}
