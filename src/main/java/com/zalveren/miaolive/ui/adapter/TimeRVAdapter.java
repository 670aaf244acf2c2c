/*
 * Lists countdown choices as checkable rows for a RecyclerView. Each element of times is a seconds
 * value as a string; it is converted to milliseconds and formatted as minutes. Tapping a row's
 * checkbox calls the CheckListener, records the row as selectedPosition and redraws every row, so
 * that exactly one box stays checked.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.multiwater.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TimeRVAdapter extends RecyclerView.Adapter {


    /**
     * Callback that receives the index of the row just checked.
     */
    public interface CheckListener {
        void check(int position);
    }

    public static class Vh extends RecyclerView.ViewHolder {
        TextView title;
        CheckBox checkBox;

        public Vh(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_5);
            checkBox = itemView.findViewById(R.id.ck_5);
        }
    }

    private List<String> times;
    /**
     * The pattern prints only the minute-of-hour field followed by the "minutes later" suffix.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("mm分钟后", Locale.getDefault());

    public TimeRVAdapter(List<String> times) {
        this.times = times;
    }

    CheckListener listener;
    /**
     * Defaults to 0, so the first row appears checked before any tap.
     */
    int selectedPosition = 0;

    public void setCheckListener(CheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_config, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        // Seconds are multiplied by 1000 to give milliseconds. For example, "300" becomes 300000
        // ms and shows as "05分钟后". A string that is not a number makes parseLong throw
        // NumberFormatException.
        vh.title.setText(dateFormat.format(Long.parseLong(times.get(position)) * 1000));
        // The listener is set again on each bind so that it captures the row's current position.
        vh.checkBox.setOnClickListener(v -> onItemChecked(vh, position, v));
        vh.checkBox.setChecked(selectedPosition == position);
    }

    private void onItemChecked(Vh vh, int position, View v) {
        vh.checkBox.setChecked(true);
        if (listener != null) {
            //通知选中
            listener.check(position);
        }
        selectedPosition = position;
        // A full refresh is needed because the previously checked row must be rebound to clear its
        // box.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return times.size();
    }
}
