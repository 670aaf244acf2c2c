/*
 * Binds a PkFollowAnchorDialogFragment to its layout. A recycler view, an empty-state linear
 * layout, a top constraint layout, a wait-tip text view and two image views are looked up and
 * stored. The random-PK button is both stored and given a debounced listener that calls the
 * fragment's onClick. unbind nulls all seven fields and detaches the one listener, and it can run
 * only once per binding.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class PkFollowAnchorDialogFragment_ViewBinding implements Unbinder {
    private PkFollowAnchorDialogFragment target;

    private View randomPkView;

    public PkFollowAnchorDialogFragment_ViewBinding(final PkFollowAnchorDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not a RecyclerView, so the layout and the field types must change together.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pk_recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLayout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
        target.pkWaitTipTv = Utils.findRequiredViewAsType(source, R.id.random_pk_wait_tip_tv, "field 'pkWaitTipTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.random_pk_bt, "field 'randomPkBt' and method 'onClick'");
        target.randomPkBt = Utils.castView(view, R.id.random_pk_bt, "field 'randomPkBt'", AppCompatButton.class);
        randomPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These lookups come after the listener setup, but the order has no effect because each id
        // is resolved on its own from source.
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    }

    @Override
    public void unbind() {
        PkFollowAnchorDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.noDataLayout = null;
        target.topLayout = null;
        target.pkWaitTipTv = null;
        target.randomPkBt = null;
        target.iv_left = null;
        target.iv_right = null;

        // randomPkView is the same object as target.randomPkBt and is kept separately because the
        // fragment's field has just been nulled.
        randomPkView.setOnClickListener(null);
        randomPkView = null;
    }
}
