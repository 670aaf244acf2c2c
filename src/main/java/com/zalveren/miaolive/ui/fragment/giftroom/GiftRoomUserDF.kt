/*
 * Shows a viewer the gift they must send to enter a locked room, with the image from the head
 * argument, and stays open until the lock state for that room changes. The LockRoomInfo from the
 * arguments goes into a LiveData whose observer redraws the gift icon, count and total price, and
 * later LockRoomInfo events for the same room idx replace it. Sending uses socket message 21002. A
 * 20012 event with code 209 asks the user to confirm before the gift is resent with the confirmed
 * flag set. Closing, back press and a declined alert leave the room, while LockRoomUpStream or
 * CancelLockRoom for the same idx dismiss the dialog.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.zalveren.miaolive.databinding.DfGiftRoomUserSendBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.CancelLockRoom
import com.zalveren.miaolive.model.LockRoomInfo
import com.zalveren.miaolive.model.LockRoomUpStream
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.model.event.Parameter
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.multiwater.R
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftRoomUserDF() : BaseDialogFragment() {

    /**
     * Holds the current lock; it stays null until onViewCreated reads the arguments, and the event
     * handlers compare incoming idx values against it.
     */
    private val lockRoomLiveData by lazy { MutableLiveData<LockRoomInfo>() }
    private lateinit var binding: DfGiftRoomUserSendBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.df_gift_room_user_send, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        // The observer is registered before the value is set, so the initial lock from the
        // arguments is rendered once the fragment is started.
        lockRoomLiveData.observe(this) {
            onLockRoomInfoChanged(it)
        }
        arguments?.let {
            val room = it.getParcelable<LockRoomInfo>("room")
            lockRoomLiveData.value = room
            val head = it.getString("head")
            binding.ivHead.setImage(head)
            // Click handling is wired only when arguments exist, which newInstance always
            // supplies.
            binding.setOnClick { view->
                onViewClick(view)
            }
        }
    }

    private fun onLockRoomInfoChanged(info: LockRoomInfo) {
        val gift = GiftManager.getInstance().getGift(info.giftId)
        binding.ivGift.setImage(gift.icon)
        binding.giftNumber.setNum(info.giftNumber, false)
        // The total is unit price times count; for example, price 10 and 3 gifts shows 30.
        val pay = (gift.price * info.giftNumber).toString()
        binding.tvPrice.text = pay
    }

    private fun onViewClick(View: View) {
        when (View.id) {
            R.id.btn_send_gift -> sendGift()
            R.id.iv_close -> closeRoomOrActivity()
            else -> {
            }
        }
    }

    /**
     * The last argument is 0 on the first attempt and 1 only after the user accepts the 209 alert;
     * nothing is sent while no lock is held.
     */
    private fun sendGift(confirmed: Boolean = false) {
        val room = lockRoomLiveData.value
        room?.let {
            // 21002: send the gift required to enter the locked room
            BaseSocket.getInstance().sendMsg(
                21002,
                User.get().idx,
                it.idx,
                it.giftId,
                it.giftNumber,
                if (confirmed) 1 else 0
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // windowSize is passed as both width and height, and the dialog is centred.
        applyWindowParams(Gravity.CENTER, windowSize, windowSize)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BackPressDialog(requireActivity(), theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back press reaches BackPressDialog, which leaves the room instead
            // of just dismissing.
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(roomMsg: EventRoomMessage) {
        when (roomMsg.msgType) {
            20012 -> {
                val parameter = roomMsg.msgContent as Parameter
                // Only code 209 in the first slot opens the alert; the second slot becomes the
                // message text.
                if (parameter.first != 209) return
                val fragment = AlertDialogFragment.newInstance(parameter.second.toString())
                fragment.setOnClickListener { dialog: DialogInterface, which: Int ->
                    onAlertButtonClick(
                        dialog,
                        which
                    )
                }
                // The user must choose a button: negative leaves the room, and positive resends
                // the gift with confirmation.
                fragment.isCancelable = false
                fragment.show2(parentFragmentManager)
            }
        }
    }

    private fun onAlertButtonClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> closeRoomOrActivity()
            DialogInterface.BUTTON_POSITIVE -> sendGift(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLockRoomUpStream(roomMsg: LockRoomUpStream) {
        val idx = roomMsg.idx
        val lock = lockRoomLiveData.value
        // An upstream event for this room closes the dialog; events for other idx values, or any
        // that arrive before the lock is set, are ignored.
        if (lock != null && idx == lock.idx) {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelLockRoom(cancelLock: CancelLockRoom) {
        val idx = cancelLock.idx
        val lock = lockRoomLiveData.value
        if (lock != null && idx == lock.idx) {
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftChangeEvent(lockRoomInfo: LockRoomInfo) {
        val idx = lockRoomInfo.idx
        val lock = lockRoomLiveData.value
        // A changed gift for the same room replaces the value, which makes the observer redraw the
        // icon, count and price.
        if (lock != null && idx == lock.idx) {
            lockRoomLiveData.value = lockRoomInfo
        }
    }

    private fun closeRoomOrActivity() {
        val activity = activity
        // Inside RoomActivity the room is closed through closeRoom; any other host activity is
        // finished, and nothing happens once the fragment is detached.
        if (activity is RoomActivity) {
            activity.closeRoom()
        } else {
            activity?.finish()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(lockRoomInfo: LockRoomInfo, url: String): GiftRoomUserDF {
            val df=GiftRoomUserDF()
            val bundle = Bundle()
            bundle.putParcelable("room", lockRoomInfo)
            bundle.putString("head", url)
            df.arguments = bundle
            return df
        }
    }

    private inner class BackPressDialog(activity: FragmentActivity, theme: Int) :
        Dialog(activity, theme) {

        /**
         * Back never just dismisses; it leaves the room the same way as the close button.
         */
        override fun onBackPressed() {
            closeRoomOrActivity()
        }
    }
}
