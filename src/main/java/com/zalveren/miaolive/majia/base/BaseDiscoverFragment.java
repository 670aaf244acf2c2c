/*
 * Narrows com.tg.base.base.BaseDiscoverFragment for this package's skins. It adds only a
 * getLayoutId override returning 0, so subclasses create their views themselves.
 */
package com.zalveren.miaolive.majia.base;

import androidx.databinding.ViewDataBinding;

/**
 * The discovery tab base of the skins in this package: the shared base of com.tg.base, under the
 * name the grape skin's tab uses.
 */
public abstract class BaseDiscoverFragment<T extends ViewDataBinding> extends com.tg.base.base.BaseDiscoverFragment<T> {

    /** 0: the tab inflates its own layout in onCreateView. */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
