/*
 * Lets a room manager change a voice room's settings and sends each change through
 * VoiceRoomSettingVM. onCreate reads the room from the intent, seeds one VrRoomSetting and chooses
 * which rows show. Clicks flip a switch and send at once, open RoomEditActivity for text, or pick
 * a photo. Results come back through onActivityResult. Server replies and notice updates arrive as
 * EventBus events on the main thread and are passed to the view model, which refreshes the bound
 * layout.
 */
package com.zalveren.miaolive.ui.voiceroom.manager

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.tg.base.common.ToastUtils
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.miaolive.databinding.ActivityVoiceRoomSettingBinding
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.activity.RoomPicturesActivity
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity
import com.zalveren.miaolive.ui.multiplayervideo.RoomEditActivity
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceRoomSettingActivity : BaseActivity() {
    private lateinit var mBinding: ActivityVoiceRoomSettingBinding

    private val viewModel: VoiceRoomSettingVM by viewModels()

    /**
     * One object is reused for every change; its type field marks which setting a send carries,
     * and values written by earlier changes stay on it.
     */
    private lateinit var roomSetting: VrRoomSetting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered so the onEvent methods below receive room messages and VrRoomSetting replies.
        eventBusRegister()
        mBinding = bindingInflate(R.layout.activity_voice_room_setting)
        mBinding.lifecycleOwner = this
        title = getString(R.string.room_setting)
        val roomData: MyVoiceRoom? = intent.getParcelableExtra("LIVEROOM_MANAGE_RACTIVITY_DATA")
        if (roomData != null) {
            // roomSetting is assigned only here, and click listeners are attached only in this
            // branch, so clicks never reach an uninitialized roomSetting.
            roomSetting = VrRoomSetting(roomData.roomid, roomData.serverId)
            mBinding.index = roomData.lead
            viewModel.roomId = roomData.roomid
            mBinding.viewModel = viewModel
            // Owner rows need lead 100 or 90 and roomType 2, while the kick row needs only
            // roomType 2; for example, lead 90 with roomType 1 hides both.
            mBinding.ownerLayout.setVisible(
                (roomData.lead == 100 || roomData.lead == 90) && roomData.roomType == 2
            )
            mBinding.kickLayout.setVisible(roomData.roomType == 2)
            setClickListeners()
        } else {
            finish()
        }

    }

    private fun setClickListeners() {
        mBinding.clickListener = View.OnClickListener { v ->

            when (v.id) {
                R.id.layout_manager ->//管理
                    Intent(this, ChatRoomManagerListActivity::class.java)
                        .putExtra("roomId", roomSetting.roomid)
                        .putExtra("roomType", 1)
                        .run(::startActivity)
                R.id.layout_name ->//房间名
                    edit(0, viewModel.roomInfo.value?.roomName)

                R.id.layout_pic ->//封面
                    choosePhoto()
                // Pre-fills the editor with the loaded notice title and content; both are null
                // until roomInfo has a value.
                R.id.layout_notice ->//公告
                    edit(
                        3, viewModel.roomInfo.value?.roomNotice?.title,
                        viewModel.roomInfo.value?.roomNotice?.content
                    )
                R.id.layout_pwd -> //密码
                    edit(2)
                R.id.layout_switch_autoUp//免打免上麦
                -> {
                    // A checked switch sends autoPhone 0 and an unchecked one sends 1, tagged as
                    // type 4.
                    val up = if (mBinding.micSwitch.isChecked) 0 else 1
                    roomSetting.autoPhone = up
                    roomSetting.type = 4
                    sendRoomSetting()
                }
                R.id.layout_switch_boss -> {
                    val lock = if (mBinding.lockSwitch.isChecked) 1 else 0
                    roomSetting.type = 3
                    // guest is the inverse of the switch: checked gives lock 1 and guest 0, and
                    // unchecked gives guest 1.
                    roomSetting.guest = lock xor 1
                    sendRoomSetting()
                }
                R.id.layout_switch_counter -> { //礼物计数器
                    // Turning the counter on sends at once, while turning it off waits for the
                    // dialog's confirmation; both cases send type 5.
                    if (!mBinding.soundSwitch.isChecked) {
                        roomSetting.giftCounter = 1
                        roomSetting.type = 5
                        sendRoomSetting()
                        return@OnClickListener
                    } else {
                        AlertDialog.Builder(this).setMessage("确定要关闭礼物值计数器吗?")
                            .setPositiveButton(R.string.ok) { _, _ ->
                                roomSetting.giftCounter = 0
                                roomSetting.type = 5
                                sendRoomSetting()
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                            .show()
                    }
                }
                R.id.room_pictures -> {
                    Intent(this, RoomPicturesActivity::class.java).apply {
                        putExtra("roomId", roomSetting.roomid)
                        putExtra("roomType", 1)
                        // onCreate does not assign roomName; it is written only in
                        // onActivityResult.
                        putExtra("roomName", roomSetting.roomName)
                    }.let(::startActivity)
                }
            }
        }
    }

    //----公共-----

    //返回type对应的输入框
    private fun edit(type: Int, title: String? = null, content: String? = null) {
        // Uses request code 1; onActivityResult picks the change by the type extra in the returned
        // data, not by the value sent here.
        Intent(this, RoomEditActivity::class.java).apply {
            putExtra("type", type)//0房间名 2密码
            putExtra("title", title)
            putExtra("content", content)
            startActivityForResult(this, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                val title = it.getStringExtra("title") ?: ""
                val content = it.getStringExtra("content") ?: ""

                // A result with no type extra defaults to 0 and is handled as a rename.
                when (it.getIntExtra("type", 0)) {
                    0 -> {//房间名更改
                        roomSetting.roomName = title
                        roomSetting.type = 1
                        // The title text changes locally right away, before the server replies.
                        mBinding.titleText.text = title
                        sendRoomSetting()
                    }
                    2 -> { //密码更改
                        roomSetting.pwd = title
                        roomSetting.type = 2
                        sendRoomSetting()
                    }
                    3 -> {
                        roomSetting.roomName = title
                        // Notices go through setRoomNotice with the server id instead of
                        // sendRoomSetting, so no type is set.
                        viewModel.setRoomNotice(roomSetting.serverId, title, content)
                    }
                }
            }
            if (requestCode == 274 && resultCode == RESULT_OK) {
                val selectPhotoList = it.getParcelableArrayListExtra<PhotoItem>("selectPhotoList")
                // Only the first selected photo is uploaded; an absent or empty list passes null.
                viewModel.uploadPhoto(selectPhotoList?.firstOrNull()?.path)
            }
        }
    }

    //----选择图片-----
    private fun choosePhoto() {
        // Both permissions must be granted; PermissionX shows the explanation dialog after a
        // denial and the settings dialog once a denial is permanent.
        PermissionX.init(this).permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .onExplainRequestReason(ExplainReasonCallback { scope, list ->
                //说明上传图片需要的权限
                scope.showRequestReasonDialog(
                    list, getString(R.string.permission_upload_photo),
                    getString(R.string.ok), getString(R.string.cancel)
                )
            })
            .onForwardToSettings(ForwardToSettingsCallback { scope, list ->
                //禁止拒绝权限去打开设置对话框
                scope.showForwardToSettingsDialog(list, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel))
            })
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Request code 274 is the one onActivityResult matches; if any permission is
                    // refused, nothing opens.
                    startActivityForResult(
                        PhotoListActivity.getIntent(this, Crop(720)),
                        274
                    )
                }
            }
    }

    private fun sendRoomSetting() {
        // Sends the whole shared roomSetting each time, so fields from earlier changes travel
        // along with the one named by type.
        viewModel.sendMsg(roomSetting)
    }

    //房间公告
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(roomMsg: EventRoomMessage) {
        val content = roomMsg.msgContent
        // Only type 1073 is handled, and its content is cast to VoiceRoomNotice; other types are
        // ignored.
        if (roomMsg.msgType == 1073) {
            val roomNotice = content as VoiceRoomNotice
            viewModel.updateRoomNotice(roomNotice)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(vrRoomSetting: VrRoomSetting) {
        // ret 1 applies the server's setting to roomInfo; ret 0 shows a failure toast, and any
        // other value shows a no-permission toast.
        if (vrRoomSetting.ret == 1) {
            viewModel.updateRoomInfo(vrRoomSetting)
        } else {
            ToastUtils.showToast(if (vrRoomSetting.ret == 0) "失败" else "没有权限")
        }
    }
}
