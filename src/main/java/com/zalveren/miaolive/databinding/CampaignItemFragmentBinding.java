/*
 * Holds the typed view references for one campaign list item: a logo, a root layout and three text
 * views. There are no bindable variables, so callers fill these views directly through the public
 * fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;

public abstract class CampaignItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView campaignLogo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView campaignState;

  @NonNull
  public final TextView campaignTime;

  @NonNull
  public final TextView campaignTitle;

  /**
   * The order of the parameters sets which mapped slot ends up in which field. The subclass passes
   * slot 2 for the logo, 0 for the root, 3 for the state, 1 for the time and 4 for the title.
   */
  protected CampaignItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView campaignLogo, ConstraintLayout rootLayout, TextView campaignState,
      TextView campaignTime, TextView campaignTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignLogo = campaignLogo;
    this.rootLayout = rootLayout;
    this.campaignState = campaignState;
    this.campaignTime = campaignTime;
    this.campaignTitle = campaignTitle;
  }
}
