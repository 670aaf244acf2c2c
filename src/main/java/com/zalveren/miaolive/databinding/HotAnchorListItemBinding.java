/*
 * Holds the views of one anchor list card plus a bindable Anchor. The views are a cover, a label,
 * game, red packet and overseas icons, a lock icon, an area row and four text views. A subclass
 * supplies them through the protected constructor, whose order differs from the field order. Calls
 * must follow the parameter list: the root card first, then label, game icon, lock, overseas, red
 * packet, area row, cover, area text, family, nickname and view count.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.model.Anchor;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;

public abstract class HotAnchorListItemBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView anchorCover;
    @NonNull
    public final PhotoView anchorLabel;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final PhotoView gameIcon;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final LinearLayout llArea;
    @NonNull
    public final CircleImageView overseasIcon;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvFamily;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvViewNum;
    @NonNull
    public final PhotoView redPacketIcon;
    /**
     * Written by the subclass setter and held here for readers of the bound item.
     */
    @Bindable
    protected Anchor mAnchor;
    protected HotAnchorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardRoot, PhotoView anchorLabel, PhotoView gameIcon
        , ImageView lockIcon, CircleImageView overseasIcon, PhotoView redPacketIcon, LinearLayout llArea
        , PhotoView anchorCover, TextView tvArea, TextView tvFamily, TextView tvNickname
        , TextView tvViewNum
    ) {
        // Each view parameter is stored in the field with the same name, whatever position it had
        // in the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorCover = anchorCover;
        this.anchorLabel = anchorLabel;
        this.cardRoot = cardRoot;
        this.gameIcon = gameIcon;
        this.lockIcon = lockIcon;
        this.llArea = llArea;
        this.overseasIcon = overseasIcon;
        this.tvArea = tvArea;
        this.tvFamily = tvFamily;
        this.tvNickname = tvNickname;
        this.tvViewNum = tvViewNum;
        this.redPacketIcon = redPacketIcon;
    }
}
