/*
 * Binds a RoomTaskSplitDialogFragment to its layout. A relative layout, a money text view and an
 * SBRedPacketRelativeLayout are stored into the fragment. The ok button is stored and given a
 * debounced listener that forwards to the fragment's onClick. unbind undoes both steps once, and a
 * second call throws.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;
import com.zalveren.multiwater.R;

public class RoomTaskSplitDialogFragment_ViewBinding implements Unbinder {
    private RoomTaskSplitDialogFragment target;

    private View okView;

    public RoomTaskSplitDialogFragment_ViewBinding(final RoomTaskSplitDialogFragment target, View source) {
        this.target = target;

        target.rl_red = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rl_red'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // findRequiredViewAsType checks the view against SBRedPacketRelativeLayout, so the layout
        // must declare that class under this id, not a plain RelativeLayout.
        target.rlSdAnim = Utils.findRequiredViewAsType(source, R.id.rl_sdAnim, "field 'rlSdAnim'", SBRedPacketRelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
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
        RoomTaskSplitDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the check above fire on any repeated unbind.
        this.target = null;

        target.rl_red = null;
        target.tvMoney = null;
        target.rlSdAnim = null;
        target.btnOk = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
