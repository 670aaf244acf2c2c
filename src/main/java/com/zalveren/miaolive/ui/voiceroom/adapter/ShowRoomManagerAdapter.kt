/*
 * Binds each room admin entry to a list row, showing its photo and a role title derived from its
 * lead code. The flag passed to the constructor is copied into roomVoiceFive by the init block,
 * and it only changes how code 100 is titled.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter

import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemRoomManagerBinding
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.multiwater.R

/**
 * 显示房间的管理员Adapter
 */
class ShowRoomManagerAdapter(data: MutableList<ChatRoomFollowInfo.RoomAdminBean?>, isRoomVoiceFive: Boolean) :
    BaseAdapter<ChatRoomFollowInfo.RoomAdminBean, ItemRoomManagerBinding>(data, R.layout.item_room_manager) {
    private var roomVoiceFive = false

    override fun convert(binding: ItemRoomManagerBinding, roomAdminBean: ChatRoomFollowInfo.RoomAdminBean?, position: Int) {
        binding.head.setImage(roomAdminBean?.photo)
        binding.name.setText(roomAdminBean?.let { roleTitle(it.lead) })
    }

    /**
     * Codes other than 50, 60, 90 and 100 return an empty string; for example, 100 gives 主播 when
     * roomVoiceFive is true and 室主 otherwise.
     */
    fun roleTitle(role: Int): String {
        var title = ""
        when (role) {
            50 -> title = "管理员"
            60 -> title = "场控"
            90 -> title = "副室主"
            100 -> title = if (roomVoiceFive) "主播" else "室主"
        }
        return title
    }

    init {
        roomVoiceFive = isRoomVoiceFive
    }
}
