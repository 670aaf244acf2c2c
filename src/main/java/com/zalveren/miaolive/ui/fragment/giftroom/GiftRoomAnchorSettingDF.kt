/*
 * Shows the anchor's bottom-sheet menu for a gift-locked room, reading the lock state from the
 * activity-scoped RoomViewModel. Each button runs its action and then dismisses the sheet.
 * Changing the gift opens GiftRoomAnchorDF in a mode chosen from the lock state. Cancelling sends
 * socket message 21006, either at once or after GiftRoomCancelDF is confirmed. The owner can set
 * dismissCallback, which is invoked from the dismiss listener and also from the cancel path.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.databinding.LayoutGiftRoomMoreSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.multiwater.R
import kotlin.jvm.JvmStatic

class GiftRoomAnchorSettingDF : BaseBottomSheetDialogFragment() {

    private val viewModel: RoomViewModel by activityViewModels()
    var dismissCallback: (() -> Unit)? = null
    private lateinit var binding: LayoutGiftRoomMoreSettingBinding

    companion object {

        @JvmStatic
        fun newInstance(): GiftRoomAnchorSettingDF = GiftRoomAnchorSettingDF()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_gift_room_more_setting, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A lock time of -1 or lower hides the cancel button; 0 keeps it, and cancelling then
        // sends 21006 without asking.
        if (viewModel.getLockRoomTime() <= -1) {
            binding.btnCancelLock.visibility = View.GONE
        }
        binding.btnChangeGift.setOnClickListener { this.onChangeClicked(it) }
        binding.btnCancelLock.setOnClickListener { this.onCancelClicked(it) }
        binding.btnClose.setOnClickListener { this.onCloseClicked(it) }
        setOnDismissListener { onDismissCallback(it) }
    }

    private fun onChangeClicked(View: View) {
        openGiftDialog()
        dismiss()
    }

    private fun onCancelClicked(View: View) {
        cancelLockRoom()
        dismiss()
    }

    private fun onCloseClicked(View: View) {
        dismiss()
    }

    private fun onDismissCallback(s: String) {
        dismissCallback?.invoke()
    }

    private fun openGiftDialog() {
        // Only an existing lock with a positive time gives CHANGE_GIFT; a lock with time 0, or no
        // lock at all, gives HALFWAY_SET_GIFT.
        val type = viewModel.getLockRoom()?.let {
            if (viewModel.getLockRoomTime() > 0) GiftRoomAnchorDF.Type.CHANGE_GIFT
            else GiftRoomAnchorDF.Type.HALFWAY_SET_GIFT
        } ?: GiftRoomAnchorDF.Type.HALFWAY_SET_GIFT
        GiftRoomAnchorDF.newInstance(type).show2(parentFragmentManager)
    }

    private fun cancelLockRoom() {
        // 21006: cancel the room lock
        if (viewModel.getLockRoomTime() <= 0) {
            BaseSocket.getInstance().sendMsg(21006, User.get().idx)
        } else {
            // With a positive lock time the user is asked first; 21006 is sent only from the
            // confirm button, so cancelling that dialog leaves the lock in place.
            val df = GiftRoomCancelDF.create()
            df.confirmCallback = {
                BaseSocket.getInstance().sendMsg(21006, User.get().idx)
            }
            df.show2(parentFragmentManager)
        }
        // Runs in both branches right away, before the confirmation dialog has been answered.
        dismissCallback?.invoke()
    }
}
