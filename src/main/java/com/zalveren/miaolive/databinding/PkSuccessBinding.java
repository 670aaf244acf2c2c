/*
 * Holds the views of the PK result panel, a set of text views, an avatar and an OK button,
 * together with one click-listener variable. The views are assigned once in the constructor and
 * never change. The listener is stored by the subclass's setClickListener and returned as is by
 * getClickListener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the pk_success layout. Each final field is a view with an id in that layout.
 */
public abstract class PkSuccessBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final TextView coinView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView probabilityView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView totalView;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected PkSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView avatarView,
      TextView coinView,
      TextView nicknameView,
      Button okButton,
      TextView probabilityView,
      TextView titleView,
      TextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.coinView = coinView;
    this.nicknameView = nicknameView;
    this.okButton = okButton;
    this.probabilityView = probabilityView;
    this.titleView = titleView;
    this.totalView = totalView;
  }

  /**
   * The subclass both stores the listener and puts it on the OK button right away.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
