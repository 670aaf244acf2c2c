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
     * Work scheduled from a thread the filter accepts goes to k.c() instead of this delegate.
     */
    private final Scheduler delegate;
    private final Predicate<Thread> threadFilter;

    public FilteredScheduler(Scheduler scheduler, Predicate<Thread> function) {
        this.delegate = Objects.requireNonNull(scheduler);
        this.threadFilter = Objects.requireNonNull(function);
    }

    @Override
    public io.reactivex.disposables.Disposable a(Runnable run) {
        if (matchesThreadFilter(threadFilter)) {
            return TrampolineScheduler.c().a(run);
        }
        return delegate.a(run);
    }

    @Override
    public io.reactivex.disposables.Disposable a(Runnable run, long delay, TimeUnit unit) {
        if (matchesThreadFilter(threadFilter)) {
            return TrampolineScheduler.c().a(run, delay, unit);
        }
        return delegate.a(run, delay, unit);
    }

    @Override
    public Scheduler.b_2 a() {
        // Each worker gets its own delegate worker, and the filter is checked again for every
        // task.
        return new FilteredWorker(delegate, threadFilter);
    }

    @Override
    public void b() {
        delegate.b();
    }

    /**
     * A filter that throws counts as no match, so the work falls back to the delegate. The
     * exception goes to io.reactivex.plugins.RxJavaPlugins.a and is not rethrown.
     */
    static boolean matchesThreadFilter(Predicate<Thread> fun) {
        boolean match = false;
        try {
            match = fun.a(Thread.currentThread());
        } catch (Exception e) {
            io.reactivex.plugins.RxJavaPlugins.a(e);
        }
        return match;
    }

    private static final class FilteredWorker extends Scheduler.b_2 {

        /**
         * Created for every worker, even when the filter never matches. It is disposed together
         * with the delegate worker.
         */
        private final Scheduler.b_2 computationWorker = TrampolineScheduler.c().a();

        private final Scheduler.b_2 delegateWorker;
        private final Predicate<Thread> threadFilter;

        FilteredWorker(Scheduler scheduler, Predicate<Thread> function) {
            this.threadFilter = function;
            this.delegateWorker = scheduler.a();
        }

        @Override
        public io.reactivex.disposables.Disposable a(Runnable run) {
            return matchesThreadFilter(threadFilter) ? computationWorker.a(run) : delegateWorker.a(run);
        }

        @Override
        public io.reactivex.disposables.Disposable a(Runnable run, long delay, TimeUnit unit) {
            return matchesThreadFilter(threadFilter)
                    ? computationWorker.a(run, delay, unit) : delegateWorker.a(run, delay, unit);
        }

        @Override
        public void dispose() {
            computationWorker.dispose();
            delegateWorker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return delegateWorker.isDisposed();
        }

        @Override
        public long a(TimeUnit unit) {
            return delegateWorker.a(unit);
        }
    }

}
