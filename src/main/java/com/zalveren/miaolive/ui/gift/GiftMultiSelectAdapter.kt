/*
 * Binds each Gift to one item_multi_select_gift row by showing its hotIcon in giftView, and a null
 * item passes a null icon to setImage.
 */
package com.zalveren.miaolive.ui.gift

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemMultiSelectGiftBinding
import com.zalveren.miaolive.model.Gift
import com.zalveren.multiwater.R

/**
 * 礼物多选列表适配器
 * 展示礼物图标
 */
class GiftMultiSelectAdapter(data: List<Gift>) : BaseAdapter<Gift, ItemMultiSelectGiftBinding>(
    data, R.layout.item_multi_select_gift
) {
    override fun convert(binding: ItemMultiSelectGiftBinding, t: Gift?, position: Int) {
        binding.giftView.setImage(t?.hotIcon)
    }
}
