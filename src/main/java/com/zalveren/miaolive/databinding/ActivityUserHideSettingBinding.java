/*
 * Base binding for the user-hide setting screen, exposing two clickable rows and their two
 * switches as final fields, plus a bindable click listener. The constructor takes its views as
 * room row, enter row, room switch, enter switch, an order that differs from the field
 * declarations, so subclasses must pass them in that order.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserHideSettingBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener clickListener;// 点击监听
    public final RelativeLayout enterRow;
    public final RelativeLayout roomRow;
    public final SwitchCompat enterSwitch;
    public final SwitchCompat roomSwitch;


    protected ActivityUserHideSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout roomRow, RelativeLayout enterRow
            , SwitchCompat roomSwitch, SwitchCompat enterSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomRow = roomRow;
        this.enterRow = enterRow;
        this.roomSwitch = roomSwitch;
        this.enterSwitch = enterSwitch;
    }

}
