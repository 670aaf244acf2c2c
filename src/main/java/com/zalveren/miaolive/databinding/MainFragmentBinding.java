/*
 * Declares the main fragment's binding: typed fields for its recycler view, count animator,
 * images, text views, layouts, a view stub proxy and the binding of an included anchor preview
 * layout, plus a bindable click listener whose setter the subclass implements. The constructor
 * stores each passed view and registers the included binding as contained in this one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zalveren.miaolive.ui.view.AnchorRecyclerView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;

public abstract class MainFragmentBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected View.OnClickListener clickListener;
  public final AnchorRecyclerView anchorRecyclerView;

  public final CountAnimatorView countAnimatorView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final LinearLayout linearLayout;

  public final PublicAnchorPreviewViewBinding anchorPreviewBinding;

  public final LinearLayout bottomLinearLayout;

  public final HorizontalSlideLayout horizontalSlideLayout;

  public final FrameLayout frameLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * This is a proxy, not the inflated view: the stub's layout exists only after inflation, so code
   * must check the proxy before using the inner view.
   */
  public final ViewStubProxy viewStub;

  protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorRecyclerView anchorRecyclerView, CountAnimatorView countAnimatorView,
      ImageView firstImage, ImageView secondImage, LinearLayout linearLayout,
      PublicAnchorPreviewViewBinding anchorPreviewBinding, LinearLayout bottomLinearLayout,
      HorizontalSlideLayout horizontalSlideLayout, FrameLayout frameLayout, TextView firstText,
      TextView secondText, TextView thirdText, ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorRecyclerView = anchorRecyclerView;
    this.countAnimatorView = countAnimatorView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.anchorPreviewBinding = anchorPreviewBinding;
    // Makes this binding the container of the preview binding, so the preview's rebinds are driven
    // from here. It must come after the field is assigned.
    setContainedBinding(this.anchorPreviewBinding);
    this.bottomLinearLayout = bottomLinearLayout;
    this.horizontalSlideLayout = horizontalSlideLayout;
    this.frameLayout = frameLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.viewStub = viewStub;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

}
