/*
 * Declares the views of a layout as public final fields and one bindable click-listener variable,
 * and leaves setClickListener to a subclass. GrapeModuleMeFragmentBindingImpl looks the views up
 * with mapBindings and passes them to the constructor in a fixed parameter order; the constructor
 * only stores them. Callers read the fields directly and set the listener through setClickListener
 * or setVariable.
 */
package com.tg.grape.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GrapeModuleMeFragmentBinding extends ViewDataBinding {

    /**
     * The Impl fills this from slot 18. No binding expression touches it, so any setup must be
     * done by calling code.
     */
    @NonNull
    public final com.tg.base.view.AnchorLevelView alvAnchorLevel;
    /**
     * coin (slot 31) and fans (slot 21), like the other id-only views, are only handed over by the
     * Impl and never changed by it.
     */
    @NonNull
    public final android.widget.ImageView coin;
    @NonNull
    public final android.widget.ImageView fans;
    /**
     * guard1 to guard3 come from slots 26, 25 and 24, the reverse of their field order; none of
     * them receives a binding expression.
     */
    @NonNull
    public final com.tg.base.view.CircleImageView guard1;
    @NonNull
    public final com.tg.base.view.CircleImageView guard2;
    @NonNull
    public final com.tg.base.view.CircleImageView guard3;
    @NonNull
    public final android.widget.TextView guardRank;
    @NonNull
    public final android.widget.ImageView ivBeautify;
    @NonNull
    public final android.widget.ImageView ivCar;
    /**
     * One of nine views that receive mClickListener in
     * GrapeModuleMeFragmentBindingImpl.executeBindings; it comes from slot 2.
     */
    @NonNull
    public final android.widget.ImageView ivHeadIcon;
    @NonNull
    public final android.widget.ImageView ivIdx;
    @NonNull
    public final android.widget.ImageView ivPotential;
    @NonNull
    public final android.widget.ImageView ivSigned;
    /**
     * Receives the shared click listener; it comes from slot 7.
     */
    @NonNull
    public final android.widget.RelativeLayout llBalance;
    @NonNull
    public final android.widget.RelativeLayout llFollowFans;
    @NonNull
    public final android.widget.LinearLayout llMounts;
    @NonNull
    public final android.widget.ImageView profileFansRank;
    @NonNull
    public final android.widget.ImageView profileUsercashArrow;
    /**
     * Slot 39, the last id-only slot; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Receives the shared click listener; it comes from slot 9.
     */
    @NonNull
    public final android.widget.RelativeLayout rlMeProfile;
    /**
     * Receives the shared click listener; it comes from slot 3.
     */
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView titleUserIdx;
    @NonNull
    public final android.widget.TextView tvCar;
    @NonNull
    public final android.widget.TextView tvSign;
    /**
     * tvSubTwoLineText (slot 5) and tvTwoLineText (slot 4) both receive the shared click listener.
     */
    @NonNull
    public final com.tg.base.view.TwoLineTextView tvSubTwoLineText;
    @NonNull
    public final com.tg.base.view.TwoLineTextView tvTwoLineText;
    @NonNull
    public final android.widget.TextView tvVipDate;
    @NonNull
    public final android.widget.TextView tvVipTitle;
    @NonNull
    public final android.widget.TextView userCash;
    /**
     * Receives the shared click listener; it comes from slot 8.
     */
    @NonNull
    public final android.widget.RelativeLayout userCashLayout;
    @NonNull
    public final android.widget.TextView userCashValue;
    @NonNull
    public final com.tg.base.view.GradeLevelView userGradeLevel;
    /**
     * Receives the shared click listener; it comes from slot 6.
     */
    @NonNull
    public final android.widget.RelativeLayout userLiveLayout;
    /**
     * Receives the shared click listener; it comes from slot 1, the first slot after the root.
     */
    @NonNull
    public final com.tg.base.view.PhotoView userPhoto;
    @NonNull
    public final android.widget.TextView userIdx;
    @NonNull
    public final android.widget.TextView userNick;
    @NonNull
    public final android.widget.TextView userSign;
    @NonNull
    public final android.view.View viewDivider;
    @NonNull
    public final android.view.View viewDividerKid;
    /**
     * The same listener object is set on all nine clickable views, so one handler serves them all.
     * It is written through setClickListener, which also marks the bindings dirty.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The parameter order must match the casts in the Impl's private constructor; a mismatch would
     * store the wrong view or fail a cast. _localFieldCount sizes the base class's table of
     * observed fields, and the Impl passes 0.
     */
    protected GrapeModuleMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.tg.base.view.AnchorLevelView alvAnchorLevel
            , android.widget.ImageView coin
            , android.widget.ImageView fans
            , com.tg.base.view.CircleImageView guard1
            , com.tg.base.view.CircleImageView guard2
            , com.tg.base.view.CircleImageView guard3
            , android.widget.TextView guardRank
            , android.widget.ImageView ivBeautify
            , android.widget.ImageView ivCar
            , android.widget.ImageView ivHeadIcon
            , android.widget.ImageView ivIdx
            , android.widget.ImageView ivPotential
            , android.widget.ImageView ivSigned
            , android.widget.RelativeLayout llBalance
            , android.widget.RelativeLayout llFollowFans
            , android.widget.LinearLayout llMounts
            , android.widget.ImageView profileFansRank
            , android.widget.ImageView profileUsercashArrow
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.RelativeLayout rlMeProfile
            , android.widget.RelativeLayout titleLayout
            , android.widget.TextView titleUserIdx
            , android.widget.TextView tvCar
            , android.widget.TextView tvSign
            , com.tg.base.view.TwoLineTextView tvSubTwoLineText
            , com.tg.base.view.TwoLineTextView tvTwoLineText
            , android.widget.TextView tvVipDate
            , android.widget.TextView tvVipTitle
            , android.widget.TextView userCash
            , android.widget.RelativeLayout userCashLayout
            , android.widget.TextView userCashValue
            , com.tg.base.view.GradeLevelView userGradeLevel
            , android.widget.RelativeLayout userLiveLayout
            , com.tg.base.view.PhotoView userPhoto
            , android.widget.TextView userIdx
            , android.widget.TextView userNick
            , android.widget.TextView userSign
            , android.view.View viewDivider
            , android.view.View viewDividerKid
    ) {
        // The base class receives the root and the field count before the view references are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);

        this.alvAnchorLevel = alvAnchorLevel;
        this.coin = coin;
        this.fans = fans;
        this.guard1 = guard1;
        this.guard2 = guard2;
        this.guard3 = guard3;
        this.guardRank = guardRank;
        this.ivBeautify = ivBeautify;
        this.ivCar = ivCar;
        this.ivHeadIcon = ivHeadIcon;
        this.ivIdx = ivIdx;
        this.ivPotential = ivPotential;
        this.ivSigned = ivSigned;
        this.llBalance = llBalance;
        this.llFollowFans = llFollowFans;
        this.llMounts = llMounts;
        this.profileFansRank = profileFansRank;
        this.profileUsercashArrow = profileUsercashArrow;
        this.recyclerView = recyclerView;
        this.rlMeProfile = rlMeProfile;
        this.titleLayout = titleLayout;
        this.titleUserIdx = titleUserIdx;
        this.tvCar = tvCar;
        this.tvSign = tvSign;
        this.tvSubTwoLineText = tvSubTwoLineText;
        this.tvTwoLineText = tvTwoLineText;
        this.tvVipDate = tvVipDate;
        this.tvVipTitle = tvVipTitle;
        this.userCash = userCash;
        this.userCashLayout = userCashLayout;
        this.userCashValue = userCashValue;
        this.userGradeLevel = userGradeLevel;
        this.userLiveLayout = userLiveLayout;
        this.userPhoto = userPhoto;
        this.userIdx = userIdx;
        this.userNick = userNick;
        this.userSign = userSign;
        this.viewDivider = viewDivider;
        this.viewDividerKid = viewDividerKid;
    }

    /**
     * The Impl stores the listener, sets its dirty bit and schedules a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
