/*
 * Exposes the BannerViewPager that pages through the previewed pictures; the generated subclass
 * finds it in the inflated layout and passes it to this constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

public abstract class DialogPicturePreviewBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager recyclerPictures;

  protected DialogPicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager recyclerPictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPictures = recyclerPictures;
  }
}
