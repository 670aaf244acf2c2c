/*
 * Dialog for choosing a lock duration from a server-supplied list and sending it over the socket.
 * onViewCreated subscribes to GiftManager's time list on the main thread, tied to this fragment's
 * lifecycle, and hands the list to setupTimeSpinner. That method fills the spinner and preselects
 * an entry. The spinner listener stores the pick in selectedTime, which the OK button reads when
 * it builds the socket message; cancel only dismisses.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.databinding.DfGiftRoomAddTimeBinding
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.TimeNum
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class GiftRoomAddLockTimeDf : BaseDialogFragment() {

    private lateinit var binding: DfGiftRoomAddTimeBinding
    /**
     * Stays null until the spinner reports a selection, so the OK handler's fallback of 30 applies
     * until then.
     */
    private var selectedTime: Int? = null

    companion object {
        @JvmStatic
        fun newInstance() =
            GiftRoomAddLockTimeDf()
    }

    class TimeNumAdapter(private val times: List<TimeNum>, context: Context) :
        SelectGiftRoomAdapter(context, times) {

        override fun getItemText(i: Int): String {
            // Labels each row with its timeNumber followed by a fixed unit suffix.
            return "${times[i].timeNumber}分钟"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.df_gift_room_add_time, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On error only a toast is shown, so the spinner stays without an adapter and OK sends the
        // fallback value.
        GiftManager.getInstance().pwdRoomGiftTime.lifeOnMain(this).subscribe(
            { setupTimeSpinner(it.timeNumList) }, { ToastUtils.showToast(it.message) }
        )

        binding.click = View.OnClickListener {
            when (it.id) {
                R.id.btn_cancel -> dismiss()
                R.id.btn_ok -> {
                    // lock time is sent in seconds, defaulting to 30 minutes
                    BaseSocket.getInstance().sendMsg(
                        21004,
                        User.get().idx,
                        60 * (selectedTime ?: 30)
                    )
                    dismiss()
                }

            }
        }
    }

    private fun setupTimeSpinner(timeNums: List<TimeNum>) {
        // Skips spinner setup when the fragment is no longer attached by the time the list
        // arrives.
        val c = context ?: return
        binding.timeSpinner.adapter = TimeNumAdapter(timeNums, c)
        binding.timeSpinner.dropDownVerticalOffset = 34.toPixels()
        binding.timeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // With entries 10, 30 and 60, picking position 2 sets 60 here, and OK then sends
                // 3600.
                selectedTime = timeNums[position].timeNumber
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Finds the first entry whose defaultId is 2 and preselects it, falling back to index 0
        // when none matches.
        var i = 0
        for (index in timeNums.indices) {
            if (timeNums[index].defaultId == 2) {
                i = index
                break
            }
        }

        binding.timeSpinner.setSelection(i)
    }
}
