/*
 * Wraps an RxJava Scheduler so that work submitted from a thread the predicate accepts runs on the
 * trampoline scheduler, which runs it on the calling thread, while other work goes to the wrapped
 * scheduler. The choice is made on every call from Thread.currentThread() at scheduling time, both
 * for direct scheduling and for each Worker.schedule call. A worker pairs one trampoline worker
 * with one worker of the delegate. Disposing the worker disposes both, but its disposal state and
 * its clock come only from the delegate worker. Shutdown reaches only the delegate.
 */
package com.e.a.schedulers;

import io.reactivex.functions.Predicate;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 根据线程过滤调度器
 * <p>
 * Hooks Scheduler
 */
public final class FilteredScheduler extends Scheduler {

    /**
     * Work scheduled from a thread the filter accepts goes to TrampolineScheduler.instance() instead of this delegate.
     */
    private final Scheduler delegate;
    /**
     * Tested against the thread that schedules the work, not the thread that will run it.
     */
    private final Predicate<Thread> threadFilter;

    public FilteredScheduler(Scheduler scheduler, Predicate<Thread> function) {
        this.delegate = Objects.requireNonNull(scheduler);
        this.threadFilter = Objects.requireNonNull(function);
    }

    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable run) {
        // A matching caller gets the trampoline, so run executes on the current thread before
        // scheduleDirect returns.
        if (matchesThreadFilter(threadFilter)) {
            return TrampolineScheduler.instance().scheduleDirect(run);
        }
        return delegate.scheduleDirect(run);
    }

    @Override
    public io.reactivex.disposables.Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (matchesThreadFilter(threadFilter)) {
            // With a delay, the trampoline blocks the calling thread for that delay before it runs
            // the task.
            return TrampolineScheduler.instance().scheduleDirect(run, delay, unit);
        }
        return delegate.scheduleDirect(run, delay, unit);
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call creates a new delegate worker, which dispose must release.
        return new FilteredWorker(delegate, threadFilter);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    /**
     * A filter that throws counts as no match, so the work falls back to the delegate. The
     * exception goes to io.reactivex.plugins.RxJavaPlugins.onError and is not rethrown.
     */
    static boolean matchesThreadFilter(Predicate<Thread> fun) {
        boolean match = false;
        try {
            match = fun.test(Thread.currentThread());
        } catch (Exception e) {
            io.reactivex.plugins.RxJavaPlugins.onError(e);
        }
        return match;
    }

    private static final class FilteredWorker extends Scheduler.Worker {

        /**
         * Trampoline worker that receives work scheduled from threads the filter accepts.
         */
        private final Scheduler.Worker computationWorker = TrampolineScheduler.instance().createWorker();

        private final Scheduler.Worker delegateWorker;
        private final Predicate<Thread> threadFilter;

        FilteredWorker(Scheduler scheduler, Predicate<Thread> function) {
            this.threadFilter = function;
            this.delegateWorker = scheduler.createWorker();
        }

        @Override
        public io.reactivex.disposables.Disposable schedule(Runnable run) {
            // The filter is checked on every call, so two schedule calls on one worker can reach
            // different inner workers if they come from different threads; ordering holds only
            // within each inner worker.
            return matchesThreadFilter(threadFilter) ? computationWorker.schedule(run) : delegateWorker.schedule(run);
        }

        @Override
        public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            return matchesThreadFilter(threadFilter)
                    ? computationWorker.schedule(run, delay, unit) : delegateWorker.schedule(run, delay, unit);
        }

        @Override
        public void dispose() {
            computationWorker.dispose();
            delegateWorker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the delegate worker's state; the trampoline worker is disposed along
            // with it in dispose.
            return delegateWorker.isDisposed();
        }

        @Override
        public long now(TimeUnit unit) {
            // Time comes from the delegate worker, even for work that runs on the trampoline.
            return delegateWorker.now(unit);
        }
    }

}
