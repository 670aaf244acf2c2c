/*
 * Abstract holder for a lottery room list item. It exposes an avatar, its ConstraintLayout root,
 * and title, subtitle, count, time and status TextViews as final public fields, plus a
 * LotteryRoomModel variable. The view fields are set once in the constructor. The model comes
 * through the abstract setRoomModel, and mRoomModel is a protected field that subclasses can read.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.model.LotteryRoomModel;

public abstract class ItemLotteryListBinding extends ViewDataBinding {

    @NonNull
    public final com.tg.base.view.CircleImageView avatarImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView statusText;
    @Bindable
    protected LotteryRoomModel mRoomModel;

    /**
     * Views are taken in avatar, root, title, subtitle, count, time and status order.
     */
    protected ItemLotteryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.CircleImageView avatarImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView countText
        , android.widget.TextView timeText
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
    }
    /**
     * The parameter may be null; each subclass decides how a new model updates the views.
     */
    public abstract void setRoomModel(@Nullable LotteryRoomModel roomModel);

}
