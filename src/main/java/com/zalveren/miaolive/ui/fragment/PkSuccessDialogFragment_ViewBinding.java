/*
 * Binds a PkSuccessDialogFragment to its layout. The portrait image and five text views are stored
 * into the fragment's fields. The ok button is stored as okBtn and wired to the fragment's onClick
 * through a debounced listener. unbind nulls the seven fields, detaches the listener and throws on
 * a second call.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.multiwater.R;

public class PkSuccessDialogFragment_ViewBinding implements Unbinder {
    private PkSuccessDialogFragment target;

    private View okView;

    public PkSuccessDialogFragment_ViewBinding(final PkSuccessDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another class. A layout edit that renames or retypes one of these views
        // therefore fails at bind time instead of later.
        target.anchorHead = Utils.findRequiredViewAsType(source, R.id.sd_head, "field 'anchorHead'", CircleImageView.class);
        target.anchorNime = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'anchorNime'", TextView.class);
        target.pkTitle = Utils.findRequiredViewAsType(source, R.id.pk_success_title, "field 'pkTitle'", TextView.class);
        target.pkMl = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'pkMl'", TextView.class);
        target.pkTotal = Utils.findRequiredViewAsType(source, R.id.pk_total, "field 'pkTotal'", TextView.class);
        target.pkWin = Utils.findRequiredViewAsType(source, R.id.pk_win, "field 'pkWin'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'okBtn' and method 'onClick'");
        target.okBtn = Utils.castView(view, R.id.bt_ok, "field 'okBtn'", AppCompatButton.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PkSuccessDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.anchorHead = null;
        target.anchorNime = null;
        target.pkTitle = null;
        target.pkMl = null;
        target.pkTotal = null;
        target.pkWin = null;
        target.okBtn = null;

        // okView and target.okBtn point to the same view. The listener is removed through okView
        // because the fragment's field was nulled just above.
        okView.setOnClickListener(null);
        okView = null;
    }
}
