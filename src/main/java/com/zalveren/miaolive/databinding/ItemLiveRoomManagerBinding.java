/*
 * Abstract holder for a room-manager list item. It exposes the duty, enter-room and whose-room
 * TextViews, a user-type ImageView, a settings Button and a head CircleImageView as final public
 * fields. The subclass locates these views and passes them in the constructor's fixed order. Each
 * field is assigned exactly once and then never changed.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveRoomManagerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView dutyText;
    @NonNull
    public final android.widget.TextView enterRoomText;
    @NonNull
    public final android.widget.ImageView userTypeImage;
    @NonNull
    public final android.widget.Button settingButton;
    @NonNull
    public final com.tg.base.view.CircleImageView userHeadImage;
    @NonNull
    public final android.widget.TextView whoseRoomText;

    /**
     * This parameter order differs from the layout's slot order; the subclass constructor does the
     * mapping.
     */
    protected ItemLiveRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dutyText
        , android.widget.TextView enterRoomText
        , android.widget.ImageView userTypeImage
        , android.widget.Button settingButton
        , com.tg.base.view.CircleImageView userHeadImage
        , android.widget.TextView whoseRoomText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dutyText = dutyText;
        this.enterRoomText = enterRoomText;
        this.userTypeImage = userTypeImage;
        this.settingButton = settingButton;
        this.userHeadImage = userHeadImage;
        this.whoseRoomText = whoseRoomText;
    }

}
