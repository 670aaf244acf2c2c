/*
 * Declares the typed view fields and the click-listener variable for a user center screen, whose
 * layout holds a title bar, a refreshable sticky header, tabs and a pager. The generated subclass
 * resolves every view and passes them to the protected constructor in one fixed order, and the
 * constructor assigns the final fields. setClickListener is abstract, so the subclass pushes the
 * listener to its views and marks itself dirty, while getClickListener only reads the stored
 * field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.app.ui.view.StickyLayout;
import com.zalveren.miaolive.ui.view.SlidingTabLayout;

/**
 * Binding for the user_center_activity layout. Each final field is a view with an id in that layout.
 */
public abstract class UserCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView backButton;

  /**
   * A nested binding for the included header layout rather than a plain view. The constructor
   * registers it as contained.
   */
  @NonNull
  public final AnchorDetailHeadLayoutBinding header;

  @NonNull
  public final ImageView moreButton;

  /**
   * Wraps a ViewStub so that the push switch view can be inflated later, on demand.
   */
  @NonNull
  public final ViewStubProxy pushSwitchStub;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected UserCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIcon,
      ImageView backButton,
      AnchorDetailHeadLayoutBinding header,
      ImageView moreButton,
      ViewStubProxy pushSwitchStub,
      SwipeRefreshLayout refreshLayout,
      StickyLayout stickyLayout,
      SlidingTabLayout tabLayout,
      View titleBar,
      TextView titleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.backButton = backButton;
    this.header = header;
    // Links the header binding to this binding as its container.
    setContainedBinding(this.header);
    this.moreButton = moreButton;
    this.pushSwitchStub = pushSwitchStub;
    this.refreshLayout = refreshLayout;
    this.stickyLayout = stickyLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
