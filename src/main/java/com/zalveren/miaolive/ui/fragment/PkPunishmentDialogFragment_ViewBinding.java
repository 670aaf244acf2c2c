/*
 * Binds a PkPunishmentDialogFragment's layout. The recycler view is stored into the fragment, and
 * the close image gets a debounced listener that calls the fragment's onClick with that view.
 * unbind clears the field and the listener and throws if called a second time.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class PkPunishmentDialogFragment_ViewBinding implements Unbinder {
    private PkPunishmentDialogFragment target;

    private View closeView;

    public PkPunishmentDialogFragment_ViewBinding(final PkPunishmentDialogFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pk_recycleView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close_punish_iv, "method 'onClick'");
        // The close view has no fragment field, so this reference is the only way unbind can reach
        // it to remove the listener.
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PkPunishmentDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
