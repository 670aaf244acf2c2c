package com.tg.base.base;

import androidx.databinding.ViewDataBinding;

import com.app.ui.fragment.BaseFragment;

/**
 * Base of every skin's discovery tab. The skin module supplies the layout through getLayoutId;
 * the tab itself inflates it into its own binding type T in onCreateView, and the home screen
 * finds the tab by this class's simple name.
 */
public abstract class BaseDiscoverFragment<T extends ViewDataBinding> extends BaseFragment {

    /**
     * The discovery layout that the subclass inflates.
     */
    public abstract int getLayoutId();

}
