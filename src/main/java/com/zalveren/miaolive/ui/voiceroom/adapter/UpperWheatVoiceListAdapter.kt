/*
 * Binds each pending mic request row to a RoomUser's photo and nickname. It hands the row position
 * and the adapter's shared itemClickListener to the binding so that button clicks are reported
 * back with their position, and it stripes rows with alternating background colors.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemUpperWheatVoiceBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.multiwater.R

/**
 * 上麦请求列表
 */
class UpperWheatVoiceListAdapter(data: List<RoomUser?>?) :
    BaseAdapter<RoomUser, ItemUpperWheatVoiceBinding>(data, R.layout.item_upper_wheat_voice) {
    override fun convert(binding: ItemUpperWheatVoiceBinding, item: RoomUser?, position: Int) {
        binding.ivUserHead.setImage(item?.photo)
        binding.tvName.setText(item?.nickname)
        binding.setPosition(position)
        binding.setClickListener(itemClickListener)
        // The two buttons are only made visible when the current user is a voice manager; this
        // branch never hides them, so otherwise they keep whatever visibility the row view already
        // has.
        if (User.get().isManagerVoice) {
            binding.btnPrimary.visibility = View.VISIBLE
            binding.btnSecondary.visibility = View.VISIBLE
        }
        // Even positions (0, 2, 4…) get the grey color and odd positions get white.
        if (position % 2 == 0) {
            binding.root.setBackgroundColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.color_F1F1F1))
        } else {
            binding.root.setBackgroundColor(ContextCompat.getColor(AppHolder.getInstance(), zalveren.com.zm.R.color.white))
        }
    }
}
