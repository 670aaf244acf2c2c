/*
 * Fills a red packet rank row and keeps its nickname text in step with a RedPacketRank. setRank,
 * or setVariable with id 8, stores the rank, sets bit 0x1 in dirtyFlags and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the lock,
 * and if either bit is set it reads the nickname from the rank and writes it into the nickname
 * TextView. The other five views are only located, never bound.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.RedPacketRank;
import com.zalveren.multiwater.R;

public class ItemRedPacketRankBindingImpl extends ItemRedPacketRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 2 to 6 come from view ids; slot 1, the nickname, has no entry here and is filled
        // by mapBindings from its binding tag.
        viewIdMap.put(R.id.rank_num_layout, 2);
        viewIdMap.put(R.id.bg_rank, 3);
        viewIdMap.put(R.id.rank_num, 4);
        viewIdMap.put(R.id.user_head, 5);
        viewIdMap.put(R.id.cash_num, 6);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemRedPacketRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, nickname 1 and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ItemRedPacketRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[2]
                , (CircleImageView) bindings[5]
                , (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The nickname's binding tag only serves the lookup, so it is cleared the same way as the
        // root's.
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit, separate from the rank bit 0x1, so the 0x3 mask in
            // executeBindings reacts to either.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setRank((RedPacketRank) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRank(@Nullable RedPacketRank Rank) {
        this.rank = Rank;
        synchronized (this) {
            // ORed in rather than assigned, so a pending full refresh (0x2) is kept.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable matches.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and reset under the lock, so a setRank arriving during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RedPacketRank rank = this.rank;
        String mNickName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null rank leaves mNickName null; for example, after setRank(null) the flags are
            // 0x1, 0x1 & 0x3 is non-zero, and the view is given null text instead of keeping the
            // old name.
            if (rank != null) {
                mNickName = rank.getNickname();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs outside the lock, on the values captured above.
            TextViewBindingAdapter.setText(this.nickname, mNickName);
        }
    }
}
