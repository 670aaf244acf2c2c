/*
 * Backs a single-choice list of report reasons for a classic ListView-style widget. Each row shows
 * a reason string and a radio button. getView checks the button only on the row whose index equals
 * selectedPosition. setSelectedPosition only stores the value, so the new selection appears on the
 * next getView call, for example after notifyDataSetChanged.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalveren.multiwater.R;

import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {
    private List<String> reasons;
    /**
     * Index of the checked reason. The default of -1 never matches a row index, so no button
     * starts checked.
     */
    private long selectedPosition = -1;

    public ReportReasonAdapter(List<String> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder = null;
        // A recycled view without a holder tag is treated like a missing one and inflated afresh,
        // which keeps the holder cast below from meeting a null tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag();
        }
        holder.reason.setText(reasons.get(position));

        // Both branches set the checked state so that a recycled row never keeps the check from
        // its earlier position.
        if (this.selectedPosition == position) {
            holder.reasonSelect.setChecked(true);
        } else {
            holder.reasonSelect.setChecked(false);
        }

        return convertView;
    }

    static class ReasonViewHolder {
        private TextView reason;
        private RadioButton reasonSelect;
    }

    private ReasonViewHolder createViewHolder(View convertView) {
        ReasonViewHolder holder = new ReasonViewHolder();
        holder.reason = convertView.findViewById(R.id.reason);
        holder.reasonSelect = convertView.findViewById(R.id.reason_select);
        return holder;
    }

    public void setSelectedPosition(long selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
