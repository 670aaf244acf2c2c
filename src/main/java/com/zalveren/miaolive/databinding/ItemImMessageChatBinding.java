/*
 * Holds the thirteen views of a chat message row. The set matches the friend row's views plus a
 * rare-number icon and a background view. The constructor stores each passed view in its final
 * field, and there are no variables, so nothing else changes after construction. Callers read the
 * fields directly to fill the row.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;

/**
 * Binding for the item_im_message_chat layout: the views the generated subclass hands over,
 * in the order of its super call.
 */
public abstract class ItemImMessageChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CircleImageView ivFriendHead;

  @NonNull
  public final ImageView ivRareNumber;

  @NonNull
  public final GradeLevelView ivStar;

  /**
   * Both this divider and viewChatBg are plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvGochat;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView userSex;

  @NonNull
  public final View viewChatBg;

  /**
   * The parameters are in the alphabetical order of the field names. Eight of them are TextView or
   * ImageView, so a subclass that passes slots out of order still compiles and type-checks but
   * fills the wrong fields. The caller must keep the order exactly.
   */
  protected ItemImMessageChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent,
      CircleImageView ivFriendHead,
      ImageView ivRareNumber,
      GradeLevelView ivStar,
      View line,
      TextView tvCount,
      TextView tvDelete,
      TextView tvFriendName,
      TextView tvGochat,
      TextView tvMessage,
      TextView tvTime,
      ImageView userSex,
      View viewChatBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivFriendHead = ivFriendHead;
    this.ivRareNumber = ivRareNumber;
    this.ivStar = ivStar;
    this.line = line;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvFriendName = tvFriendName;
    this.tvGochat = tvGochat;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.userSex = userSex;
    this.viewChatBg = viewChatBg;
  }
}
