/*
 * Abstract base for the edit profile binding, holding eleven views handed in by the subclass. They
 * are three PhotoView slots, text views for the profile values and an examine note, and a plain
 * View for the phone row. The constructor only stores them in argument order, so the subclass must
 * pass them in exactly that order. The click listener field is filled by the subclass setter, and
 * getClickListener returns it, or null before any set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the fragment_edit_profile layout. Each final field is a view with an id in that layout.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView coverExamineText;

  @NonNull
  public final PhotoView headPhoto1;

  @NonNull
  public final PhotoView headPhoto2;

  @NonNull
  public final PhotoView headPhoto3;

  @NonNull
  public final TextView idxText;

  @NonNull
  public final TextView liveTimeText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View phoneRow;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView signText;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coverExamineText,
      PhotoView headPhoto1,
      PhotoView headPhoto2,
      PhotoView headPhoto3,
      TextView idxText,
      TextView liveTimeText,
      TextView nicknameText,
      View phoneRow,
      TextView phoneText,
      TextView sexText,
      TextView signText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverExamineText = coverExamineText;
    this.headPhoto1 = headPhoto1;
    this.headPhoto2 = headPhoto2;
    this.headPhoto3 = headPhoto3;
    this.idxText = idxText;
    this.liveTimeText = liveTimeText;
    this.nicknameText = nicknameText;
    this.phoneRow = phoneRow;
    this.phoneText = phoneText;
    this.sexText = sexText;
    this.signText = signText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
