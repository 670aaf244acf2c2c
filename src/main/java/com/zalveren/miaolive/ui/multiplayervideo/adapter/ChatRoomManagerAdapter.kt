/*
 * Binds each room-manager row with an IDX label, nickname and avatar, and passes the shared click
 * handler and the row position to the binding so the layout's clicks report which row they came
 * from.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBinding
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.multiwater.R

class ChatRoomManagerAdapter(data: MutableList<ChatRoomManagerInfo>) : BaseAdapter<ChatRoomManagerInfo, ItemChatRoomManagerBinding>(data, R.layout.item_chat_room_manager) {

    override fun convert(binding: ItemChatRoomManagerBinding, item: ChatRoomManagerInfo?, position: Int) {
        // A null item still binds, with the label reading IDX:null.
        binding.tvIdx.text = "IDX:${item?.useridx}"
        binding.tvName.text = item?.nickName
        binding.ivUserHead.setImage(item?.photo)
        binding.clickHandler = itemClickListener
        binding.position = position
    }

    /** Clicks on the row's buttons, with the position, as ChatRoomManagerListActivity sets them. */
    fun setOnItemClickListener(listener: ItemClickListener) = setItemClickListener(listener)
}
