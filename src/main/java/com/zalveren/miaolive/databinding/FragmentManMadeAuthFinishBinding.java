/*
 * Base binding type for the man_made_auth_finish layout. It keeps nine views from the generated
 * subclass in public fields and holds a bindable click listener. Storing the listener and wiring
 * it to the views is left to the subclass's setClickListener; the getter just returns the stored
 * value.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the fragment_man_made_auth_finish layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentManMadeAuthFinishBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout authFormLayout;

  @NonNull
  public final LinearLayout authSuccessLayout;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final LinearLayout idTypeLayout;

  @NonNull
  public final View idTypeMenuAnchor;

  @NonNull
  public final PhotoView ivBehind;

  @NonNull
  public final PhotoView ivEnd;

  @NonNull
  public final PhotoView ivFront;

  @NonNull
  public final TextView tvIdType;

  /**
   * Written by the subclass setter and read back by getClickListener. It is null until the first
   * set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Arguments must come in the subclass's slot order. The three PhotoView parameters share a type,
   * so a swap would compile and silently exchange the photos.
   */
  protected FragmentManMadeAuthFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout authFormLayout,
      LinearLayout authSuccessLayout,
      EditText etIdCard,
      LinearLayout idTypeLayout,
      View idTypeMenuAnchor,
      PhotoView ivBehind,
      PhotoView ivEnd,
      PhotoView ivFront,
      TextView tvIdType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authFormLayout = authFormLayout;
    this.authSuccessLayout = authSuccessLayout;
    this.etIdCard = etIdCard;
    this.idTypeLayout = idTypeLayout;
    this.idTypeMenuAnchor = idTypeMenuAnchor;
    this.ivBehind = ivBehind;
    this.ivEnd = ivEnd;
    this.ivFront = ivFront;
    this.tvIdType = tvIdType;
  }

  /**
   * Implementations must store the listener in mClickListener so that getClickListener returns it,
   * and must arrange for the views to receive it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
