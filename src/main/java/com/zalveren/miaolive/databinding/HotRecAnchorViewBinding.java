/*
 * Holds the views of one recommended anchor block: a HomeAnchorView root containing a circular
 * video view, a head image and a barrage control layout. The hot anchor screen includes this
 * layout twice and reaches these views through its two child bindings. The constructor order is
 * barrage layout, head image, root, then video view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.view.HomeAnchorView;
import com.zalveren.miaolive.ui.view.HomeVideoCircularView;
import com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout;

public abstract class HotRecAnchorViewBinding extends ViewDataBinding {
    @NonNull
    public final HomeBarrageControlLayout barrageLayout;
    @NonNull
    public final HomeAnchorView homeAnchorView;
    @NonNull
    public final PhotoView sdHead;
    @NonNull
    public final HomeVideoCircularView videoView;
    protected HotRecAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HomeBarrageControlLayout barrageLayout, PhotoView sdHead, HomeAnchorView homeAnchorView
        , HomeVideoCircularView videoView
    ) {
        // Fields are set by name after the base constructor, so the parameter order does not need
        // to match the field order.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageLayout = barrageLayout;
        this.homeAnchorView = homeAnchorView;
        this.sdHead = sdHead;
        this.videoView = videoView;
    }
}
