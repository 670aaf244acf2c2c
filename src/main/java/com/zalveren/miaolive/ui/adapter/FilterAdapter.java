/*
 * Shows filter thumbnails in a list and highlights the selected one with a different frame,
 * overlay and text colour. Every bind first applies the unselected look: black text, a transparent
 * overlay and the unselected frame. Then, if the row matches selectedPosition, the overlay, text
 * colour and frame are swapped for their selected versions. Clicks are routed to one shared
 * listener, with the row position stored in the view tag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.RoundImageView;
import com.zalveren.multiwater.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Each element supplies a bitmap through field b and a label through field a.
     */
    List<sensetime.senseme.com.effects.e.d> filters;

    /**
     * When this is null, rows are bound without a click handler.
     */
    private android.view.View.OnClickListener clickListener;

    /**
     * Starts at 0, so the first filter is highlighted until the caller changes it.
     */
    private int selectedPosition = 0;

    public FilterAdapter(List<sensetime.senseme.com.effects.e.d> filters, Context context) {
        this.filters = filters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated with no parent view group.
        View filterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
        return new FilterViewHolder(filterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        holder.filterImage.setImageBitmap(filters.get(position).b);
        holder.filterText.setText(filters.get(position).a);
        holder.filterText.setTextColor(Color.parseColor("#000000"));

        // Alpha 0 hides the overlay for unselected rows. The selected branch below sets a new
        // background drawable, which does not carry this alpha setting.
        Drawable drawable = holder.alphaView.getBackground();
        drawable.setAlpha(0);
        // The frame is reset on every bind so that a recycled, previously selected row goes back
        // to the unselected look.
        holder.filterLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_filter_view_unselected));
        // The selected state is set here even when no listener has been set.
        holder.itemView.setSelected(selectedPosition == position);
        // The selected look gives the row a new overlay background, white text and the selected
        // frame.
        if (selectedPosition == position) {
            holder.alphaView.setBackground(context.getResources().getDrawable(R.drawable.bg_filter_alpha_selected));
            holder.filterText.setText(filters.get(position).a);
            holder.filterText.setTextColor(Color.parseColor("#ffffff"));
            holder.filterLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_filter_view_selected));
        }
        //为item加监听
        if (clickListener != null) {
            //把当前位置position记录在itemView中，方便之后的回调
            holder.itemView.setTag(position);
            //给holder.itemView设置监听器
            holder.itemView.setOnClickListener(clickListener);
            //holder.itemView设置是否被选中
            holder.itemView.setSelected(selectedPosition == position);
        }
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Only records the index. Rows repaint only when they are bound again.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    /**
     * Holds the thumbnail, frame layout, overlay and label views, each found once when the holder
     * is created.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RoundImageView filterImage;
        LinearLayout filterLayout;
        ImageView alphaView;
        TextView filterText;

        public FilterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            filterImage = itemView.findViewById(R.id.iv_filter_image);
            filterText = itemView.findViewById(R.id.filter_text);
            alphaView = itemView.findViewById(R.id.iv_alpha_view);
            filterLayout = itemView.findViewById(R.id.ll_filter_image);
        }
    }

}
