/*
 * Shows voice rooms in a two-column grid with pull-to-refresh and load-more, driven by
 * VoiceRoomListVM, which it obtains with the host activity. Each VoiceVideoData emitted by
 * getmMultiplayVideoInfo flows through updateRoomList into items. The adapter is then notified and
 * either the list or the empty layout is shown. Tapping a room starts RoomActivity for it and
 * passes every loaded room as an Anchor follow list. Because the observer is added in onCreate,
 * its handler depends on mBinding and adapter, which initViews sets up during onViewCreated.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.tg.base.model.Anchor
import com.tg.base.model.VoiceItem
import com.zalveren.miaolive.base.LazyFragment
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorRoomBinding
import com.zalveren.miaolive.model.VoiceVideoData
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceAdapter
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomListVM
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.multiwater.R

class VoiceRoomListFragment : LazyFragment() {
    private lateinit var mBinding: FragmentVoiceAnchorRoomBinding
    private var viewModel: VoiceRoomListVM? = null
    private var adapter: VoiceAdapter? = null
    private val items = ArrayList<VoiceItem>()

    /**
     * Lazy-loading hook; initData is requested only when the view model was obtained.
     */
    override fun loadData() {
        viewModel?.initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getVM(requireActivity(), VoiceRoomListVM::class.java)?.apply {
            getmMultiplayVideoInfo()?.observe(this@VoiceRoomListFragment, { voiceVideoData ->
                updateRoomList(voiceVideoData)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<FragmentVoiceAnchorRoomBinding>(inflater, R.layout.fragment_voice_anchor_room, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initAdapterListener()
    }

    private fun initViews() {
        mBinding.list.preLoad = true
        // Progress shows from the start and is turned off by updateRoomList, which also clears the
        // load-more flag.
        mBinding.refreshLayout.isRefreshing = true
        mBinding.refreshLayout.setColorSchemeResources(R.color.color_primary)
        mBinding.refreshLayout.setOnRefreshListener { viewModel!!.refresh() }
        mBinding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        mBinding.recyclerView.setOnLoadMoreListener({ viewModel!!.loadMore() }, false)
        adapter = VoiceAdapter(items)
        mBinding.recyclerView.adapter = adapter
    }

    private fun initAdapterListener() {
        adapter!!.setOnItemClickListener { parent, view, data, i ->
            openRoom(parent, view, data, i)
        }
    }


    private fun openRoom(viewHold: ViewGroup, view: View, item: VoiceItem, i: Int) {
        // 0 is passed in the last slot, where the anchor list passes the item's useridx.
        val intent = RoomActivity.getVoiceIntent(activity, item.roomId, item.serverId, item.roomName, item.roomPic, 0)
        startWithFollowList(intent)
    }

    private fun startWithFollowList(intent: Intent?) {
        intent ?: return

        val arrayList = java.util.ArrayList<Anchor>()
        if (CommonUtils.isListNotEmpty(items)) {
            for (item in items) {
                arrayList.add(Anchor(item))
            }
        }

        // All loaded rooms, not just the tapped one, are converted with Anchor(item) and attached;
        // if items is empty, an empty list is still attached.
        intent.putParcelableArrayListExtra("follow_list", arrayList)
        startActivity(intent)
    }

    private fun updateRoomList(data: VoiceVideoData) {
        mBinding.refreshLayout.isRefreshing = false
        mBinding.recyclerView.isLoading = false

        // Action 1 or 2 discards the current rooms before adding and other actions append: with 8
        // rooms shown and 4 received, action 1 leaves 4 while any other action leaves 12.
        when (data.action) {
            1, 2 -> {
                items.clear()
            }
        }

        data.apply {
            // A null list adds nothing, so action 1 or 2 with no rooms switches to the empty
            // layout.
            if (list != null) items.addAll(list)
        }

        adapter!!.notifyDataSetChanged()

        if (items.isEmpty()) {
            mBinding.list.visibility = View.GONE
            mBinding.emptyLayout.visibility = View.VISIBLE

        } else {
            mBinding.list.visibility = View.VISIBLE
            mBinding.emptyLayout.visibility = View.GONE

        }


    }
}
