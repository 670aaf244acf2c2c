/*
 * Base for the app's dialog fragments: it builds a titleless, transparent dialog that closes on an
 * outside touch, and gives subclasses helpers for window gravity, size and animation. show and
 * show2 add the fragment at most once per class tag. Rx work added through addDisposable is
 * cleared in onDestroyView and again in onDestroy. An EventBus registration made with
 * registerEventBus is undone in onDestroyView. On dismissal the host activity, if it implements
 * DialogDismissListener, and then each registered listener get the class's simple name, the same
 * tag show2 adds it under.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.base.DialogDismissListener;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Created lazily by addDisposable; clear() rather than dispose() keeps it usable, so a
     * recreated view can add work again after onDestroyView.
     */
    protected CompositeDisposable disposables;

    /**
     * Width and height that showAtBottom passes on; a subclass may change them before calling it.
     */
    protected int width = ViewGroup.LayoutParams.MATCH_PARENT;

    protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** Sizes the subclasses pass to applyWindowParams: full width, and content-sized otherwise. */
    protected final int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    protected final int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    protected final int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final int windowSize = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final int defaultSize = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final int defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    protected final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;

    protected final int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog gets its content, so this is done
        // here, before the fragment's view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the inflated layout's own background is drawn
            // and not the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        // False when no dialog exists yet or it has already been removed.
        return dialog != null && dialog.isShowing();
    }

    public void show2(@NonNull FragmentManager manager) {
        if (isShowing()) {
            return;
        }

        // The tag is the simple class name, so at most one instance of each dialog class can be in
        // a given manager; onDismiss reports the same tag.
        String tag = this.getClass().getSimpleName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        // commitAllowingStateLoss avoids the exception a commit after onSaveInstanceState would
        // throw, at the price that the add can be lost if state is restored.
        ft.add(this, tag).commitAllowingStateLoss();
    }

    /** The same as show2. */
    public void show(@NonNull FragmentManager manager) {
        show2(manager);
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss-tolerant path, so dismissing after the host
        // saved its state does not throw.
        super.dismissAllowingStateLoss();
    }

    public void showAtBottom() {
        // Does nothing if the dialog has not been created yet, since applyWindowParams then
        // returns null.
        applyWindowParams(Gravity.BOTTOM, width, height);
    }

    /**
     * you can call this in onStart() method
     *
     * @param gravity gravity of {@link Gravity}
     * @param width   measured windows width by pixels
     * @param height  measured windows height by pixels
     */
    public Window applyWindowParams(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            // A null return tells the caller nothing was applied because the dialog or its window
            // does not exist yet.
            return null;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }

        WindowUtils.setWindowGravity(window, gravity);
        WindowUtils.setWindowSize(window, width, height);
        // Every call also sets the popup animation, so all dialogs sized through these helpers
        // share it.
        window.setWindowAnimations(R.style.Animation_CustomPopup);
        return window;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the Rx work started for this view so none of its callbacks run after the view
        // is gone.
        if (disposables != null) {
            disposables.clear();
        }

        // Guarded, so subclasses that never called registerEventBus pass through here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @CallSuper
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        String tag = getClass().getSimpleName();
        FragmentActivity activity = getActivity();
        // The activity hears first, then the listeners below in the order they were added.
        if (activity instanceof DialogDismissListener) {
            ((DialogDismissListener) activity).onDismiss(tag);
        }

        if (listeners == null) {
            return;
        }

        for (DialogDismissListener listener : listeners) {
            if (listener == null) {
                // Null entries can be added and are skipped here.
                continue;
            }
            listener.onDismiss(tag);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers disposables added after the last onDestroyView.
        clearDisposables();
    }

    /**
     * Created on first add; duplicates are kept and each copy is notified.
     */
    private List<DialogDismissListener> listeners;

    public void addDismissListener(DialogDismissListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    /**
     * Makes listener the only dismiss listener (the activity, if it listens, is still told).
     */
    public void setOnDismissListener(DialogDismissListener listener) {
        clearDismissListeners();
        addDismissListener(listener);
    }

    public void clearDismissListeners() {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // The list is emptied but kept, so later adds reuse it.
        listeners.clear();
    }

    protected void registerEventBus() {
        // EventBus refuses a second registration of the same object and an object without
        // @Subscribe methods, so call this once per view; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // Scoped to the host activity, so every fragment of that activity asking for the same
        // class gets one shared instance; requireActivity throws if the fragment is not attached.
        return new ViewModelProvider(this.requireActivity()).get(modelClass);
    }

    /**
     * The activity's instance of the ViewModel, shared with the activity and its other dialogs.
     */
    protected <T extends ViewModel> T getActivityVM(@NonNull Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    /**
     * Fixes the window at the given gravity and size; like applyWindowParams, call it from onStart.
     */
    public Window setFixWindow(int gravity, int width, int height) {
        return applyWindowParams(gravity, width, height);
    }

    /**
     * Places the window at the given gravity and size; like applyWindowParams, call it from onStart.
     */
    public Window setDialogLayout(int gravity, int width, int height) {
        return applyWindowParams(gravity, width, height);
    }
}
