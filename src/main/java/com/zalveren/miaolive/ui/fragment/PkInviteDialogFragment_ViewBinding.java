/*
 * Attaches a PkInviteDialogFragment to its inflated layout. It fills the fragment's portrait and
 * nickname fields and routes taps on the accept button and the refuse image to the fragment's
 * onClick, which reads the view id to pick the response. The fragment gets this binding through
 * ButterKnife.bind in onViewCreated and calls unbind in onDestroy.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.multiwater.R;

public class PkInviteDialogFragment_ViewBinding implements Unbinder {
    private PkInviteDialogFragment target;

    private View acceptView;
    private View refuseView;

    public PkInviteDialogFragment_ViewBinding(final PkInviteDialogFragment target, View source) {
        this.target = target;

        target.anchorHead = Utils.findRequiredViewAsType(source, R.id.sd_head, "field 'anchorHead'", CircleImageView.class);
        target.anchorNime = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'anchorNime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.accept_pk_bt, "method 'onClick'");
        acceptView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished with
        // the current one, in addition to the FastClickGuard check inside the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refuse_pk, "method 'onClick'");
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PkInviteDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.anchorHead = null;
        target.anchorNime = null;

        acceptView.setOnClickListener(null);
        acceptView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
    }
}
