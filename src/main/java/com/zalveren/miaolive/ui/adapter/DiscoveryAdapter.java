/*
 * Binds campaign entries to the campaign item layout, showing a logo, name and state label. The
 * label's background shows one drawable when the campaign state is 2 and another for any other
 * state.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBinding;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.multiwater.R;

import java.util.List;

public class DiscoveryAdapter extends BaseAdapter<ActiveData, CampaignItemFragmentBinding> {

    public DiscoveryAdapter(List<ActiveData> itemsList) {
        super(itemsList, R.layout.campaign_item_fragment);
    }

    @Override
    protected void convert(CampaignItemFragmentBinding holder, ActiveData item, int position) {
        // A null item leaves its row unbound, with whatever content the recycled binding already
        // had.
        if (item == null) {
            return;
        }

        holder.campaignLogo.setImage(item.getPicture());
        holder.campaignTitle.setText(item.getName());
        holder.campaignState.setText(item.getStateName());
        // Only state 2 gets active_going. Every other state value, including unknown ones, falls
        // back to active_end.
        holder.campaignState.setBackgroundResource(item.getState() == 2 ? R.drawable.active_going : R.drawable.active_end);
    }
}
