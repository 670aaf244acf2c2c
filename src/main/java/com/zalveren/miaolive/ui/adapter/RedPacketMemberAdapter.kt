/*
 * Lists red-packet members with name, formatted amount and avatar, and shows the heat icon on the
 * member flagged by markHottest. markHottest does not refresh rows itself, so the flag appears on
 * rows bound after it runs.
 */
package com.zalveren.miaolive.ui.adapter

import android.content.Context
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemRedPacketMemberBinding
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R

internal class RedPacketMemberAdapter(
    private val context: Context?,
    private val luckList: List<RedPacketLuck.MemberLuck>?
) : BaseAdapter<RedPacketLuck.MemberLuck, ItemRedPacketMemberBinding>(
    luckList, R.layout.item_red_packet_member
) {

    // Once every member is listed, flag the one with the highest total
    fun markHottest(count: Int) {
        // Does nothing for a null list or for a count that differs from the list size. On a tie,
        // maxByOrNull keeps the first match, so totals 3, 9, 9 flag the member at index 1. Flags
        // already set on other members are not cleared here.
        luckList?.takeIf { count == it.size }?.let {
            it.maxByOrNull { luck -> luck.total }?.isHeat = true
        }
    }

    override fun convert(binding: ItemRedPacketMemberBinding, data: RedPacketLuck.MemberLuck?, position: Int) {
        data?.let {
            val money = TextFormat.formatWonUnit(context, it.total)
            binding.apply {
                // Names go through truncateText with a limit of 5.
                nameText.text = TextFormat.truncateText(it.myname, 5)
                moneyText.text = money
                avatar.setImage(it.smallpic)
                ivMemberHeat.setVisible(it.isHeat)
            }
        }
    }
}
