/*
 * Feeds a ViewPager2 with ad images so it can scroll forward almost without end. The adapter
 * reports Integer.MAX_VALUE positions and folds each position onto the item list with a modulo, so
 * pages repeat the list in order. A tap on an image is passed to the click listener with the item
 * index, not the adapter position. When the list is null or empty, holders are left unbound.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.AdInfo;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    private Context context;

    private ItemClickListener clickListener;

    /**
     * Held by reference, so later changes to the caller's list show up on the next bind.
     */
    private List<AdInfo> items;

    public BannerAdapter(Context context, List<AdInfo> items) {
        this.context = context;
        this.items = items;
    }

    public BannerViewHolder createBannerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ad_item, parent, false);
        return new BannerViewHolder(view);
    }

    public void bindBannerViewHolder(BannerViewHolder holder, int pos) {
        if (CommonUtils.isListNotEmpty(items)) {
            // Wraps the position into the list; for example, 3 items and position 7 give index 1,
            // so every third page shows the same ad.
            int index = pos % items.size();
            holder.image.setImage(items.get(index).getImageUrl());
            // The lambda keeps the wrapped index, and the listener field is read at click time, so
            // a listener set after binding still gets clicks.
            holder.image.setOnClickListener(v -> dispatchItemClick(index, v));
        }

    }

    private void dispatchItemClick(int index, View v) {
        if (clickListener != null) {
            clickListener.onClick(v, index);
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        // Reports a near-endless count so forward auto-scroll keeps finding a next page; positions
        // run from 0 to Integer.MAX_VALUE minus 1.
        return Integer.MAX_VALUE;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public PhotoView image;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBannerViewHolder((BannerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBannerViewHolder(parent, viewType);
    }


}
