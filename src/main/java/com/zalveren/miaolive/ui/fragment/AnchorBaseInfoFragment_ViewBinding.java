/*
 * Binds AnchorBaseInfoFragment's only bound view, the StickyRecyclerView with id recyclerView,
 * into mRecyclerView, and fails at bind time if that view is missing or of another type. unbind
 * clears the field and throws if called twice.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.StickyRecyclerView;
import com.zalveren.multiwater.R;

public class AnchorBaseInfoFragment_ViewBinding implements Unbinder {
    private AnchorBaseInfoFragment target;

    public AnchorBaseInfoFragment_ViewBinding(AnchorBaseInfoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", StickyRecyclerView.class);
    }

    @Override
    public void unbind() {
        AnchorBaseInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
