/*
 * Binds roaming entries into item_list_roam rows, showing each entry's name and number in two text
 * views.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemListRoamBinding;
import com.zalveren.miaolive.model.GloalRoam;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * 选择国际漫游国家代码
 */
public class SelectGlobalRoamAdapter extends BaseAdapter<GloalRoam,ItemListRoamBinding>{
    public SelectGlobalRoamAdapter(List<GloalRoam> gloalRoams) {
        super(gloalRoams, R.layout.item_list_roam);
    }

    @Override
    protected void convert(ItemListRoamBinding binding, GloalRoam roam, int position) {
        // A null entry skips binding, so the recycled row keeps its earlier text.
        if (roam == null)
            return;

        binding.globalNameText.setText(roam.getGloalName());
        binding.globalNumText.setText(roam.getGloalNum());

    }

}
