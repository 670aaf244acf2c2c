/*
 * Confirmation dialog for cancelling a room lock: the data-bound layout routes clicks to
 * onButtonClick, where OK runs confirmCallback and then dismisses, and Cancel only dismisses.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DfCancelLockRoomDfBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.multiwater.R
import kotlin.jvm.JvmStatic

class GiftRoomCancelDF : BaseDialogFragment() {

    private lateinit var binding: DfCancelLockRoomDfBinding
    /**
     * Must be set by the caller before OK is pressed; if it is null, OK just dismisses.
     */
    var confirmCallback: (() -> Unit)? = null

    companion object {

        @JvmStatic
        fun create(): GiftRoomCancelDF = GiftRoomCancelDF()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.df_cancel_lock_room_df, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setOnClick { onButtonClick(it) }

    }

    private fun onButtonClick(View: View) {
        // Clicks from any other view id are ignored and leave the dialog open.
        when (View.id) {
            R.id.btn_cancel -> dismiss()
            R.id.btn_ok -> {
                confirmCallback?.invoke()
                dismiss()
            }
            else -> {
            }
        }
    }
}
