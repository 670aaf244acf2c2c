/*
 * Binds WatchEndFragment's views to its fields and sends clicks on three of them to the fragment's
 * single onClick method; unbind clears the fields and detaches those listeners. tv_follow is both
 * a field and a click target. btn_back and tv_home only get listeners, so their views are kept
 * only in backView and homeView so the listeners can be detached later.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.multiwater.R;

public class WatchEndFragment_ViewBinding implements Unbinder {
  private WatchEndFragment target;

  /**
   * These view references exist only so unbind can remove the click listeners; the fragment never
   * sees them.
   */
  private View backView;

  private View homeView;

  private View followView;

  public WatchEndFragment_ViewBinding(final WatchEndFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    // Debounced like the other two listeners; target.onClick receives the clicked view and must
    // branch on its id, since follow, back and home all share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_follow_tip, "field 'tvFollowTip'", TextView.class);
    target.sdHead = Utils.findRequiredViewAsType(source, R.id.sd_head, "field 'sdHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIDX = Utils.findRequiredViewAsType(source, R.id.tv_idx, "field 'tvIDX'", TextView.class);
    // Bound for the click only: the description names just the method, and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat unbind throws because the first call already cleared target.
    WatchEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvFollow = null;
    target.tvFollowTip = null;
    target.sdHead = null;
    target.tvName = null;
    target.tvIDX = null;

    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
