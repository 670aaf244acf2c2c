/*
 * Binds each Gift of a blind box to a row that shows the gift's icon and its price, with a coin
 * icon drawn to the left of the price.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import androidx.core.content.ContextCompat
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBinding
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.multiwater.R

class BlindBoxAdapter(data: List<Gift>?) :
    BaseAdapter<Gift, ItemBlindBoxGiftBinding>(data, R.layout.item_blind_box_gift) {
    override fun convert(binding: ItemBlindBoxGiftBinding, gift: Gift?, position: Int) {
        binding.ivGift.setImage(gift?.icon)
        val icon = ContextCompat.getDrawable(AppHolder.getInstance(), R.drawable.coin)
        // setCompoundDrawables draws nothing without bounds, so the coin is sized to 12dp square
        // before it is attached.
        icon?.setBounds(0, 0, DeviceUtil2.dpToPx(12f), DeviceUtil2.dpToPx(12f))
        binding.tvPrice.setCompoundDrawables(icon, null, null, null)
        if (gift != null) {
            binding.tvPrice.text = gift.price.toString()
        }
    }
}
