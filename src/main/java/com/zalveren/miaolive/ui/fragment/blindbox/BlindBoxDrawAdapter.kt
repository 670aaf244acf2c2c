/*
 * Binds each drawn gift to a row that shows "X" followed by its count, and looks up the gift's
 * icon by id in GiftManager.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBoxInfo
import com.zalveren.multiwater.R

class BlindBoxDrawAdapter(data: MutableList<BlindBoxInfo>?) :
    BaseAdapter<BlindBoxInfo, ItemBlindBoxDrawGiftBinding>(data, R.layout.item_blind_box_draw_gift) {
    override fun convert(binding: ItemBlindBoxDrawGiftBinding, info: BlindBoxInfo?, position: Int) {
        binding.tvNum.text = "X${info?.num}"
        if (info != null) {
            // With no info, the icon is not set.
            binding.ivGift.setImage(GiftManager.getInstance().getGift(info.giftId)?.icon)
        }
    }
}
