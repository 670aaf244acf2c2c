/*
 * Adapts a list to RecyclerView rows that all share one layout, and leaves per-row binding to
 * subclasses through onBindView. Each new holder is inflated through ViewHolder.obtain and gets
 * its click handlers once, when it is created. The handlers look up the row's current adapter
 * position when they fire, so they stay correct after items move. The list is kept by reference,
 * so callers change it directly and then notify the adapter.
 */
package com.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected int layoutId;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected FragmentActivity activity;
    private ItemClickCallback<T> itemClickListener;
    private ItemLongClickListener<T> itemLongClickListener;

    public CommonAdapter(FragmentActivity activity, int layoutId, List<T> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * Handlers are attached in bindListeners only if a listener is already set when a holder is
     * created, so set this before rows are first laid out.
     */
    public void setItemClickListener(ItemClickCallback<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // A null convertView makes obtain inflate a fresh row every time. The -1 is the holder's
        // initial position until bindHolder sets the real one.
        final ViewHolder holder = ViewHolder.obtain(activity, null, parent, layoutId, -1);
        onHolderCreated(holder);
        bindListeners(parent, holder, viewType);
        return holder;
    }

    public void onHolderCreated(ViewHolder holder) {
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected boolean isItemEnabled(int position) {
        return true;
    }

    protected void bindListeners(final ViewGroup parent, final ViewHolder holder, final int viewType) {
        // isItemEnabled receives the viewType here; if it returns false, the row gets no click
        // handlers at all.
        if (!isItemEnabled(viewType))
            return;
        if (itemClickListener != null) {
            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int position = getPosition(holder);
                        // NO_POSITION occurs when the row was removed or the data changed and
                        // layout has not run yet, so the click is dropped.
                        if (position == RecyclerView.NO_POSITION) return;
                        itemClickListener.onItemClick(parent, v, getItem(position), position);
                    }
                }
            });
        }

        if (itemLongClickListener != null) {
            holder.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        int position = getPosition(holder);
                        // Returning true still consumes the long press, so it is not followed by a
                        // click.
                        if (position == RecyclerView.NO_POSITION) return true;
                        return itemLongClickListener.onItemLongClick(parent, v, getItem(position), position);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder , int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public T getItem(int position) {
        // Positions past the end return null instead of throwing. For example, with size 3,
        // position 3 returns null.
        if (position >= items.size()) return null;
        return items.get(position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.setPosition(position);
        onBindView(holder, this.getItem(position), position);
    }

    public abstract void onBindView(ViewHolder viewHolder, T t, int position);

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }
}
