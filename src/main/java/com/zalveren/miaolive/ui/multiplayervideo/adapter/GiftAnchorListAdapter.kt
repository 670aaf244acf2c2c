/*
 * Shows the seats a gift can be sent to. Each row gets the seat user's avatar and a badge naming
 * the host or the seat number. The border and badge background change when that user is in
 * RoomUserListManager's currentUsers list.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.graphics.Color
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemGiftAnchorBinding
import com.zalveren.miaolive.manager.RoomUserListManager
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.multiwater.R

class GiftAnchorListAdapter(data: MutableList<VideoChatSeatInfo>) :
    BaseAdapter<VideoChatSeatInfo, ItemGiftAnchorBinding>(data, R.layout.item_gift_anchor) {

    override fun convert(
        binding: ItemGiftAnchorBinding,
        item: VideoChatSeatInfo?,
        position: Int
    ) {
        item?.user?.photo?.apply {
            binding.anchorImage.setImage(this)
        }
        item?.user?.apply {
            // Membership uses contains, so it relies on the user's equals. A match gets the
            // shape_gift_anchor_bg badge and the set border colour; any other user gets the
            // shape_gift_anchor_bg2 badge.
            if (RoomUserListManager.getInstance().currentUsers.contains(this)) {
                binding.anchorImage.borderColor = Color.parseColor("#FFC703")
                binding.typeText.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
            } else if (!RoomUserListManager.getInstance().currentUsers.contains(this)) {
                binding.anchorImage.borderColor = Color.parseColor("#00000000")
                binding.typeText.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
            }
        }

        // The root is tagged with the user's idx, or null when the item or the user is null.
        binding.root.tag = item?.user?.idx
        // nIndex 0 uses the chat_room_host string; any other value shows the number followed by a
        // fixed suffix, e.g. 3 shows 3 and the suffix.
        if (item?.user?.nIndex == 0) {
            binding.typeText.text = binding.root.resources.getString(R.string.chat_room_host)
        } else {
            binding.typeText.text = "${item?.user?.nIndex}麦"
        }
    }
}
