/*
 * Renders one sign-in day per cell from signState and spState, switching selector drawables
 * through isSelected. The position sets the progress bar's end shape and, with the adapter's
 * itemClickListener, is handed to the layout on every bind.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemTaskSignBinding
import com.zalveren.miaolive.model.mytask.SignInfo
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R

class TaskSignAdapte(items: List<SignInfo>) :
    BaseAdapter<SignInfo, ItemTaskSignBinding>(items, R.layout.item_task_sign) {

    override fun convert(binding: ItemTaskSignBinding, item: SignInfo, position: Int) {
        binding.tvDay.text =
            AppHolder.getInstance().getString(R.string.sign_day_num, item.signDay)
        // signState 2 selects the background, coin icon and progress bar and hides the grey dot.
        // State 1 shows the current-day marker, and any non-zero state selects the coin text.
        binding.ivSignBg.isSelected = item.signState == 2
        binding.ivSignCurrentDay.setVisible(item.signState == 1)
        binding.ivSignCoinState.isSelected = item.signState == 2
        binding.tvCoinNum.text =
            AppHolder.getInstance().getString(R.string.sign_coin_num, item.maxCoin)
        binding.tvCoinNum.isSelected = item.signState != 0
        // The first and seventh cells get rounded progress ends
        when (position) {
            0 -> binding.viewSignProgress1.setBackgroundResource(R.drawable.selector_sign_bottom_color_left)
            6 -> binding.viewSignProgress1.setBackgroundResource(R.drawable.selector_sign_bottom_color_right)
            else -> binding.viewSignProgress1.setBackgroundResource(R.drawable.selector_sign_bottom_color)
        }
        binding.viewSignProgress1.isSelected = item.signState == 2
        binding.viewGreyDot.setVisible(item.signState != 2)

        // spState 0 hides the icon, and 1 shows it selected and enabled. Any other value shows it
        // unselected and disabled.
        binding.ivSignIcon.setVisible(item.spState != 0)
        binding.ivSignIcon.isSelected = item.spState == 1
        binding.ivSignIcon.isEnabled = item.spState == 1
        // The layout's day and clickListener variables receive the position and the adapter's
        // listener.
        binding.setDay(position)
        binding.setClickListener(itemClickListener)
    }
}
