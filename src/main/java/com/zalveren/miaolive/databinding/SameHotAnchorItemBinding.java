/*
 * Gives typed access to the views of one hot-anchor item row. bind casts the row's root to
 * LinearLayout, and the private constructor looks up each child by its R.id and keeps it in a
 * public final field. The lookups run once, so callers read the fields afterwards instead of
 * searching the tree again.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

/**
 * View binding for the same_hot_anchor_item layout, which same_item_list includes as hotAnchorItem.
 * The layout holds no data-binding variables, so the binding only finds its views by id.
 */
public final class SameHotAnchorItemBinding {
  /**
   * The row root given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView hotCover;

  @NonNull
  public final PhotoView hotGameIcon;

  @NonNull
  public final PhotoView hotIcon;

  @NonNull
  public final PhotoView hotLabel;

  @NonNull
  public final View hotLevelView;

  @NonNull
  public final TextView hotNickname;

  @NonNull
  public final TextView hotFamily;

  @NonNull
  public final LinearLayout hotAreaLayout;

  @NonNull
  public final TextView hotArea;

  @NonNull
  public final TextView hotViewNum;

  @NonNull
  public final PhotoView hotNationFlag;

  @NonNull
  public final ImageView hotPwdIcon;

  /**
   * Each lookup searches only below rootView, so every id must belong to this row's own subtree.
   * No lookup depends on another, so the assignments can run in any order.
   */
  private SameHotAnchorItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.hotCover = rootView.findViewById(R.id.hot_cover);
    this.hotGameIcon = rootView.findViewById(R.id.hot_game_icon);
    this.hotIcon = rootView.findViewById(R.id.hot_icon);
    this.hotLabel = rootView.findViewById(R.id.hot_label);
    this.hotLevelView = rootView.findViewById(R.id.hot_level_view);
    this.hotNickname = rootView.findViewById(R.id.hot_nickname);
    this.hotFamily = rootView.findViewById(R.id.hot_family);
    this.hotAreaLayout = rootView.findViewById(R.id.hot_area_layout);
    this.hotArea = rootView.findViewById(R.id.hot_area);
    this.hotViewNum = rootView.findViewById(R.id.hot_view_num);
    this.hotNationFlag = rootView.findViewById(R.id.hot_nation_flag);
    this.hotPwdIcon = rootView.findViewById(R.id.hot_pwd_icon);
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a fresh lookup.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the included layout's root view.
   */
  @NonNull
  public static SameHotAnchorItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a LinearLayout, so only the row's own
    // root may be passed. SameItemListBindingImpl calls this with the view it finds in slot 10.
    return new SameHotAnchorItemBinding((LinearLayout) rootView);
  }
}
