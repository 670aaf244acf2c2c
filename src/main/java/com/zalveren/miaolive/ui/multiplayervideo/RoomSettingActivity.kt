/*
 * Shows and edits the settings of a multi-person room. The room passed in the launching intent is
 * handed to RoomSettingVM, and the screen then redraws from the view model's LiveData. Clicks go
 * through a single onClick; most edits are allowed only when the room's lead equals 100. Name and
 * notice edits, and photo picks, come back through onActivityResult using request codes 1 and 274.
 * The outcome of a settings change arrives as an EventBus event and is shown as a toast.
 */
package com.zalveren.miaolive.ui.multiplayervideo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.permissionx.guolindev.PermissionX
import com.tg.base.common.ToastUtils
import com.zalveren.album.PhotoListActivity
import com.zalveren.album.entity.Crop
import com.zalveren.album.entity.PhotoItem
import com.zalveren.miaolive.databinding.ActivityRoomSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.activity.RoomPicturesActivity
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomSetTimeDF
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom
import com.zalveren.miaolive.ui.multiplayervideo.vm.RoomSettingVM
import com.zalveren.multiwater.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomSettingActivity : BaseActivity(),View.OnClickListener {
    private lateinit var binding: ActivityRoomSettingBinding

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            finish()
        }
        // The superclass is still called after finish(), so other menu items fall through to the
        // default handling.
        return super.onOptionsItemSelected(item)
    }

    private val viewModel by viewModels<RoomSettingVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBusRegister()
        binding = bindingInflate(R.layout.activity_room_setting)
        setTitle(R.string.room_setting)

        // If this extra is missing, the click listener is never set and nothing is observed, so
        // the screen stays unbound and inert.
        val mymulti = intent.getParcelableExtra<MyMultiRoom>("LIVEROOM_MANAGE_RACTIVITY_DATA")
        if (mymulti != null) {
            // The view model gets the room before observeViewModel runs, so the first render has
            // data to draw.
            viewModel.updateRoom(mymulti)
            // owner
            binding.groupOwner.visibility =  if (mymulti.lead == 100) View.VISIBLE else View.GONE

            binding.clickListener = this
            observeViewModel()
        }
    }

    private fun observeViewModel() {
        viewModel.roomLiveData.observe(this, ::renderRoom)
        // The string from noticeLiveData is treated as the new room picture URL, not as notice
        // text.
        viewModel.noticeLiveData.observe(this, ::updateRoomPic)
    }

    private fun renderRoom(multiRoom: MyMultiRoom) = with(binding) {
        countdownText.text = multiRoom.countdown.formatCountdown
        roomNameText.text = multiRoom.roomName
        noticeText.text = multiRoom.roomNotice?.content
        roomPicView.setImage(multiRoom.roomPic)
    }

    private fun updateRoomPic(url: String) {
        // The view model's room object is updated too, so later reads of roomPic match the image
        // on screen.
        viewModel.myMultiRoom.roomPic = url
        binding.roomPicView.setImage(url)
    }

    /**
     * 校验是不是房主
     */
    private fun hasOwnerPermission(): Boolean{
        // Returns true only when lead is exactly 100; any other value shows a toast and returns
        // false.
        return if (viewModel.myMultiRoom.lead == 100) true else {
            ToastUtils.showToast("没有权限")
            false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.btn_room_save -> {
                // Saving has no owner check and sends whatever text the name field currently
                // holds.
                viewModel.sendRoomNameMessage(binding.roomNameText.text.toString())
            }
            R.id.layout_room_name ->{
                if (!hasOwnerPermission()){
                    return
                }
                // When the field is empty, the editor opens with the name stored in the view model
                // instead.
                if (TextUtils.isEmpty(binding.roomNameText.text.toString())) {
                    openRoomEditor(0,viewModel.myMultiRoom.roomName)
                }else{
                    openRoomEditor(0,binding.roomNameText.text.toString())
                }
            }
            R.id.layout_room_logo->{
                if (!hasOwnerPermission()){
                    return
                }
                // The picker opens only when both storage and camera permissions are granted; a
                // partial grant does nothing.
                PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onExplainRequestReason { scope, deniedList -> scope.showRequestReasonDialog(deniedList, getString(R.string.permission_upload_photo), getString(R.string.ok), getString(R.string.cancel)) }
                    .onForwardToSettings { scope, deniedList -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel)) }
                    .request { allGranted, grantedList, deniedList -> if (allGranted) openPhotoPicker() }
            }
            R.id.layout_room_notice->{
                if (!hasOwnerPermission()){
                    return
                }
                // Type 1 opens the editor in notice mode with an empty title and the current
                // notice text.
                openRoomEditor(1,"",viewModel.myMultiRoom.roomNotice?.content)
            }
            R.id.layout_room_time->{
                //群聊房时长设置
                ChatRoomSetTimeDF.newInstance(viewModel.myMultiRoom.countdown) {
                    viewModel.updateCountdown(it)
                    binding.countdownText.text = it.formatCountdown
                }.show2(supportFragmentManager)
            }
            R.id.layout_room_manager->{
                if (!hasOwnerPermission()){
                    return
                }
                startActivity(Intent(this, ChatRoomManagerListActivity::class.java)
                                .putExtra("roomId", viewModel.myMultiRoom.roomid)
                                .putExtra("roomType", 0))
            }
            R.id.layout_room_pic->{
                if (!hasOwnerPermission()){
                    return
                }
                startActivity(Intent(this, RoomPicturesActivity::class.java)
                                .putExtra("roomId", viewModel.myMultiRoom.roomid)
                                .putExtra("roomType", 2)
                                .putExtra("roomName", viewModel.myMultiRoom.roomName))
            }
        }
    }

    private fun openPhotoPicker(){
        // Request code 274 is the one onActivityResult matches to read the chosen photo list.
        this.startActivityForResult(PhotoListActivity.getIntent(this, Crop(720)), 274)
    }

    /**
     * type 0 means the room name and 1 means the notice; the same values pick the branch in
     * onActivityResult under request code 1.
     */
    private fun openRoomEditor(type:Int,title:String?,content:String? = null){
        startActivityForResult(Intent(this,RoomEditActivity::class.java).apply {
            putExtra("type",type)
            putExtra("title",title)
            putExtra("content",content)
        },1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is ignored entirely, for both request codes.
        data?.run {
            val retype = getIntExtra("type",0)
            val rename = getStringExtra("title")?:""
            val recontent = getStringExtra("content")?:""
            // Editor results need RESULT_OK, but the photo branch below does not check resultCode.
            if(requestCode == 1 && resultCode == Activity.RESULT_OK){
                when(retype){
                    0->{
                       // The name is written to the view directly and also to the view model,
                       // while a notice change goes only to the view model.
                       binding.roomNameText.text = rename
                        viewModel.updateRoomTitle(rename)
                    }
                    1->{
                        viewModel.updateNotice(recontent)
                    }
                    else->{}
                }
            }else if (requestCode == 274) {
                val photoList = getParcelableArrayListExtra<PhotoItem>("selectPhotoList")
                // Only the first selected photo is uploaded. An empty or missing list passes null
                // as the path.
                viewModel.uploadRoomHead(photoList?.firstOrNull()?.path)
            }

        }
    }

    /**
     * Durations of 0, 60 and 120 each get their own string resource. Any other value, such as 45,
     * uses the generic resource with 45 as its format argument.
     */
    private val Int.formatCountdown:String get() = when (this) {
        0 -> getString(R.string.chat_room_time_0, this)
        60 -> getString(R.string.my_chat_room_1h, this)
        120 -> getString(R.string.my_chat_room_2h, this)
        else -> getString(R.string.my_chat_room_m, this)
    }

    /**
     *  群聊房设置修改结果通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: MrRoomSetting) {
        // Events for other users are ignored. For the current user, nRet of 1 shows success and
        // any other value shows failure.
        if (result.useridx == User.get().idx) {
            if (result.nRet == 1) {
                ToastUtils.showToast(R.string.change_success)
            } else {
                ToastUtils.showToast(R.string.change_fail)
            }
        }
    }
}
