/*
 * Bottom sheet offering ways to start broadcasting: a voice room, a plain live session handed to
 * the host through OpenLiveListener, or a multi-person room. When the view is created, it requests
 * the user's own rooms and keeps the result in roomManage. Each room button then routes by how
 * many rooms of that kind exist: an application web page for none, straight into the room for one,
 * or LiveRoomManagerActivity for several. Every button dismisses the sheet after acting.
 */
package com.zalveren.miaolive.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.rxjava.rxlife.life
import com.tg.base.model.Anchor
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.databinding.DfOpenPlayBinding
import com.zalveren.miaolive.model.LiveRoomManage
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.util.ChannelUtil
import com.zalveren.miaolive.util.UrlConfig
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.multiwater.R

/**
 * @desc: 新建直播类型
 */
class OpenPlayDF : BaseBottomSheetDialogFragment() {
    /**
     * Stays null until getMyLiveRoom emits, so a room button tapped before the reply arrives opens
     * nothing and only dismisses the sheet.
     */
    private var roomManage: LiveRoomManage? = null
    /**
     * Set by the host; this sheet always passes null to openLive, and the live button only
     * dismisses when no listener is set.
     */
    var listener: OpenLiveListener? = null

    lateinit var binding: DfOpenPlayBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.df_open_play, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is tied to this fragment's lifecycle through life(this). The click listeners
        // read roomManage only at tap time, so they need no result to be set up.
        addDisposable(LiveApi.getMyLiveRoom()
            .life(this)
            .subscribe {
                roomManage = it
            })
        bindClickListeners()
    }


    private fun bindClickListeners() {
        binding.voiceRoomItem.setOnClickListener {
            val voiceRoom = roomManage?.voiceRoom
            if (voiceRoom != null) {
                if (voiceRoom.size == 0) {
                    // With no voice room yet, the user is sent to an application page: overseas
                    // channels use a fixed events page and others use the live host's path. In
                    // both cases the current user's idx is appended as the useridx query
                    // parameter.
                    val url = Uri.parse(
                        if (ChannelUtil.isOverseasOrMoreIn())
                            "https://events.example/2020/20200927/index.html"
                        else
                            UrlConfig.getLiveUrl("/H5/Active/VoiceRoomApply")
                    ).buildUpon()
                        .appendQueryParameter("useridx", User.get().idx.toString())
                        .build()
                        .toString()
                    WebUtils.openUrl(requireContext(), url)
                } else if (voiceRoom.size == 1) {
                    // With exactly one room, the first entry's id, server, nickname, photo and
                    // owner idx are enough to open it directly.
                    startActivity(
                        RoomActivity.getVoiceIntent(
                            activity,
                            voiceRoom[0].roomid,
                            voiceRoom[0].serverId,
                            voiceRoom[0]
                                .nickname,
                            voiceRoom[0].photo,
                            voiceRoom[0]
                                .useridx
                        )
                    )
                } else if (voiceRoom.size > 1) {
                    startActivity(Intent(activity, LiveRoomManagerActivity::class.java))
                }
            }
            dismiss()
        }
        binding.openLiveItem.setOnClickListener {
            this.listener?.openLive(null)
            dismiss()
        }
        binding.multiRoomItem.setOnClickListener {
            val multiRoom = roomManage?.multiRoom
            if (multiRoom != null) {
                if (multiRoom.size == 0) {
                    WebUtils.openUrl(requireContext(), UrlConfig.getLiveGlUrl("/Active/2020/20200618/Index.html"))
                } else if (multiRoom.size == 1) {
                    val intent: Intent = RoomActivity.getIntent(
                        activity,
                        multiRoom[0].roomid,
                        multiRoom[0].serverid,
                        multiRoom[0].roomName,
                        multiRoom[0].roomPic
                    )
                    startActivity(intent)
                } else if (multiRoom.size > 1) {
                    startActivity(Intent(activity, LiveRoomManagerActivity::class.java))
                }
            }
            dismiss()
        }
    }

    interface OpenLiveListener {
        fun openLive(anchor: Anchor?)
    }
}
