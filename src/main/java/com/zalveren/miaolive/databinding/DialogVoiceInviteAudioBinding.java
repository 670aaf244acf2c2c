/*
 * Holds the avatar PhotoView and three TextViews of the dialog_voice_invite_audio layout plus the
 * click listener variable; the Impl subclass attaches the listener to tvNav and tvPos only,
 * leaving ivAvatar and tvTip without it.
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
 * Binding for the dialog_voice_invite_audio layout. Each final field is a view with an id in that layout.
 */
public abstract class DialogVoiceInviteAudioBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPos;

  @NonNull
  public final android.widget.TextView tvNav;

  @NonNull
  public final PhotoView ivAvatar;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters follow bindings slots 1 to 4 (iv_avatar, tv_tip, tv_nav, tv_pos), not the field
   * order; tvNav and tvPos are both TextViews, so swapping them would still compile but cross the
   * two fields.
   */
  protected DialogVoiceInviteAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivAvatar,
      TextView tvTip,
      android.widget.TextView tvNav,
      android.widget.TextView tvPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPos = tvPos;
    this.tvNav = tvNav;
    this.ivAvatar = ivAvatar;
    this.tvTip = tvTip;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
