/*
 * Invites a room user to an audio slot. newInstance stores the RoomUser in the arguments under
 * "roomUser", and onViewCreated reads it back to show the avatar and a tip containing the
 * nickname. Every click that reaches onClick closes the dialog. Only tv_pos also records an
 * analytics event and calls the listener's open.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DialogVoiceInviteAudioBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.JvmStatic

class VoiceInviteAudioDF : BaseDialogFragment(), View.OnClickListener {
    private var roomUser: RoomUser? = null
    private lateinit var mBinding: DialogVoiceInviteAudioBinding

    companion object {
        @JvmStatic
        fun newInstance(roomUser: RoomUser): VoiceInviteAudioDF {
            val fragment = VoiceInviteAudioDF()
            val bundle = Bundle()
            bundle.putParcelable("roomUser", roomUser)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must be set through addDisposable before tv_pos is clicked. Otherwise the click only
     * dismisses the dialog.
     */
    private lateinit var mListener: VoiceInviteListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_voice_invite_audio, container, false
        )
        mBinding.setClickListener(this)
        return mBinding.root
    }

    /**
     * Without arguments, the avatar and tip stay as the layout defines them. A missing user inside
     * the arguments leaves the photo and nickname null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            roomUser = it.getParcelable("roomUser")
            mBinding.ivAvatar.setImage(roomUser?.photo)
            mBinding.tvTip.text = getString(R.string.voice_invite_audio, roomUser?.nickname)
        }
    }

    /**
     * tv_nav has no action of its own, so a click on it, like any other click, only dismisses the
     * dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_nav -> {
            }
            R.id.tv_pos -> {
                MobclickAgent.onEvent(requireActivity(), "number_openwheat")
                if (::mListener.isInitialized) mListener.open()
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.CENTER, 220.toPixels(), 140.toPixels())
    }

    /**
     * Only stores the listener, and a later call replaces the earlier one.
     */
    fun addDisposable(listener: VoiceInviteListener) {
        this.mListener = listener
    }

    interface VoiceInviteListener {
        fun open()
    }
}
