/*
 * Holds the views of the top anchor card under a ConstraintLayout root: an anchor level view, an
 * inner card, the cover image and five text views, plus a bindable Anchor. Views come in through
 * the protected constructor, whose order puts the level view first, the inner card second and the
 * root ConstraintLayout third.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Anchor;
import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.PhotoView;

public abstract class HotAnchorListTopItemBinding extends ViewDataBinding {
    @NonNull
    public final AnchorLevelView alvAnchorLevel;
    @NonNull
    public final CardView card;
    @NonNull
    public final ConstraintLayout clAnchor;
    @NonNull
    public final PhotoView sdAnchorCover;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvFamily;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvViewNum;
    /**
     * Written by the subclass setter; this class only declares it.
     */
    @Bindable
    protected Anchor mAnchor;
    protected HotAnchorListTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnchorLevelView alvAnchorLevel, CardView card, ConstraintLayout clAnchor
        , PhotoView sdAnchorCover, TextView tvArea, TextView tvDistance, TextView tvFamily
        , TextView tvNickname, TextView tvViewNum
    ) {
        // Each argument goes to the field with the same name, so the subclass must pass slots in
        // this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.alvAnchorLevel = alvAnchorLevel;
        this.card = card;
        this.clAnchor = clAnchor;
        this.sdAnchorCover = sdAnchorCover;
        this.tvArea = tvArea;
        this.tvDistance = tvDistance;
        this.tvFamily = tvFamily;
        this.tvNickname = tvNickname;
        this.tvViewNum = tvViewNum;
    }
}
