/*
 * Binds a plain list of RoomUser rows with avatar and nickname, and hands the position and shared
 * click listener to the binding so a click reports which user was chosen.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemUpperWheatBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.multiwater.R

class UpperWheatListAdapter(data: List<RoomUser>) :
    BaseAdapter<RoomUser, ItemUpperWheatBinding>(data, R.layout.item_upper_wheat) {

    override fun convert(
        binding: ItemUpperWheatBinding,
        item: RoomUser?,
        position: Int
    ) {
        binding.ivUserHead.setImage(item?.photo)
        binding.tvName.text = item?.nickname
        binding.setPosition(position)
        binding.setClickListener(itemClickListener)
    }
}
