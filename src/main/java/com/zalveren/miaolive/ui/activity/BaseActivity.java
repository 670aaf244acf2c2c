/*
 * Adds one helper to the toolbar base: a data-binding layout is inflated into the toolbar frame's
 * content container instead of being set with setContentView.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.ui.activity.ToolBarActivity;

/**
 * Base of the app's titled screens: the toolbar frame of ToolBarActivity, with the title from
 * initTitle(), and a data-binding content inflated below it.
 */
public class BaseActivity extends ToolBarActivity {

    /**
     * Builds the toolbar frame, then inflates the layout into its content area and returns the
     * layout's binding. Like setContentView, a second call drops the previous content.
     */
    protected <T extends ViewDataBinding> T bindingInflate(@LayoutRes int layoutId) {
        initContentView();
        // Passing true attaches the inflated root to mContainer at once, so the returned binding's
        // root is already on screen.
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, mContainer, true);
    }
}
