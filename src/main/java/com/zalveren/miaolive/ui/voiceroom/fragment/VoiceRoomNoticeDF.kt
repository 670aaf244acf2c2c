/*
 * Shows the room notice in a dialog by binding its layout to the RoomViewModel owned by the host
 * activity. The layout is inflated in onCreateView, given the view model and lifecycle owner in
 * onViewCreated, and sized in onStart as a centered 275 by 250 window converted through toPixels.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.databinding.DialogVoiceRoomNoticeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class VoiceRoomNoticeDF : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = VoiceRoomNoticeDF()
    }

    private lateinit var binding: DialogVoiceRoomNoticeBinding

    /**
     * Shares the host activity's RoomViewModel instance instead of creating one for this dialog.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.dialog_voice_room_notice, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Uses the view's lifecycle, so LiveData bindings stop observing when the dialog's view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.CENTER, toPixels(275), toPixels(250))
    }
}
