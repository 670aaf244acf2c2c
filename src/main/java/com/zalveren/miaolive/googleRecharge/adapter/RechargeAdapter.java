/*
 * Builds each row in code as a padded single TextView, with no layout file, and fills it with one
 * recharge's cash amount and channel label.
 */
package com.zalveren.miaolive.googleRecharge.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickAdapter;
import com.zalveren.miaolive.model.Recharge;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * The Google Play recharge items: each row shows the coins it buys and its price label; a tap goes
 * to the page's item listener.
 */
public class RechargeAdapter extends OnItemClickAdapter<Recharge> {

    public RechargeAdapter(List<Recharge> list) {
        super(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16dp converted to pixels, applied to all four sides.
        int padding = DensityUtil.dp2px(16f);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The holder is
        // passed to the base class's onViewHolderCreated before it is returned.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Recharge recharge = dataList.get(position);
        TextView row = (TextView) holder.itemView;
        // A null entry shows an empty row. Otherwise the cash and the channel label are joined by
        // four spaces; for example, cash 60 and label X give "60    X".
        row.setText(recharge == null ? "" : recharge.getCash() + "    " + recharge.getChannelStr());
    }
}
