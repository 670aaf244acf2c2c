/*
 * Shows each room picture as a card by loading its imgURL into the picture view.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemPictureCardBinding
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.multiwater.R

class RoomCardPicturesAdapter(private var items: List<RoomPicuterInfo>?) :
    BaseAdapter<RoomPicuterInfo, ItemPictureCardBinding>(items, R.layout.item_picture_card) {

    override fun convert(binding: ItemPictureCardBinding, data: RoomPicuterInfo?, position: Int) {
        binding.apply {
            picture.setImage(data?.imgURL)
        }
    }
}
