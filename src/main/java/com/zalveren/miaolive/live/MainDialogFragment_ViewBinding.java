/*
 * Binds the main live dialog fragment's views. The constructor looks up each required view in
 * source, assigns eight of them to fragment fields, and gives five a debounced click listener that
 * forwards to the fragment's one onClick. The clicked views are also kept in private fields, so
 * unbind can detach their listeners after nulling the fragment's fields; unbind may run only once.
 */
package com.zalveren.miaolive.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.multiwater.R;

public class MainDialogFragment_ViewBinding implements Unbinder {
    private MainDialogFragment target;

    /**
     * One field per clickable view. tv_userIdx, iv_close, sd_public_anchor and iv_private_anchor
     * are also fragment fields, while ll_online_count is bound for clicks only.
     */
    private View userIdxView;
    private View closeView;
    private View publicAnchorView;
    private View privateAnchorView;
    private View onlineCountView;

    public MainDialogFragment_ViewBinding(final MainDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent; castView then
        // checks the view is a TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_userIdx, "field 'tv_userIdx' and method 'onClick'");
        target.tv_userIdx = Utils.castView(view, R.id.tv_userIdx, "field 'tv_userIdx'", TextView.class);
        userIdxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // llWater is a field-only binding, like anchorRecycleView, tvOnlineCount and
        // countAnimatorView further on; none of them gets a click listener here.
        target.llWater = Utils.findRequiredViewAsType(source, R.id.ll_water, "field 'llWater'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The public anchor view is cast to the custom AnchorView, so the layout must declare that
        // type under sd_public_anchor.
        view = Utils.findRequiredView(source, R.id.sd_public_anchor, "field 'anchorView' and method 'onClick'");
        target.anchorView = Utils.castView(view, R.id.sd_public_anchor, "field 'anchorView'", AnchorView.class);
        publicAnchorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.anchorRecycleView = Utils.findRequiredViewAsType(source, R.id.anchor_recycleView, "field 'anchorRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_private_anchor, "field 'ivPrivateAnchor' and method 'onClick'");
        target.ivPrivateAnchor = Utils.castView(view, R.id.iv_private_anchor, "field 'ivPrivateAnchor'", ImageView.class);
        privateAnchorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
        target.countAnimatorView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'countAnimatorView'", CountAnimatorView.class);
        // Clicks bound here reach onClick with the ll_online_count row itself as the view, and no
        // fragment field refers to this row.
        view = Utils.findRequiredView(source, R.id.ll_online_count, "method 'onClick'");
        onlineCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MainDialogFragment target = this.target;
        // Throws on a repeat call because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_userIdx = null;
        target.llWater = null;
        target.ivClose = null;
        target.anchorView = null;
        target.anchorRecycleView = null;
        target.ivPrivateAnchor = null;
        target.tvOnlineCount = null;
        target.countAnimatorView = null;

        // Listeners are cleared only after the fragment's fields, and each stored view is nulled
        // right after its listener is removed.
        userIdxView.setOnClickListener(null);
        userIdxView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        publicAnchorView.setOnClickListener(null);
        publicAnchorView = null;
        privateAnchorView.setOnClickListener(null);
        privateAnchorView = null;
        onlineCountView.setOnClickListener(null);
        onlineCountView = null;
    }
}
