/*
 * Shows a centred dialog with three buttons, each of which closes it once its own work is done.
 * The anchor index comes in through the arguments bundle from newInstance and is read in
 * onViewCreated. Confirm looks up the room user with that index in the activity-scoped
 * RoomViewModel and posts an EventRoomMessage with code 10001 on the default EventBus. Recharge
 * opens RechargeH5Activity from the host activity.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.zalveren.miaolive.databinding.DialogBlessingBagFailBinding
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.ui.activity.RechargeH5Activity
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import org.greenrobot.eventbus.EventBus

class BlessingBagFailDF : BaseDialogFragment() {
    companion object {
        /**
         * Key shared by newInstance, which writes the index, and onViewCreated, which reads it
         * back.
         */
        private var anchorIdxKey = "param_anchor_idx"

        @JvmStatic
        fun newInstance(anchorIdx: Int) = BlessingBagFailDF().apply {
            arguments = Bundle().apply {
                putInt(anchorIdxKey, anchorIdx)
            }
        }
    }

    /**
     * Scoped to the host activity, so this dialog shares the RoomViewModel instance that the
     * activity and its other fragments use.
     */
    private val roomViewModel: RoomViewModel by activityViewModels()

    private var anchorIdx = 0

    private lateinit var mBinding: DialogBlessingBagFailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_blessing_bag_fail, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be built through newInstance; if the arguments are null, the !!
        // throws.
        anchorIdx = arguments?.getInt(anchorIdxKey)!!
        mBinding.btnClose.setOnClickListener(::onCloseClick)
        mBinding.btnConfirm.setOnClickListener(::onConfirmClick)
        mBinding.btnRecharge.setOnClickListener(::onRechargeClick)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // For example, newInstance(3) makes this post code 10001 with the user returned for index
        // 3.
        EventBus.getDefault().post(EventRoomMessage(10001, roomViewModel.findRoomUserById(anchorIdx)))
        dismiss()
    }

    private fun onRechargeClick(view: View) {
        activity?.apply {
            // If the fragment is detached and activity is null, nothing is launched and the dialog
            // is only dismissed.
            startActivity(RechargeH5Activity.getIntent(this))
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Called in onStart because the dialog window exists by then.
        applyWindowParams(Gravity.CENTER, 270.toPixels(), 175.toPixels())
    }
}
