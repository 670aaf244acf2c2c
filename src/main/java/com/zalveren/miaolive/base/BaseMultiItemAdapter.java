/*
 * RecyclerView adapter whose rows are inflated from a data-binding layout chosen by view type.
 * Subclasses register one layout per type with putLayoutId. That must happen before the first view
 * holder is created, because layoutIds only exists after the first registration.
 * onCreateViewHolder inflates the registered layout into a BindingViewHolder and reports it
 * through onViewHolderCreated. onBindViewHolder passes the holder's binding, the list item and its
 * position to convert.
 */
package com.zalveren.miaolive.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickAdapter;

import java.util.List;

abstract public class BaseMultiItemAdapter<T> extends OnItemClickAdapter<T> {

    private SparseIntArray layoutIds;

    public BaseMultiItemAdapter(List list) {
        super(list);
    }

    protected abstract void convert(ViewDataBinding binding, T item, int position);

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        BindingViewHolder bindingViewHolder = new BindingViewHolder<>(binding);
        onViewHolderCreated(parent, bindingViewHolder);
        return bindingViewHolder;
    }

    public final void bindViewHolder(BindingViewHolder holder, int position) {
        // The item is cast to T without a check, so the list given to the constructor must hold
        // only T.
        convert(holder.getBinding(), (T) dataList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    // -404 when no layout was registered for the view type
    private int getLayoutId(int viewType) {
        // This throws if putLayoutId was never called; a type with no registered layout yields
        // -404, and that value is passed to inflate.
        return layoutIds.get(viewType, -404);
    }

    protected void putLayoutId(int viewType, @LayoutRes int layoutId) {
        // Created on first registration, so a subclass that registers nothing leaves it null.
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutId);
    }
}
