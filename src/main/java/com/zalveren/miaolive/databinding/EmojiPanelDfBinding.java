/*
 * Exposes the emoji panel's ViewPager and RadioGroup as final fields that the subclass constructor
 * sets once, so callers work with the pager and the radio group directly. No bindable variables
 * are declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the emoji_panel_df layout. Each final field is a view with an id in that layout.
 */
public abstract class EmojiPanelDfBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager emojiViewpager;

  @NonNull
  public final RadioGroup indicators;

  /**
   * The pager comes before the group, matching slots 1 and 2 of the subclass's bindings array.
   */
  protected EmojiPanelDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager emojiViewpager,
      RadioGroup indicators) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiViewpager = emojiViewpager;
    this.indicators = indicators;
  }
}
