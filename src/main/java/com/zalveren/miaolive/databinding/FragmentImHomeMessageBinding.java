/*
 * Holds direct references to the views of the message home screen, one bindable click listener,
 * and a nested binding for the included system-message layout. A concrete subclass finds the views
 * and passes them to the constructor. It also implements the setter, which stores the listener and
 * schedules a rebind that applies it to the views. Callers read the public fields and fill the
 * list, titles and counters themselves.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentImHomeMessageBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    /**
     * This is the binding of an included layout, not a plain view. It has its own views and its
     * own listener setter.
     */
    public final LayoutSystemMessageBinding systemMessageLayout;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final com.tg.base.view.CircleImageView ivTitleHead;
    public final ImageView ivThird;
    public final LinearLayout llContainer;
    public final RecyclerView rcListMessage;
    public final RelativeLayout rlChatList;
    public final RelativeLayout rlMessageTypeLottery;
    public final TextView tvChatTitle;
    public final TextView tvSysytemContentLottery;
    public final TextView tvSysytemTitleLottery;
    public final TextView tvTotalRead;
    /**
     * Marked bindable so that setting it raises a property-change notification for the variable's
     * id.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    protected FragmentImHomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, LayoutSystemMessageBinding systemMessageLayout, ImageView ivFirst, ImageView ivSecond, com.tg.base.view.CircleImageView ivTitleHead, ImageView ivThird, LinearLayout llContainer, RecyclerView rcListMessage, RelativeLayout rlChatList, RelativeLayout rlMessageTypeLottery, TextView tvChatTitle, TextView tvSysytemContentLottery, TextView tvSysytemTitleLottery, TextView tvTotalRead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.systemMessageLayout = systemMessageLayout;
        // Registers the included binding as contained in this one, so this binding's own pass
        // drives the included binding's rebinds.
        setContainedBinding(this.systemMessageLayout);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivTitleHead = ivTitleHead;
        this.ivThird = ivThird;
        this.llContainer = llContainer;
        this.rcListMessage = rcListMessage;
        this.rlChatList = rlChatList;
        this.rlMessageTypeLottery = rlMessageTypeLottery;
        this.tvChatTitle = tvChatTitle;
        this.tvSysytemContentLottery = tvSysytemContentLottery;
        this.tvSysytemTitleLottery = tvSysytemTitleLottery;
        this.tvTotalRead = tvTotalRead;
    }

    /**
     * The subclass stores the listener, gives it to ivFirst and forwards it to the included
     * system-message binding.
     */
    public abstract void setClickListener(View.OnClickListener ClickListener);
}
