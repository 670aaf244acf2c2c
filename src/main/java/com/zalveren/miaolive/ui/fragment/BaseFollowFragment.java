/*
 * Abstract lazy-loading fragment whose subclasses must supply loadData2.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.base.LazyFragment;

public abstract class BaseFollowFragment extends LazyFragment {
    public abstract void loadData2();
}
