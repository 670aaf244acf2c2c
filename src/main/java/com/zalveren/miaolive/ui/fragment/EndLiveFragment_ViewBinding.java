/*
 * Connects EndLiveFragment's layout to the fragment. Six display views, five TextViews and a
 * background ImageView, are stored as fields. Three buttons send taps to the fragment's
 * onClick(View), and of those only upgrade_anchor is also stored as a field. The three clickable
 * views are kept here so that unbind can remove their listeners. unbind clears the seven fragment
 * fields and throws if run a second time.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.multiwater.R;

public class EndLiveFragment_ViewBinding implements Unbinder {
    private EndLiveFragment target;

    private View upgradeAnchorView;
    private View stayRoomView;
    private View endRoomView;

    public EndLiveFragment_ViewBinding(EndLiveFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not the requested type, so a
        // layout mismatch shows up at bind time.
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
        target.tvBabyCount = Utils.findRequiredViewAsType(source, R.id.tv_baby_count, "field 'tvBabyCount'", TextView.class);
        // The id and the field name differ here, because the view tv_viewer is stored in
        // tvViewerCount.
        target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tv_viewer, "field 'tvViewerCount'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // This view is stored on the fragment as a Button and also kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.upgrade_anchor, "field 'upgradeAnchorIv' and method 'onClick'");
        target.upgradeAnchorIv = Utils.castView(view, R.id.upgrade_anchor, "field 'upgradeAnchorIv'", Button.class);
        upgradeAnchorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The stay and end buttons are click-only, so onClick receives them but the fragment holds
        // no field for either.
        view = Utils.findRequiredView(source, R.id.bt_stay_room, "method 'onClick'");
        stayRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_end_room, "method 'onClick'");
        endRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled before the fragment's fields are cleared, so a
        // second call finds null and throws.
        EndLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoinCount = null;
        target.tvBabyCount = null;
        target.tvViewerCount = null;
        target.tvLiveTime = null;
        target.tvValidTime = null;
        target.ivBg = null;
        target.upgradeAnchorIv = null;

        upgradeAnchorView.setOnClickListener(null);
        upgradeAnchorView = null;
        stayRoomView.setOnClickListener(null);
        stayRoomView = null;
        endRoomView.setOnClickListener(null);
        endRoomView = null;
    }
}
