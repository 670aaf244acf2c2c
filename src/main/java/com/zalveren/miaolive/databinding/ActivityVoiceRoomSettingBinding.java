/*
 * Base binding for the voice-room settings screen, holding sixteen views as final fields: eight
 * section layouts, a password layout, a logo view, three switches and three text views. It
 * declares three bindable properties, a click listener, a VoiceRoomSettingVM view model and an
 * Integer index, and leaves their setters abstract while the getters return the stored fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM;

public abstract class ActivityVoiceRoomSettingBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected VoiceRoomSettingVM mViewModel;
    /**
     * Boxed Integer, so the index can be null until a value is set.
     */
    @Bindable
    protected Integer mIndex;
    public final ConstraintLayout nameLayout;
    public final ConstraintLayout noticeLayout;
    public final ConstraintLayout ownerLayout;
    public final ConstraintLayout timeLayout;
    public final ConstraintLayout hostLayout;
    public final ConstraintLayout muteLayout;
    public final ConstraintLayout kickLayout;
    public final ConstraintLayout adminLayout;
    public final PhotoView logoView;
    public final ConstraintLayout passwordLayout;
    public final SwitchCompat micSwitch;
    public final SwitchCompat lockSwitch;
    public final SwitchCompat soundSwitch;
    public final TextView titleText;
    public final TextView noticeText;
    public final TextView timeText;

    /**
     * Unlike the user-hide binding, the parameter order here matches the field order, so
     * subclasses pass views in declaration order.
     */
    protected ActivityVoiceRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
           ConstraintLayout nameLayout,ConstraintLayout noticeLayout,ConstraintLayout ownerLayout,ConstraintLayout timeLayout,
           ConstraintLayout hostLayout,ConstraintLayout muteLayout,ConstraintLayout kickLayout,ConstraintLayout adminLayout,
           PhotoView logoView,ConstraintLayout passwordLayout,SwitchCompat micSwitch,SwitchCompat lockSwitch,
           SwitchCompat soundSwitch,TextView titleText,TextView noticeText,TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLayout = nameLayout;
        this.noticeLayout = noticeLayout;
        this.ownerLayout = ownerLayout;
        this.timeLayout = timeLayout;
        this.hostLayout = hostLayout;
        this.muteLayout = muteLayout;
        this.kickLayout = kickLayout;
        this.adminLayout = adminLayout;
        this.logoView = logoView;
        this.passwordLayout = passwordLayout;
        this.micSwitch = micSwitch;
        this.lockSwitch = lockSwitch;
        this.soundSwitch = soundSwitch;
        this.titleText = titleText;
        this.noticeText = noticeText;
        this.timeText = timeText;
    }

    /**
     * Only the concrete binding stores the value, so the matching getter returns whatever that
     * subclass last assigned to mClickListener.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * The getter below reads mViewModel directly and returns null until a subclass stores a model.
     */
    public abstract void setViewModel(VoiceRoomSettingVM viewModel);

    public VoiceRoomSettingVM getViewModel() {
        return mViewModel;
    }

    public abstract void setIndex(Integer index);

    /**
     * Returns the stored boxed value as is; callers that unbox it must handle null.
     */
    public Integer getIndex() {
        return mIndex;
    }

}
