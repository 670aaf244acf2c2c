package com.zalveren.miaolive.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickAdapter;

import java.util.List;

/**
 * Adapter whose items are inflated from a single data-binding layout.
 *
 * @param <T>  item type
 * @param <VB> binding type of the item layout
 */
abstract public class BaseAdapter<T, VB extends ViewDataBinding> extends OnItemClickAdapter<T> {

    /**
     * Every row is inflated from this one layout; viewType is ignored, so all rows share it.
     */
    private int layoutId;
    protected ItemClickListener itemClickListener;

    public BaseAdapter(List<T> list, int layoutId) {
        super(list);
        this.layoutId = layoutId;
    }

    /**
     * Called on every bind, including rebinding a recycled holder, so it must set every view it
     * changes.
     */
    protected abstract void convert(VB binding, T item, int position);

    public BindingViewHolder<VB> createBindingViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; attaching it here
        // would give it a parent twice.
        VB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        BindingViewHolder<VB> bindingViewHolder = new BindingViewHolder<>(binding);
        // The hook runs before the holder is returned, so its setup is in place before the first
        // bind.
        onViewHolderCreated(parent, bindingViewHolder);
        return bindingViewHolder;
    }

    public final void bindViewHolder(BindingViewHolder<VB> holder, int position) {
        // Unchecked cast: dataList must hold only T, or a ClassCastException appears here at bind
        // time.
        convert(holder.getBinding(), (T) dataList.get(position), position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The same listener under the name the room seats use: clicks on the views the binding wires
     * to its click handler, with the row position.
     */
    public void setOnChildClickListener(ItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    /**
     * Row clicks with the row's item, as setOnItemClickListener takes them.
     */
    public void setItemClickListener(com.zalveren.album.OnItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder, which only returns BindingViewHolder, so this cast
        // holds.
        bindViewHolder((BindingViewHolder<VB>) holder, position);
    }
}
