/*
 * Shows a list of named beauty options and highlights one of them with a coloured name and a
 * visible flag icon. onBindViewHolder resets each row to white text with a hidden flag, then
 * applies the selected look when the row's position equals selectedPosition. Clicks go to one
 * shared listener, and the row's position is placed in the view tag so the listener can tell which
 * row was tapped.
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

public class BeautyOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Each element's field a supplies the row's name text.
     */
    ArrayList<sensetime.senseme.com.effects.e.b_2> options;
    Context context;

    /**
     * Starts at 0, so the first option is highlighted at first.
     */
    private int selectedPosition = 0;
    private View.OnClickListener clickListener;

    public BeautyOptionsAdapter(ArrayList<sensetime.senseme.com.effects.e.b_2> options, Context context) {
        this.options = options;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View beautyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_options_item, null);
        return new BeautyOptionsViewHolder(beautyView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BeautyOptionsViewHolder holder = (BeautyOptionsViewHolder) viewHolder;
        holder.name.setText(options.get(position).a);
        holder.name.setTextColor(Color.parseColor("#ffffff"));
        // INVISIBLE rather than GONE, so rows keep the same width whether or not the flag is
        // showing.
        holder.selectFlag.setVisibility(View.INVISIBLE);

        // The selected state is set on every bind, with or without a listener.
        holder.itemView.setSelected(selectedPosition == position);

        if (selectedPosition == position) {
            holder.selectFlag.setVisibility(View.VISIBLE);
            holder.name.setTextColor(Color.parseColor("#bc47ff"));
        }

        // Without a listener, rows are neither tagged nor clickable.
        if (clickListener != null) {
            // The listener reads this Integer tag to find the tapped position.
            holder.itemView.setTag(position);

            holder.itemView.setOnClickListener(clickListener);

            holder.itemView.setSelected(selectedPosition == position);
        }
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Only updates the field. A rebind is needed before the highlight moves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    static class BeautyOptionsViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView name;
        ImageView selectFlag;

        public BeautyOptionsViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;

            // The name text view is found under the iv_beauty_options id.
            name = itemView.findViewById(R.id.iv_beauty_options);
            selectFlag = itemView.findViewById(R.id.iv_select_flag);
        }
    }
}
