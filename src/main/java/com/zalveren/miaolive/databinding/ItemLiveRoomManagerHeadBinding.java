/*
 * Abstract holder for a room-section header that exposes its root LinearLayout, section TextView
 * and line View as final public fields. Unlike the sibling holders, the root itself is a field
 * here, so subclasses reach it as rootLayout instead of keeping their own.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveRoomManagerHeadBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView roomSectionText;
    @NonNull
    public final android.view.View lineView;

    /**
     * Arguments arrive as root, section text, then line, each assigned once.
     */
    protected ItemLiveRoomManagerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView roomSectionText
        , android.view.View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.roomSectionText = roomSectionText;
        this.lineView = lineView;
    }

}
