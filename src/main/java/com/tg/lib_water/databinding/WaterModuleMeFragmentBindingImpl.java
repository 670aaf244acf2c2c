/*
 * Binds a layout of forty-seven mapped views. The root NestedScrollView is in slot 0, thirteen
 * views without id entries are in slots 1 to 13, and id-bearing views are in slots 14 to 46. One
 * click-listener variable is set on twelve of the id-less views directly. The avatar instead gets
 * a fixed ClickListener that calls back into this class, which forwards the click to whatever
 * listener is current at that moment. Bit 0x1 of mDirtyFlags marks a new listener and bit 0x2 a
 * full invalidation.
 */
package com.tg.lib_water.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.lib_water.BindingIds;
import com.tg.lib_water.R;

/**
 * Implements ClickHandler so the avatar's ClickListener can route clicks back through
 * onPositionClick.
 */
public class WaterModuleMeFragmentBindingImpl extends WaterModuleMeFragmentBinding implements com.tg.lib_water.listeners.click.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-bearing views only; their slots start at 14 because slots 0 to 13 hold the root and the
     * views found without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_nick, 14);
        sViewsWithIds.put(R.id.ll_level, 15);
        sViewsWithIds.put(R.id.alv_anchor_level, 16);
        sViewsWithIds.put(R.id.user_grade_level, 17);
        sViewsWithIds.put(R.id.iv_sex, 18);
        sViewsWithIds.put(R.id.iv_signed, 19);
        sViewsWithIds.put(R.id.tv_sign, 20);
        sViewsWithIds.put(R.id.iv_potential, 21);
        sViewsWithIds.put(R.id.user_idx, 22);
        sViewsWithIds.put(R.id.ll_item, 23);
        sViewsWithIds.put(R.id.tv_vip_title, 24);
        sViewsWithIds.put(R.id.tv_vip_date, 25);
        sViewsWithIds.put(R.id.top1, 26);
        sViewsWithIds.put(R.id.iv_very_vip, 27);
        sViewsWithIds.put(R.id.tv_very_vip, 28);
        sViewsWithIds.put(R.id.iv_very_beauty, 29);
        sViewsWithIds.put(R.id.tv_very_beauty, 30);
        sViewsWithIds.put(R.id.iv_mount, 31);
        sViewsWithIds.put(R.id.tv_mount, 32);
        sViewsWithIds.put(R.id.iv_guard, 33);
        sViewsWithIds.put(R.id.tv_guard, 34);
        sViewsWithIds.put(R.id.top2, 35);
        sViewsWithIds.put(R.id.coin, 36);
        sViewsWithIds.put(R.id.profile_usercash_arrow, 37);
        sViewsWithIds.put(R.id.user_cash, 38);
        sViewsWithIds.put(R.id.user_cash_value, 39);
        sViewsWithIds.put(R.id.fans, 40);
        sViewsWithIds.put(R.id.profile_fans_rank, 41);
        sViewsWithIds.put(R.id.guard_rank, 42);
        sViewsWithIds.put(R.id.guard3, 43);
        sViewsWithIds.put(R.id.guard2, 44);
        sViewsWithIds.put(R.id.guard1, 45);
        sViewsWithIds.put(R.id.recycler_view, 46);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;

    public WaterModuleMeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 slots: the root, thirteen id-less views and thirty-three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private WaterModuleMeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.base.view.AnchorLevelView) bindings[16]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (com.tg.base.view.CircleImageView) bindings[45]
            , (com.tg.base.view.CircleImageView) bindings[44]
            , (com.tg.base.view.CircleImageView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (com.tg.base.view.GradeLevelView) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.tg.base.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            );
        // These thirteen views and the root were located by mapBindings without an id entry; their
        // tags are cleared once they are held in fields.
        this.entryText4.setTag(null);
        this.entryLayout12.setTag(null);
        this.entryLayout13.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar.setTag(null);
        this.entryView11.setTag(null);
        this.entryView10.setTag(null);
        this.entryView9.setTag(null);
        this.entryView8.setTag(null);
        this.entryLayout7.setTag(null);
        this.entryText2.setTag(null);
        this.entryText3.setTag(null);
        this.entryText6.setTag(null);
        this.entryText5.setTag(null);
        setRootTag(root);
        // listeners
        avatarClickListener = new com.tg.lib_water.listeners.click.ClickListener(this, 1);
        // Runs after the avatar listener is assigned, so the first executeBindings pass, which
        // sets it on the avatar, sees a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 satisfies both branches of executeBindings: 0x2 & 0x3 and 0x2 & 0x2 are both
                // nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; for this id only an OnClickListener or null is valid, and
        // any other type throws ClassCastException.
        if (BindingIds.clickBrId == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Sets only bit 0x1, which reruns the twelve-view branch; the avatar branch needs 0x2, but
        // its ClickListener reads mClickListener on each click anyway.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickBrId);
        // Observers of this binding are told of the click variable change before the rebind is
        // scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setter racing with this pass marks new bits
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener alone the flags are 0x1, so this branch runs and the
        // avatar branch is skipped; after invalidateAll they are 0x2 and both run.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes the listeners from all twelve views.
            this.entryText4.setOnClickListener(clickListener);
            this.entryLayout12.setOnClickListener(clickListener);
            this.entryLayout13.setOnClickListener(clickListener);
            this.entryView11.setOnClickListener(clickListener);
            this.entryView10.setOnClickListener(clickListener);
            this.entryView9.setOnClickListener(clickListener);
            this.entryView8.setOnClickListener(clickListener);
            this.entryLayout7.setOnClickListener(clickListener);
            this.entryText2.setOnClickListener(clickListener);
            this.entryText3.setOnClickListener(clickListener);
            this.entryText6.setOnClickListener(clickListener);
            this.entryText5.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The avatar gets the fixed ClickListener with position 1, not mClickListener, so a
            // later listener change needs no rebind for it.
            this.userAvatar.setOnClickListener(avatarClickListener);
        }
    }

    // forwards avatar clicks to the bound click listener, if any
    @Override
    public final void onPositionClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Read at click time, so the avatar uses the listener that is current when tapped; the
        // position argument is ignored.
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;
        // With no listener set, the click is dropped without any effect.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
