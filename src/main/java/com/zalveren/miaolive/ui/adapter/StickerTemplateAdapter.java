/*
 * Shows a grid of sticker templates in which each list element is a drawable resource id, set
 * directly as the image of its row.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemStickerTemplateBinding;
import com.zalveren.multiwater.R;

import java.util.List;

public class StickerTemplateAdapter extends BaseAdapter<Integer,ItemStickerTemplateBinding> {

    public StickerTemplateAdapter(List<Integer> list) {
        super(list, R.layout.item_sticker_template);
    }


    @Override
    protected void convert(ItemStickerTemplateBinding itemStickerTemplateBinding, Integer imageRes, int position) {
        itemStickerTemplateBinding.image.setImageResource(imageRes);
    }

}
