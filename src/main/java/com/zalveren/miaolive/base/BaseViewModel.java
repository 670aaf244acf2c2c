/*
 * ViewModel base that gathers RxJava subscriptions in one CompositeDisposable. Subclasses register
 * each subscription with addDisposable, and onCleared disposes all of them when the ViewModel is
 * cleared.
 */
package com.zalveren.miaolive.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {


    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    protected final boolean addDisposable(Disposable... disposable) {
        // addAll returns false only once the composite is disposed; clear leaves it usable, so it
        // keeps returning true.
        return mDisposables.addAll(disposable);
    }

    protected final boolean remove(Disposable disposable) {
        return mDisposables.remove(disposable);
    }

    protected final void clearDisposable() {
        mDisposables.clear();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposable();
    }


    @SuppressWarnings("unused")
    protected final void dismiss(DialogFragment... dialogFragments) {
        // A null or empty array does nothing, and null entries are skipped.
        if (dialogFragments == null || dialogFragments.length == 0) return;
        for (DialogFragment dialogFragment : dialogFragments) {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }
}
