/*
 * Holds the views of a fragment layout with a tab strip, a ViewPager and four PhotoView icons,
 * plus one bindable click listener. A subclass passes the views into the protected constructor in
 * parameter order, and they are kept as public final fields. The listener is set through the
 * abstract setClickListener, which chooses the views it reaches, and read back by
 * getClickListener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.view.StyleTabLayout;

/**
 * Binding for the voice_list_fragment layout. Each final field is a view with an id in that layout.
 */
public abstract class VoiceListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView anchorIcon;

  @NonNull
  public final PhotoView fansIcon;

  @NonNull
  public final PhotoView richIcon;

  @NonNull
  public final StyleTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final PhotoView voiceIcon;

  /**
   * Null until setClickListener is called.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected VoiceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView anchorIcon,
      PhotoView fansIcon,
      PhotoView richIcon,
      StyleTabLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager,
      PhotoView voiceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorIcon = anchorIcon;
    this.fansIcon = fansIcon;
    this.richIcon = richIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.voiceIcon = voiceIcon;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
