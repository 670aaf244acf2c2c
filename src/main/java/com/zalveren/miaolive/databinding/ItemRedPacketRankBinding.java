/*
 * Holds the views of a red packet rank row and the RedPacketRank the row displays. The constructor
 * only stores the six views a subclass has already located. rank is a bindable field that the
 * subclass setter writes and its binding pass reads.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.RedPacketRank;

public abstract class ItemRedPacketRankBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected RedPacketRank rank;
    // views
    public final ImageView bgRank;
    public final TextView cashNum;
    public final TextView rankNum;
    public final FrameLayout rankNumLayout;
    public final CircleImageView userHead;
    public final TextView nickname;

    protected ItemRedPacketRankBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView bgRank
            , TextView cashNum
            , TextView rankNum
            , FrameLayout rankNumLayout
            , CircleImageView userHead
            , TextView nickname) {
        super(bindingComponent, root, localFieldCount);
        this.bgRank = bgRank;
        this.cashNum = cashNum;
        this.rankNum = rankNum;
        this.rankNumLayout = rankNumLayout;
        this.userHead = userHead;
        this.nickname = nickname;
    }
}
