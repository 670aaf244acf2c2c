package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for RxLife's scopes (LifecycleScope, ViewScope): what ends a subscription. A lifecycle
 * scope disposes on the owner's ON_DESTROY (at once if it is already destroyed); a view scope
 * disposes when the view is detached from its window.
 */
public abstract class Scope {

    /** Ties the subscription to this scope. */
    public abstract void bind(Disposable d);

    static Scope of(LifecycleOwner owner) {
        return new Scope() {
            @Override
            public void bind(Disposable d) {
                Lifecycle lifecycle = owner.getLifecycle();
                Runnable add = () -> {
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        d.dispose();
                        return;
                    }
                    lifecycle.addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.getLifecycle().removeObserver(this);
                                d.dispose();
                            }
                        }
                    });
                };
                // Lifecycle observers may only be added on the main thread.
                android.os.Looper main = android.os.Looper.getMainLooper();
                if (main == null || main.isCurrentThread()) add.run();
                else new android.os.Handler(main).post(add);
            }
        };
    }

    static Scope of(View view) {
        return new Scope() {
            @Override
            public void bind(Disposable d) {
                Runnable add = () -> {
                    if (!view.isAttachedToWindow()) return;
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            v.removeOnAttachStateChangeListener(this);
                            d.dispose();
                        }
                    });
                };
                android.os.Looper main = android.os.Looper.getMainLooper();
                if (main == null || main.isCurrentThread()) add.run();
                else view.post(add);
            }
        };
    }
}
