/*
 * Shows a tip dialog about going on mic that can't be dismissed by the back key or an outside tap.
 * The type picks its content: 0 shows text based on the room's free count, and any other value
 * shows a required-time text. Clicks on the button go to the registered listener: onSendGiftClick
 * for type 1 and onUpMicClick otherwise. The close image dismisses the dialog. setTime must be
 * called before the view is created to affect the initial text, while setTimeText only works after
 * onCreateView.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.zalveren.miaolive.databinding.DialogFreeUpBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import java.lang.ref.WeakReference

class FreeUpMicTipDF(val type: Int) : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = FreeUpMicTipDF(type)

        @JvmStatic
        fun newDefaultInstance() = FreeUpMicTipDF(0)
    }

    private lateinit var binding: DialogFreeUpBinding
    private var activity: FragmentActivity? = null
    /**
     * Seconds value read once in onViewCreated; later changes reach the screen only through
     * setTimeText.
     */
    private var time: Long = 0
    private lateinit var room: RoomViewModel

    /**
     * Stays null until set, in which case the button does nothing.
     */
    private var listener: OnFreeUpClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With outside taps ignored and the back key consumed, only the close image or a caller's
        // dismiss closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog is not dismissed by it
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference<FragmentActivity>(getActivity()).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_free_up, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        room = getActivityVM(RoomViewModel::class.java)

        // For example, type 0 with freeCount 3 formats free_up_text with 3, and freeCount 0 uses
        // up_mic_need_text. A negative count matches neither branch and leaves the layout's own
        // text.
        when (type) {
            0 -> when {
                room.freeCount > 0 -> {
                    binding.text.text = Html.fromHtml(resources.getString(R.string.free_up_text, room.freeCount))
                    binding.button.text="上麦"
                }
                room.freeCount==0 -> {
                    binding.text.text = Html.fromHtml(resources.getString(R.string.up_mic_need_text))
                    binding.button.text="上麦"
                }
            }
            else -> {
                // A time of 15 is passed to the string as "15s".
                binding.text.text = Html.fromHtml(resources.getString(R.string.up_mic_need_time_text, "${time}s"))
                binding.button.text="送礼"
            }
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.button.setOnClickListener {
            if(type==1) {
                listener?.onSendGiftClick()
            }else{
                listener?.onUpMicClick()
            }
        }
        binding.closeImage.setOnClickListener {
            dismiss()
        }
    }


    fun setOnFreeUpClickListener(listener: OnFreeUpClickListener) {
        this.listener = listener
    }

    /**
     * Reads the lateinit binding, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun setTimeText(seconds: Long) {
        binding.text.text = Html.fromHtml(resources.getString(R.string.up_mic_need_time_text, "${seconds}s"))

    }

    fun setTime(time: Long) {
        this.time = time
    }


    override fun onStart() {
        super.onStart()
        // Type 1 gets a 190-tall window, and every other type gets 170; the width is 270 in all
        // cases.
        if(type==1) {
            applyWindowParams(Gravity.CENTER, 270.toPixels(), 190.toPixels())
        }else{
            applyWindowParams(Gravity.CENTER, 270.toPixels(), 170.toPixels())
        }
    }

    interface OnFreeUpClickListener {
        fun onUpMicClick()
        fun onSendGiftClick()
    }
}
