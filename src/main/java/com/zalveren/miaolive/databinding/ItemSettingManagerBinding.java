/*
 * Holds the views of a setting manager item and the LiveRoom bound to it: a rank view, the
 * LinearLayout root and an avatar. The constructor stores the views; setRoom is declared abstract,
 * and the subclass implementation writes the bindable room field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.LiveRoom;

public abstract class ItemSettingManagerBinding extends ViewDataBinding {

    @Bindable
    protected LiveRoom room;
    public final View rankView;
    /**
     * The root of the item layout; the subclass passes it in from slot 0.
     */
    public final LinearLayout rootLayout;
    public final CircleImageView userHead;

    protected ItemSettingManagerBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , View rankView
            , LinearLayout rootLayout
            , CircleImageView userHead) {
        super(bindingComponent, root, localFieldCount);
        this.rankView = rankView;
        this.rootLayout = rootLayout;
        this.userHead = userHead;
    }

    /**
     * The subclass stores the value here; setVariable calls it for id 8.
     */
    public abstract void setRoom(@Nullable LiveRoom room);
}
