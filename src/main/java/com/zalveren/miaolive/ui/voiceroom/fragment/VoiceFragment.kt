/*
 * Hosts the voice room screen by creating a VoiceRoomFragment for the current user and a
 * VoiceTalkFragment, adding both to voice_room_container in one transaction and wiring the talk
 * fragment's seat-tap callback. Socket messages reach both children through dispatchMessage. A
 * tapped seat whose idx is 0 leads to lock, seat-menu or up-mic handling, depending on manager
 * rights. Any other idx is stored in RoomUserListManager and the room fragment is refreshed, and
 * that manager is reset when this fragment is destroyed.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.databinding.FragmentVoiceBinding
import com.zalveren.miaolive.manager.RoomUserListManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.multiwater.R

class VoiceFragment : BaseFragment() {

    /**
     * This is set only by initChildFragments and stays null until onViewCreated runs.
     */
    var roomFragment: VoiceRoomFragment? = null
        private set
    var talkFragment: VoiceTalkFragment? = null
        private set

    lateinit var mBinding: FragmentVoiceBinding
    private val viewModel: RoomViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<FragmentVoiceBinding>(inflater, R.layout.fragment_voice, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChildFragments()
    }

    private fun initChildFragments() {
        roomFragment = VoiceRoomFragment.newInstance(User.get().idx)
        talkFragment = VoiceTalkFragment.newInstance()

        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        if (talkFragment != null && fragmentTransaction != null) {
            // talkFragment is added before roomFragment, so roomFragment comes later in the
            // container's child order.
            fragmentTransaction.add(R.id.voice_room_container, talkFragment!!, VoiceTalkFragment::class.java.simpleName)
        }
        if (roomFragment != null && fragmentTransaction != null) {
            fragmentTransaction.add(R.id.voice_room_container, roomFragment!!, VoiceRoomFragment::class.java.simpleName)
        }
        fragmentTransaction?.commit()
        // The callback is set on the fragment instance directly, so it does not depend on the
        // asynchronous commit having attached the fragment.
        bindTalkCallback()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Resets the RoomUserListManager singleton that the seat callback writes to through
        // setTypeTwoUser.
        RoomUserListManager.resetInstance()
    }


    fun dispatchMessage(protocol1: Int, protocol2: Any?) {
        // Each message goes to the room fragment first and then to the talk fragment; the safe
        // calls skip a child that was never created.
        roomFragment?.onEvent2(protocol1, protocol2)
        talkFragment?.onSocketMessage(protocol1, protocol2)
    }

    fun bindTalkCallback() {
        talkFragment?.setUserInfoCallback { userInfo, pos->
            if (userInfo.idx == 0) {
                // Users with isManagerVoiceNoSuper can unlock a locked seat or open the seat
                // bottom sheet for pos. Other users get a toast on a locked seat or send an up-mic
                // request for pos.
                if (User.get().isManagerVoiceNoSuper) {
                    if (userInfo.isLock) {
                        // unlock the seat at this position
                        BaseSocket.getInstance().sendMsg(31027, pos, 0)
                    } else {
                        ChatRoomBottomDF.newInstanceWithType(userInfo.idx, null, pos).show2(childFragmentManager)
                    }
                } else {
                    if (userInfo.isLock) {
                        ToastUtils.showToast("麦位已锁，请选择其他麦位！")
                    } else {
                        talkFragment?.sendUpMicRequest(pos)
                    }
                }
            } else {
                // For a non-zero idx, the user is handed to RoomUserListManager and then the room
                // fragment is asked to refresh its room info.
                RoomUserListManager.getInstance().setTypeTwoUser(userInfo)
                roomFragment?.refreshRoomInfo()
            }
        }
    }

}
