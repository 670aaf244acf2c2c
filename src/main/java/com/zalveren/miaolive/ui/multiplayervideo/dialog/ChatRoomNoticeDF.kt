/*
 * Shows a notice dialog whose layout is data-bound to the activity's shared RoomViewModel and
 * sized to 300 by 300 converted pixels in the window's center.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.databinding.DialogChatRoomNoticeBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class ChatRoomNoticeDF : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChatRoomNoticeDF()
    }

    private lateinit var binding: DialogChatRoomNoticeBinding
    /**
     * Scoped to the host activity, so the dialog reads the same RoomViewModel instance as the
     * activity and its other fragments.
     */
    private val viewModel by activityViewModels<RoomViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_room_notice, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Binding to the view's lifecycle lets LiveData-backed expressions update while the view
        // exists and stop once it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart because the dialog's window exists by then; each start
        // reapplies it.
        applyWindowParams(Gravity.CENTER, 300.toPixels(), 300.toPixels())
    }
}
