/*
 * Builds each rank tile in code as a vertical LinearLayout with the icon above the title, and
 * keeps both views in a RankHolder. Binding sets the FindRank's icon and title resources, and taps
 * go to the listener stored in the base class by setItemClickListener.
 */
package com.zalveren.miaolive.ui.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickAdapter;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.model.FindRank;

import java.util.List;

/**
 * Rank shortcuts of the discover tab: one tile per FindRank, its icon above its title. A tap
 * reports the FindRank, whose type picks the rank page.
 */
public class RankAdapter extends OnItemClickAdapter<FindRank> {

    public RankAdapter(List<FindRank> list) {
        super(list);
    }

    public void setItemClickListener(OnItemClickListener<FindRank> listener) {
        setOnItemClickListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 8dp in pixels sets the tile padding, and the icon and title spacing are derived from it.
        // At density 2 this gives 16px padding, an 80px icon and 8px above the title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        int iconSize = padding * 5;
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(0, padding, 0, padding);
        // Full width lets the tile fill its grid cell, so the centered icon and title sit in the
        // middle of the cell.
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(parent.getContext());
        tile.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, padding / 2, 0, 0);
        tile.addView(title);
        RankHolder holder = new RankHolder(tile, icon, title);
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankHolder rankHolder = (RankHolder) holder;
        FindRank rank = dataList.get(position);
        rankHolder.icon.setImageResource(rank.getRankIconRes());
        // Both values are resource ids, so setText loads the string resource.
        rankHolder.title.setText(rank.getRankTitleRes());
    }

    /**
     * Keeps the two child views so binding does not search the tile.
     */
    static class RankHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        RankHolder(LinearLayout itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }
}
