/*
 * A bottom sheet listing users queued for a mic, fed by the activity-scoped RoomViewModel's up-mic
 * LiveData. upMicUsers is the list object the adapter holds, so every update changes it in place
 * and then notifies the adapter. The title shows the queue size, and the sheet closes when the
 * queue becomes empty. Row buttons send an agree or reject socket message for the user at that
 * position. If the current user is in the queue, a leave button lets them withdraw. onViewCreated
 * creates the adapter before the observer and click listener use it.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.databinding.DialogUpperwheatVoiceBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.voiceroom.adapter.UpperWheatVoiceListAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.multiwater.R
import com.zalveren.struct.ByteField
import java.lang.ref.WeakReference

class UpMicManagerVoiceDialog : BaseBottomSheetDialogFragment() {
    private var activity: FragmentActivity? = null
    private val roomViewModel: RoomViewModel by activityViewModels()
    private val upMicUsers: MutableList<RoomUser> = ArrayList()
    private var adapter: UpperWheatVoiceListAdapter? = null
    private lateinit var mBinding: DialogUpperwheatVoiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
        // Copies the current queue, when both the LiveData and its value are non-null, so the
        // adapter has rows as soon as it is created.
        val upMicList = roomViewModel.getUpMicList()
        upMicList?.value?.let {
            upMicUsers.addAll(it)
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.BOTTOM, width, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_upperwheat_voice, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeUpMicList()
        setupItemClickListener()
    }

    private fun observeUpMicList() {
        roomViewModel.getUpMicList()?.value?.let { value ->
            upMicUsers.addAll(value)
            adapter?.notifyDataSetChanged()
            mBinding.tvTitle.text = "上麦序列(${value.size})"
            showSelfControls(value)
            if (value.isEmpty()) {
                dismissAllowingStateLoss()
            }
        }

        // Each emission clears and refills the shared list instead of reassigning it, because the
        // adapter holds that same object. Scoping the observer to viewLifecycleOwner stops updates
        // once the view is destroyed.
        roomViewModel.getUpMicList()?.observe(viewLifecycleOwner, Observer { value ->
            upMicUsers.clear()
            upMicUsers.addAll(value)
            adapter?.notifyDataSetChanged()
            mBinding.tvTitle.text = "上麦序列(${value.size})"
            showSelfControls(value)
            // dismissAllowingStateLoss does not throw if the queue empties after the fragment's
            // state has been saved.
            if (value.isEmpty()) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The leave button appears only when the current user's idx is in the list, and this method
     * never hides it again. Leaving sends 31019 with the room id and the user's own idx, the same
     * message the reject button sends for another user.
     */
    private fun showSelfControls(list: List<RoomUser>) {
        for (roomUser in list) {
            if (roomUser.idx == User.get().idx) {
                mBinding.btnLeave.visibility = View.VISIBLE
                mBinding.btnLeave.setOnClickListener {
                    BaseSocket.getInstance().sendMsg(31019, roomViewModel.getRoomId(), User.get().idx)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        // upMicUsers is passed as the adapter's data, so in-place changes appear after
        // notifyDataSetChanged.
        adapter = UpperWheatVoiceListAdapter(upMicUsers)
        mBinding.recyclerView.adapter = adapter
    }

    private fun setupItemClickListener() {
        // The position comes from the binding set up by the adapter and indexes upMicUsers
        // directly. Agree sends 31016 with the current user's idx, the target's idx and nIndex, 1
        // or 0 from isAudioOn, a 32-byte ByteField built from an empty string, and zeros.
        adapter?.setItemClickListener { v, position ->
            when (v.id) {
                R.id.bt_agree -> {
                    BaseSocket.getInstance().sendMsg(31016, User.get().idx,
                        upMicUsers[position].idx, upMicUsers[position].nIndex, if (upMicUsers[position].isAudioOn) 1 else 0, 0,
                        ByteField("", 32), 0)
                }
                R.id.bt_noagree -> {
                    BaseSocket.getInstance().sendMsg(31019, roomViewModel.getRoomId(), upMicUsers[position].idx)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): UpMicManagerVoiceDialog {
            return UpMicManagerVoiceDialog()
        }
    }
}
