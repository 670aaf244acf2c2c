/*
 * Binds ActiveCenterData entries into campaign_item_fragment rows, showing each entry's time,
 * image, title and a state badge.
 */
package com.zalveren.miaolive.im.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBinding;
import com.zalveren.miaolive.model.im.ActiveCenterData;
import com.zalveren.multiwater.R;

import java.util.List;

public class ActiveCenterAdapter extends BaseAdapter<ActiveCenterData, CampaignItemFragmentBinding> {

    public ActiveCenterAdapter(List<ActiveCenterData> dataList) {

        super(dataList, R.layout.campaign_item_fragment);

    }

    @Override
    protected void convert(CampaignItemFragmentBinding binding, ActiveCenterData item, int pos) {
        // A null entry is skipped, and its row's views keep whatever they last showed.
        if (item == null){
            return;
        }

        binding.campaignTime.setText(item.getAddTime());
        binding.campaignLogo.setImage(item.getImageUrl());
        binding.campaignTitle.setText(item.getTitle());
        // adState 0 marks a running campaign, which gets the going2 text and the active_going
        // background. Every other value, such as 1, shows the ended badge.
        if (item.getAdState() == 0){
            binding.campaignState.setText(R.string.going2);
            binding.campaignState.setBackgroundResource(R.drawable.active_going);
        }else {
            binding.campaignState.setText(R.string.already_over);
            binding.campaignState.setBackgroundResource(R.drawable.active_end);
        }
    }

}
