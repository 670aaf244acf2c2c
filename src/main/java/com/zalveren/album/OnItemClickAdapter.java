/*
 * Keeps the caller's list by reference, so the caller's changes show in getItemCount and in
 * clicks; notifying the adapter stays the caller's job. Subclasses create and bind rows. Calling
 * onViewHolderCreated from onCreateViewHolder attaches one listener per holder. That listener
 * reads the current click listener, position and item at click time, so changing the listener
 * later needs no rebind.
 */
package com.zalveren.album;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list it shares with the caller, whose rows report clicks to an
 * OnItemClickListener. Subclasses call onViewHolderCreated for every holder they create.
 */
public abstract class OnItemClickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> dataList;
    private OnItemClickListener<T> onItemClickListener;

    public OnItemClickAdapter(List<T> list) {
        this.dataList = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** The same, under the name the room adapters' callers use. */
    public void setItemClickListener(OnItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Attaches the row click. The position is read at click time, so it follows inserts and
     * removals; a row without a position (being removed) is ignored.
     */
    protected void onViewHolderCreated(ViewGroup parent, RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The listener may be set or replaced after holders exist, so it is read here on each
            // click.
            if (onItemClickListener == null) {
                return;
            }
            int position = holder.getAdapterPosition();
            // The size check covers a list that shrank without the adapter being told. For
            // example, with 3 items left, a stale position 3 is dropped instead of making
            // dataList.get throw.
            if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
                return;
            }
            onItemClickListener.onItemClick(parent, v, dataList.get(position), position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the click guard drops every click.
        return dataList == null ? 0 : dataList.size();
    }
}
