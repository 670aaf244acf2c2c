/*
 * Fills a grid of room pictures for selection. Each cell shows its thumbnail, a selector in edit
 * mode and an audit overlay whenever auditStatus is not 1.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemPictureSelectBinding
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R

class RoomPicturesAdapter(private var items: List<RoomPicuterInfo>?) :
    BaseAdapter<RoomPicuterInfo, ItemPictureSelectBinding>(items, R.layout.item_picture_select) {

    override fun convert(binding: ItemPictureSelectBinding, data: RoomPicuterInfo?, position: Int) {
        val hasImg = CommonUtils.isNotEmpty(data?.smallimgURL)
        // True for any auditStatus other than 1. A null item gives false.
        val preAlert = data?.let { it.auditStatus != 1 } ?: false

        binding.apply {
            if (hasImg) {
                icPic.setVisible(true)
                icPic.setImage(data?.smallimgURL)
            } else {
                icPic.setVisible(false)
            }
            val checked = data?.selected ?: false
            ivPicSelector.isSelected = checked
            // The selector shows only when editModel is true and a thumbnail URL exists, because
            // the check below hides it again when there is no URL.
            ivPicSelector.setVisible(data?.editModel ?: false)
            if (!CommonUtils.isNotEmpty(data?.smallimgURL)) {
                ivPicSelector.setVisible(false)
            }

            // Example: with smallimgURL set, auditStatus 0 shows the overlay with "审核中" and status
            // 2 shows "审核失败". Any other status except 1 shows the overlay with empty text.
            viewStateBg.setVisible(hasImg && preAlert)
            tvState.setVisible(hasImg && preAlert)
            tvState.text = when (data?.auditStatus) {
                0 -> "审核中"
                2 -> "审核失败"
                else -> ""
            }

            // Stores the row position and the adapter's itemClickListener in the layout's binding
            // variables. This is refreshed on every bind because rows are recycled.
            this.position = position
            listener = itemClickListener
        }
    }
}
