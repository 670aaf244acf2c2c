/*
 * Holds typed references to the views of one voice anchor list row so callers reach them without
 * looking them up by id. The generated subclass finds each view, casts it and hands it to the
 * constructor, which stores it once in a final field; the layout declares no variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_voice_anchor_list layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemVoiceAnchorListBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView avatar;

  @NonNull
  public final TextView charmText;

  @NonNull
  public final TextView gpsText;

  @NonNull
  public final com.tg.base.view.GradeLevelView levelView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final PhotoView onlineIcon;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView serverIdText;

  /**
   * Parameters arrive in the subclass's slot order 1 through 8, so reordering them here without
   * reordering the cast list there would put views into the wrong fields.
   */
  protected ItemVoiceAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView avatar,
      TextView charmText,
      TextView gpsText,
      com.tg.base.view.GradeLevelView levelView,
      TextView nickname,
      PhotoView onlineIcon,
      TextView roomNameText,
      TextView serverIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.charmText = charmText;
    this.gpsText = gpsText;
    this.levelView = levelView;
    this.nickname = nickname;
    this.onlineIcon = onlineIcon;
    this.roomNameText = roomNameText;
    this.serverIdText = serverIdText;
  }
}
