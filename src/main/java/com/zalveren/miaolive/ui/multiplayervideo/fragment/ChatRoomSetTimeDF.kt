/*
 * A dialog that lets the user pick one time value from a row of option views and returns it
 * through a callback on confirm. newInstance puts the starting time in the arguments and keeps the
 * callback in a field. onViewCreated reads that time, marks the option whose tag matches it, and
 * wires the clicks. selectTimeItem keeps exactly one option selected.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DfChatRoomSetTimeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.multiwater.R

class ChatRoomSetTimeDF : BaseDialogFragment() {

    /**
     * Starts at 0 and is updated on each option click.
     */
    private var selectedTime = 0
    private lateinit var binding: DfChatRoomSetTimeBinding
    private var listener: ((time: Int) -> Unit)? = null

    companion object {

        fun newInstance(time: Int, listener: ((time: Int) -> Unit)?): ChatRoomSetTimeDF {
            return ChatRoomSetTimeDF().apply {
                this.setListener(listener)
                this.arguments = Bundle().apply {
                    putInt("time", time)
                }
            }
        }
    }

    private fun setListener(listener: ((time: Int) -> Unit)?) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        showAtBottom()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.df_chat_room_set_time,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "time" entry, the fallback keeps the current value, so
        // selectedTime stays 0.
        selectedTime = arguments?.getInt("time", selectedTime) ?: selectedTime

        // Each option's tag holds its time value as a string
        for (i in 0 until binding.timeContainer.childCount) {
            binding.timeContainer.getChildAt(i).apply {
                // A tag of "30" gives a time of 30. A missing or non-numeric tag throws here.
                val time = (tag as String).toInt()
                if (time == selectedTime) {
                    isSelected = true
                }
                setOnClickListener {
                    // Clears every sibling first, so only the clicked option stays selected.
                    selectTimeItem(it)
                    selectedTime = time
                }
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Passes the last clicked value, or the starting one if nothing was clicked. A null
            // listener is skipped, and the dialog closes either way.
            listener?.invoke(selectedTime);
            dismiss()
        }
    }

    private fun selectTimeItem(item: View) {
        for (i in 0 until binding.timeContainer.childCount) {
            binding.timeContainer.getChildAt(i).apply {
                isSelected = false
            }
        }
        item.isSelected = true
    }
}
