/*
 * Feeds a spinner-style widget from a fixed list, with a subclass supplying each row's text
 * through getItemText. The closed view and the drop-down rows use two different layouts, and both
 * are filled by the same text lookup. Each row caches its data-binding object in the view's tag,
 * so a recycled row is refilled without inflating it again.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import com.zalveren.miaolive.databinding.ItemSelectGiftRoom2Binding
import com.zalveren.miaolive.databinding.ItemSelectGiftRoomBinding
import com.zalveren.multiwater.R

abstract class SelectGiftRoomAdapter(
    private val context: Context,
    private val list: List<Any>
) :
    BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The id is just the position, so ids follow row order rather than the items themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val binding: ItemSelectGiftRoomBinding
        val view: View

        // A new row is inflated with no parent and its binding stored in the tag. A recycled row
        // is assumed to carry this layout's binding in that tag.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_select_gift_room, null, false)
            view = binding.root
            view.tag = binding
        } else {
            view = convertView
            binding = convertView.tag as ItemSelectGiftRoomBinding
        }

        binding.text.text = getItemText(position)

        return view
    }

    /**
     * Both getView and getDropDownView call this, so a subclass defines each row's text only once.
     */
    abstract fun getItemText(position: Int): String

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ItemSelectGiftRoom2Binding
        val view: View

        if (convertView == null) {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.item_select_gift_room_2, null, false)
            view = binding.root
            view.tag = binding
        } else {
            view = convertView
            // The tag is cast to the second binding type, so this only holds while drop-down rows
            // and closed views are never swapped.
            binding = convertView.tag as ItemSelectGiftRoom2Binding
        }

        binding.text.text = getItemText(position)

        return view
    }

}
