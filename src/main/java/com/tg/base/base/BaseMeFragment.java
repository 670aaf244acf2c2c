/*
 * Chooses between two ways of building the profile tab's view. When getLayoutId returns a nonzero
 * id, onCreateView inflates it with DataBindingUtil into mBinding, calls onBindingCreated and
 * returns the binding's root. With the default 0 it defers to BaseFragment's onCreateView, and
 * mBinding stays null unless the subclass sets it.
 */
package com.tg.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.ui.fragment.BaseFragment;

/**
 * Base of every skin's profile ("me") tab; the home screen finds the tab by this class's simple
 * name. A skin module supplies its layout through getLayoutId, and the base inflates it into
 * mBinding. A tab that inflates its own layout overrides onCreateView and calls onBindingCreated
 * once its binding exists.
 */
public abstract class BaseMeFragment<T extends ViewDataBinding> extends BaseFragment {

    protected T mBinding;

    /**
     * The profile layout; 0 when the tab inflates its own layout in onCreateView.
     */
    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        onBindingCreated();
        return mBinding.getRoot();
    }

    /**
     * Called once the binding exists, before the tab's views are set up; hook for subclasses.
     */
    protected void onBindingCreated() {
    }

}
