/*
 * Feeds a ViewPager2 with photo pages that repeat the item list without end. It reports
 * Integer.MAX_VALUE positions and maps each one to an item by modulo, so the pager can keep
 * stepping forward. When the list is null or empty, pages inflate but get no image. Unlike
 * BannerAdapter, it sets no click handling.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.AdListphoto;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference; binds read its current size and contents.
     */
    private List<AdListphoto> items;


    public HomeItemAdapter(Context context, List<AdListphoto> items) {
        this.context = context;
        this.items = items;
    }

    public BannerViewHolder createBannerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_item, parent, false);
        return new BannerViewHolder(view);
    }

    public void bindBannerViewHolder(BannerViewHolder holder, int pos) {
        if (CommonUtils.isListNotEmpty(items)) {
            // For example, with 4 items, position 10 gives index 2, so page 10 repeats the third
            // photo.
            int index = pos % items.size();
            holder.image.setImage(items.get(index).getPic());
        }

    }

    @Override
    public int getItemCount() {
        // The huge count lets the timer in HomeItemBanner keep calling setCurrentItem(current + 1)
        // without reaching the end in practice.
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
