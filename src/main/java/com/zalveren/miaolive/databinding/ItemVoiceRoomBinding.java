/*
 * Holds typed references to every id'd view of one voice room row, plus a nullable Integer
 * position variable. The generated subclass locates the 38 views, casts each to the type declared
 * here and passes them to the constructor in slot order. setPosition is left to that subclass,
 * while getPosition just returns what was last stored. Fields typed as plain View expose only View
 * methods, so a caller needing more must cast them.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.base.view.PhotoView;

/**
 * Binding for the item_voice_room layout. Each final field is a view with an id in that layout.
 */
public abstract class ItemVoiceRoomBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView anchorCover;

  @NonNull
  public final PhotoView anchorLabel;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * bannerView, layoutArea and voiceLabel.
   */
  @NonNull
  public final View anchorLevelView;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final View bannerView;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final PhotoView gameIcon;

  @NonNull
  public final ImageView imageStack;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final PhotoView ivCover;

  @NonNull
  public final PhotoView ivGame;

  @NonNull
  public final PhotoView ivIcon;

  @NonNull
  public final PhotoView ivLabel;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final PhotoView ivNationFlag;

  @NonNull
  public final PhotoView ivRoomPic;

  @NonNull
  public final View layoutArea;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nicknameText;

  /**
   * Shares its class with onlineUserView; the two are told apart only by their layout ids.
   */
  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineAnchorLayout;

  @NonNull
  public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView;

  @NonNull
  public final PhotoView overseasIcon;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final TextView viewNumText;

  @NonNull
  public final View voiceLabel;

  @Bindable
  protected Integer mPosition;

  /**
   * Parameters follow the subclass's slots 1 to 38, which run alphabetically by id; a view added
   * to the layout must be inserted at the matching place here, in the id table and in the subclass
   * cast list.
   */
  protected ItemVoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView anchorCover,
      PhotoView anchorLabel,
      View anchorLevelView,
      TextView areaText,
      PhotoView avatarView,
      View bannerView,
      TextView familyText,
      PhotoView gameIcon,
      ImageView imageStack,
      ImageView ivAd,
      PhotoView ivCover,
      PhotoView ivGame,
      PhotoView ivIcon,
      PhotoView ivLabel,
      ImageView ivLock,
      PhotoView ivNationFlag,
      PhotoView ivRoomPic,
      View layoutArea,
      ImageView lockIcon,
      TextView name,
      TextView nameView,
      TextView nicknameText,
      com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineAnchorLayout,
      com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView,
      PhotoView overseasIcon,
      TextView statusView,
      TextView tvArea,
      TextView tvContent,
      TextView tvFamily,
      TextView tvName,
      TextView tvOnlineNum,
      TextView tvRoomName,
      TextView tvTabName,
      TextView tvTitle,
      TextView tvType,
      TextView viewCount,
      TextView viewNumText,
      View voiceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorCover = anchorCover;
    this.anchorLabel = anchorLabel;
    this.anchorLevelView = anchorLevelView;
    this.areaText = areaText;
    this.avatarView = avatarView;
    this.bannerView = bannerView;
    this.familyText = familyText;
    this.gameIcon = gameIcon;
    this.imageStack = imageStack;
    this.ivAd = ivAd;
    this.ivCover = ivCover;
    this.ivGame = ivGame;
    this.ivIcon = ivIcon;
    this.ivLabel = ivLabel;
    this.ivLock = ivLock;
    this.ivNationFlag = ivNationFlag;
    this.ivRoomPic = ivRoomPic;
    this.layoutArea = layoutArea;
    this.lockIcon = lockIcon;
    this.name = name;
    this.nameView = nameView;
    this.nicknameText = nicknameText;
    this.onlineAnchorLayout = onlineAnchorLayout;
    this.onlineUserView = onlineUserView;
    this.overseasIcon = overseasIcon;
    this.statusView = statusView;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
    this.tvFamily = tvFamily;
    this.tvName = tvName;
    this.tvOnlineNum = tvOnlineNum;
    this.tvRoomName = tvRoomName;
    this.tvTabName = tvTabName;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewCount = viewCount;
    this.viewNumText = viewNumText;
    this.voiceLabel = voiceLabel;
  }

  /**
   * The subclass stores the value as given; null is allowed and is what getPosition then returns.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
}
