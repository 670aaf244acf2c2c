/*
 * Declares the same four views as the recommended anchor block binding, for another layout: a
 * barrage layout, a head image, a HomeAnchorView root and a circular video view. The fields are
 * final and set once in the protected constructor, from views a subclass supplies. The parameters
 * come in the order barrage layout, head image, root, video view, which differs from the field
 * order, so arguments must be matched by position in the parameter list.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.view.HomeAnchorView;
import com.zalveren.miaolive.ui.view.HomeVideoCircularView;
import com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout;

public abstract class HotRecAnchorViewWanfengBinding extends ViewDataBinding {
    @NonNull
    public final HomeBarrageControlLayout barrageLayout;
    @NonNull
    public final HomeAnchorView homeAnchorView;
    @NonNull
    public final PhotoView sdHead;
    @NonNull
    public final HomeVideoCircularView videoView;
    protected HotRecAnchorViewWanfengBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HomeBarrageControlLayout barrageLayout, PhotoView sdHead, HomeAnchorView homeAnchorView
        , HomeVideoCircularView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageLayout = barrageLayout;
        this.homeAnchorView = homeAnchorView;
        this.sdHead = sdHead;
        this.videoView = videoView;
    }
}
