/*
 * Locates the three views of a search anchor item inside a FrameLayout root and hands them to
 * ItemSearchAnchorBinding. The slots filled by mapBindings are cast in reverse of the map order:
 * slot 3 to city, 2 to localIcon and 1 to userHead. Binding only runs the dirty-flag cycle, since
 * no data is bound.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class ItemSearchAnchorBindingImpl extends ItemSearchAnchorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.user_head, 1);
        viewIdMap.put(R.id.local_iv, 2);
        // If an id is absent from the inflated layout, its slot is left null and the matching
        // field is null too.
        viewIdMap.put(R.id.city_view, 3);
    }

    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemSearchAnchorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ItemSearchAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (PhotoView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared and then replaced by setRootTag, which attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
