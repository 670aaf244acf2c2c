/*
 * Lists a room's administrators and lets the user revoke one. The room id and type come from
 * intent extras and are stored on ChatRoomManagerVM. The activity observes the view model's
 * adminList and copies it into the list the adapter renders. Tapping a row shows a confirmation
 * dialog whose positive button calls toggleAdmin with that row's position. EventBus room messages
 * of two types call removeAdmin.
 */
package com.zalveren.miaolive.ui.multiplayervideo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.databinding.ActivityChatRoomManagerListBinding
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment
import com.zalveren.miaolive.ui.multiplayervideo.adapter.ChatRoomManagerAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin
import com.zalveren.miaolive.ui.multiplayervideo.vm.ChatRoomManagerVM
import com.zalveren.multiwater.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ChatRoomManagerListActivity : BaseActivity() {

    private lateinit var mBinding: ActivityChatRoomManagerListBinding

    /**
     * Built by hand rather than through a delegate. It is scoped to this activity's
     * ViewModelStore, so the same ChatRoomManagerVM survives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(ChatRoomManagerVM::class, { viewModelStore }, { defaultViewModelProviderFactory })
    private val viewModel: ChatRoomManagerVM
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBusRegister()
        mBinding = bindingInflate(R.layout.activity_chat_room_manager_list)
        title = getString(R.string.room_manager)

        val roomId = intent.getIntExtra("roomId", 0)
        mBinding.roomManagerRecycler.layoutManager = LinearLayoutManager(this)
        // The adapter and the adminList observer share this list, so the observer refills it in
        // place and then notifies the adapter.
        val manageList: MutableList<ChatRoomManagerInfo> = ArrayList()
        val adapter = ChatRoomManagerAdapter(manageList)
        mBinding.roomManagerRecycler.adapter = adapter
        viewModel.roomId = roomId
        viewModel.roomType = intent.getIntExtra("roomType", 0)

        // A lead value of 90 gets the deputy room owner wording, and any other value gets the
        // administrator wording.
        adapter.setOnItemClickListener { _, i ->
            val confirmDialogFragment = ConfirmDialogFragment.newInstance(
                    if (manageList[i].lead == 90) "确定取消\"${manageList[i].nickName}\"的副室主身份吗?" else "确定取消\"${manageList[i].nickName}\"的管理员身份吗?", "确定",
                    "取消")
            confirmDialogFragment.addDismissListener(object : ConfirmDialogFragment.ConfirmListener {
                override fun onPositive() {
                    viewModel.toggleAdmin(i)
                    confirmDialogFragment.dismiss()
                }

                override fun onNegative() {
                    confirmDialogFragment.dismiss()
                }
            })
            confirmDialogFragment.show(supportFragmentManager)
        }

        viewModel.adminList.observe(this, { list ->
            manageList.clear()
            manageList.addAll(list)
            // The empty layout is shown only when the new list has no entries.
            mBinding.emptyLayout.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
            adapter.notifyDataSetChanged()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(operateAdmin: EventRoomMessage) {
        when (operateAdmin.msgType) {
            // Only types 1070 and 1075 are handled. Their content is cast to
            // VideoChatOperateAdmin, which throws if it is some other type.
            1070, 1075 -> viewModel.removeAdmin(operateAdmin.msgContent as VideoChatOperateAdmin)
        }
    }
}
