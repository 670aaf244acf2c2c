/*
 * Wraps one inflated row view and caches child lookups by id. It tags the root view with itself so
 * that obtain can recover the holder from a recycled view.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private SparseArray<View> views;
    private int position;
    private Context context;
    private int layoutId;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.position = position;
        views = new SparseArray<>();
        // This tag is what lets obtain turn a convertView back into its holder.
        rootView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent,
                                    int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
        } else {
            // Assumes convertView came from an earlier obtain call; any other tag makes the cast
            // fail.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }

        return holder;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // The first lookup walks the view tree and later ones use the cache. An id that is not
        // found is searched again on each call, because null is what gets stored.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails at the caller's assignment.
        return (T) view;
    }

    public View getRoot() {
        return rootView;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public void setPosition(int position){
        this.position = position;
    }
}
