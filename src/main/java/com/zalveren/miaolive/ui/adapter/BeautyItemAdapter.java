/*
 * Shows a horizontal list of beauty items, each with a label, a numeric value and an icon. The row
 * at selectedPosition is highlighted and shows the second bitmap in place of the first. Taps go to
 * a single shared OnClickListener, and the row's position is stored in the view tag so the
 * listener can read it. Which row is selected comes from outside through setSelectedPosition.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.multiwater.R;

import java.util.ArrayList;

public class BeautyItemAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Backing list; each bind reads the element at the given position, and its size is the item
     * count.
     */
    ArrayList<sensetime.senseme.com.effects.e.a_2> items;

    /**
     * When this is null, rows get no click handler and no position tag.
     */
    private View.OnClickListener clickListener;

    /**
     * Starts at 0, so the first row is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;

    public BeautyItemAdapter(Context context, ArrayList<sensetime.senseme.com.effects.e.a_2> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated with no parent view group.
        View beautyItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_item, null);
        return new BeautyItemViewHolder(beautyItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BeautyItemViewHolder holder = (BeautyItemViewHolder) viewHolder;
        // The description view takes d() and the subscription view takes a(). The value from a()
        // is turned into text by concatenating it with "".
        holder.description.setText(items.get(position).d());
        holder.subscription.setText(items.get(position).a() + "");

        // Colours and the icon are reset to the unselected look on every bind, so a recycled row
        // that was selected before does not stay highlighted.
        holder.description.setTextColor(Color.parseColor("#ffffff"));
        holder.subscription.setTextColor(Color.parseColor("#ffffff"));

        holder.icon.setImageBitmap(items.get(position).b());

        // The selected state is set before the listener block as well, so rows are marked even
        // when no listener has been set.
        holder.itemView.setSelected(selectedPosition == position);

        // For the selected row, both texts are recoloured and the bitmap from b() is replaced with
        // the one from c().
        if (selectedPosition == position) {
            holder.subscription.setTextColor(Color.parseColor("#bc47ff"));
            holder.description.setTextColor(Color.parseColor("#bc47ff"));
            holder.icon.setImageBitmap(items.get(position).c());
        }



        //为item加监听
        if (clickListener != null) {
            //当前位置，记录在tag里面
            holder.itemView.setTag(position);
            //设置监听
            holder.itemView.setOnClickListener(clickListener);
            //holder.itemView设置是否被选中
            holder.itemView.setSelected(selectedPosition == position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only stores the index. Rows show the new selection only after they are bound again, for
     * example after a notify call.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the three child views so that each bind does not have to look them up again.
     */
    static class BeautyItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView description;
        TextView subscription;
        ImageView icon;

        public BeautyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;

            description = itemView.findViewById(R.id.beauty_item_description);
            subscription = itemView.findViewById(R.id.beauty_item_subscription);
            icon = itemView.findViewById(R.id.beauty_item_iv);
        }
    }
}
