/*
 * Binds a profile-style layout rooted in a NestedScrollView. The constructor maps the inflated
 * tree into 34 slots and passes the typed views to the base class. One click listener is then
 * pushed onto seven text views and the included shop/VIP binding, while the head icon gets a fixed
 * proxy that calls back into onPositionClick. All updates go through mDirtyFlags. Bit 1 means the
 * included binding changed, bit 2 means the listener changed and bit 4 means a full refresh.
 * executeBindings takes and clears the bits under the lock, applies the views the set bits select,
 * and then runs the included binding.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tg.base.view.AnchorLevelView;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.listener.PositionClickListener;
import com.zalveren.multiwater.R;

/**
 * Implements PositionClickCallback so that clicks on the head icon, which go through a
 * PositionClickListener, come back to onPositionClick here.
 */
public class FragmentMeNewBindingImpl extends FragmentMeNewBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table to the same 34 slots that mapBindings fills. setIncludes(1, ...)
        // means the included layout sits inside bound view 1, the LinearLayout, and its binding
        // lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, new String[]{"inland_me_shop_vip"}, new int[]{10}, new int[]{R.layout.inland_me_shop_vip});
        // Views that are found by resource id take slots 11 to 33. Slots 0 to 9 are filled by
        // mapBindings from the tags in the layout, and the constructor reads every slot by these
        // fixed indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_nick, 11);
        sViewsWithIds.put(R.id.iv_sex, 12);
        sViewsWithIds.put(R.id.ll_level, 13);
        sViewsWithIds.put(R.id.alv_anchor_level, 14);
        sViewsWithIds.put(R.id.user_grade_level, 15);
        sViewsWithIds.put(R.id.iv_signed, 16);
        sViewsWithIds.put(R.id.tv_sign, 17);
        sViewsWithIds.put(R.id.iv_potential, 18);
        sViewsWithIds.put(R.id.user_idx, 19);
        sViewsWithIds.put(R.id.ll_item, 20);
        sViewsWithIds.put(R.id.top1, 21);
        sViewsWithIds.put(R.id.top2, 22);
        sViewsWithIds.put(R.id.coin, 23);
        sViewsWithIds.put(R.id.profile_usercash_arrow, 24);
        sViewsWithIds.put(R.id.user_cash, 25);
        sViewsWithIds.put(R.id.user_cash_value, 26);
        sViewsWithIds.put(R.id.fans, 27);
        sViewsWithIds.put(R.id.profile_fans_rank, 28);
        sViewsWithIds.put(R.id.guard_rank, 29);
        sViewsWithIds.put(R.id.guard3, 30);
        sViewsWithIds.put(R.id.guard2, 31);
        sViewsWithIds.put(R.id.guard1, 32);
        sViewsWithIds.put(R.id.recycler_view, 33);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener itemClickProxy;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1L;

    public FragmentMeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FragmentMeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, index 0, for the included binding;
        // onFieldChange dispatches on that index.
        super(bindingComponent, root, 1
                , (AnchorLevelView) bindings[14]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[27]
                , (CircleImageView) bindings[32]
                , (CircleImageView) bindings[31]
                , (CircleImageView) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (InlandMeShopVipBinding) bindings[10]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[33]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[25]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[26]
                , (GradeLevelView) bindings[15]
                , (android.widget.RelativeLayout) bindings[9]
                , (CircleImageView) bindings[2]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
        );
        // These views were located through their layout tags, so each tag is cleared once the view
        // has been captured.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAttention.setTag(null);
        this.tvFans.setTag(null);
        this.tvGifts.setTag(null);
        this.tvIncome.setTag(null);
        this.tvMessage.setTag(null);
        this.userAttention.setTag(null);
        this.userFans.setTag(null);
        this.userHeadIcon.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        itemClickProxy = new PositionClickListener(this, 1);
        // Schedules the first bind, so the listeners are attached even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. Because 4 & 6 and 4 & 4 are both non-zero, the
            // next pass sets all the listeners and the head icon proxy.
            mDirtyFlags = 4;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        inlandShopVip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or the included binding has pending
        // bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inlandShopVip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the click listener, the same id that setClickListener announces through
        // notifyPropertyChanged. Any other id returns false to signal that it was not handled.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 2 alone gives 2 & 6 = 2, so the listeners are reapplied, and 2 & 4 = 0, so the
            // head icon is left alone.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding so that both follow the same lifecycle.
        inlandShopVip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInlandShopVipChanged((InlandMeShopVipBinding) object, fieldId);
        }
        return false;
    }

    private boolean onInlandShopVipChanged(InlandMeShopVipBinding InlandShopVip, int fieldId) {
        // Field id 0 marks a change to the whole included binding. Bit 1 falls outside the masks 6
        // and 4, so it only makes the binding pending; the included binding refreshes itself
        // through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during the
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every view in this pass gets the same listener, even if that
        // listener is null.
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 6) != 0) {
            this.inlandShopVip.setClickListener(clickListener);
            this.tvAttention.setOnClickListener(clickListener);
            this.tvFans.setOnClickListener(clickListener);
            this.tvGifts.setOnClickListener(clickListener);
            this.tvIncome.setOnClickListener(clickListener);
            this.tvMessage.setOnClickListener(clickListener);
            this.userAttention.setOnClickListener(clickListener);
            this.userFans.setOnClickListener(clickListener);
        }
        // The proxy never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.userHeadIcon.setOnClickListener(itemClickProxy);
        }
        // Runs at the end of every pass, whatever bits were set, so the included binding flushes
        // its own pending work.
        executeBindingsOn(inlandShopVip);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;


        // The listener is read when the click happens, so one set after binding still receives the
        // click. With null, the click is dropped.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(view);
        }
    }
}
