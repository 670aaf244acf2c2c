/*
 * Keeps the layout's content_view as a public final View, plus a bindable click listener. A
 * subclass supplies the view at construction and decides in setClickListener what, if anything,
 * the listener is attached to.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the voice_empty layout. Each final field is a view with an id in that layout.
 */
public abstract class VoiceEmptyBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected VoiceEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
