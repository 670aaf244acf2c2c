/*
 * Shows a pull-to-refresh, load-more list of voice anchors driven by VoiceAnchoreListVM, which it
 * obtains with the host activity in onCreate and observes through getmMultiplayVideoInfo. Refresh
 * and load-more gestures call into the view model. Each emitted VoiceVideoData goes through
 * updateAnchorList into items, and a tap opens RoomActivity for that room with every loaded item
 * passed as a follow list. The observer is added in onCreate, but its handler uses mBinding and
 * adapter, so it relies on onViewCreated having already run initViews.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.base.model.Anchor
import com.tg.base.model.VoiceItem
import com.zalveren.miaolive.base.LazyFragment
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorListBinding
import com.zalveren.miaolive.model.VoiceAnchorItem
import com.zalveren.miaolive.model.VoiceVideoData
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceAnchorAdapter
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAnchoreListVM
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.multiwater.R

class VoiceAnchorListFragment : LazyFragment() {

    private lateinit var mBinding: FragmentVoiceAnchorListBinding
    private var viewModel: VoiceAnchoreListVM? = null
    private var adapter: VoiceAnchorAdapter? = null
    private val items = ArrayList<VoiceAnchorItem>()

    /**
     * Lazy-loading hook from LazyFragment; if viewModel is null, nothing is requested.
     */
    override fun loadData() {
        viewModel?.initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getVM(requireActivity(), VoiceAnchoreListVM::class.java)?.apply {
            getmMultiplayVideoInfo()?.observe(this@VoiceAnchorListFragment, { voiceVideoData ->
                updateAnchorList(voiceVideoData)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<FragmentVoiceAnchorListBinding>(inflater, R.layout.fragment_voice_anchor_list, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initAdapterListener()
    }

    private fun initViews() {
        mBinding.list.preLoad = true
        // The spinner starts on so the first load shows progress; updateAnchorList switches it off
        // when data arrives.
        mBinding.refreshLayout.isRefreshing = true
        mBinding.refreshLayout.setColorSchemeResources(R.color.color_primary)
        mBinding.refreshLayout.setOnRefreshListener { viewModel!!.refresh() }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.setOnLoadMoreListener({ viewModel!!.loadMore() }, false)
        adapter = VoiceAnchorAdapter(items, activity)
        mBinding.recyclerView.adapter = adapter
    }

    private fun initAdapterListener() {
        // adapter is non-null here because onViewCreated calls initViews before this method.
        adapter!!.setOnItemClickListener { parent, view, data, i ->
            openAnchorRoom(parent, view, data, i)
        }
    }


    private fun openAnchorRoom(viewHold: ViewGroup, view: View, item: VoiceAnchorItem, i: Int) {
        val intent = RoomActivity.getVoiceIntent(activity, item.roomId, item.serverId, item.roomName, item.roomPic, item.useridx)
        startWithFollowList(intent)
    }

    private fun startWithFollowList(intent: Intent?) {
        // If getVoiceIntent returns null, this returns without starting anything.
        intent ?: return

        val arrayList = java.util.ArrayList<Anchor>()
        if (CommonUtils.isListNotEmpty(items)) {
            for (item in items) {
                arrayList.add(Anchor(item as VoiceItem))
            }
        }

        // Every loaded item is converted to an Anchor and stored under "follow_list" in list
        // order; with no items, an empty list is still attached.
        intent.putParcelableArrayListExtra("follow_list", arrayList)
        startActivity(intent)
    }

    private fun updateAnchorList(data: VoiceVideoData) {
        mBinding.refreshLayout.isRefreshing = false
        mBinding.recyclerView.isLoading = false

        // Actions 1 and 2 replace the list and any other action appends: with 20 items shown and
        // 10 received, action 2 leaves 10 while action 3 leaves 30.
        when (data.action) {
            1, 2 -> {
                items.clear()
            }
        }

        data.apply {
            // A null voiceAnchorItems adds nothing, so action 1 or 2 with null data leaves items
            // empty and the empty layout is shown below.
            if (voiceAnchorItems != null) items.addAll(voiceAnchorItems)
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
