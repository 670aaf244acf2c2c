/*
 * Manages live-start push notifications for followed anchors, with a paged list, a setting for
 * each anchor and a master switch. Pages are requested through FollowPushSettingVM by pageIndex,
 * and each result comes back through pushListLiveData. Page 1 replaces the shared anchors list
 * that the adapter shows, and later pages append to it. Pull-to-refresh and turning the master
 * switch on reset to page 1, and load-more moves forward. Changes to an anchor go to the view
 * model through VmItemClickHandler.
 */
package com.zalveren.miaolive.ui.activity

import android.os.Bundle
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.databinding.ActivityLivePushSettingBinding
import com.zalveren.miaolive.model.AnchorPush
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.adapter.AnchorPushClickListener
import com.zalveren.miaolive.ui.adapter.FollowPushAnchorAdapter
import com.zalveren.miaolive.ui.vm.FollowPushSettingVM
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.multiwater.R

class LivePushSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityLivePushSettingBinding
    /**
     * The adapter holds this same list, which is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val anchors: MutableList<AnchorPush> = ArrayList()
    /**
     * The page of the latest request. The observer reads it to choose between replacing and
     * appending, so a result is handled by whatever value it has when the result arrives.
     */
    private var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflate(R.layout.activity_live_push_setting)
        setTitle(R.string.user_play)
        val vm = getVM(FollowPushSettingVM::class.java)
        binding.recyclerAnchore.layoutManager = LinearLayoutManager(this)
        val adapter = FollowPushAnchorAdapter(anchors)
        binding.recyclerAnchore.adapter = adapter
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.setColorSchemeResources(R.color.color_primary)
        binding.swipeRefresh.setRecycleView(binding.recyclerAnchore)
        binding.swipeRefresh.setOnFetchData { reloadFirstPage(vm)  }
        binding.recyclerAnchore.setOnLoadMoreListener { loadNextPage(vm) }
        binding.switchAll.setOnCheckedChangeListener { buttonView, isChecked ->
            onAllSwitchChanged(adapter, vm, buttonView, isChecked)
        }

        // Both loading indicators are cleared for every result. An empty page leaves the switch
        // and adapter state untouched; an empty first page also empties the list.
        vm.pushListLiveData.observe(this, Observer { result ->
            binding.swipeRefresh.isRefreshing = false
            binding.recyclerAnchore.setLoading(false)
            if (CommonUtils.isListNotEmpty(result?.result)) {
                // Setting isChecked calls the switch listener when the state differs. A result
                // with allSwitch 1 on an unchecked switch therefore also reloads page 1 and sends
                // changeNotifyLiveStatus(true).
                binding.switchAll.isChecked = result?.allSwitch == 1
                adapter.setEnabled(result?.allSwitch == 1)
                result?.let {
                    // With pageIndex 1 the list is replaced; with pageIndex 3 the rows are
                    // appended after pages 1 and 2.
                    if (pageIndex == 1) anchors.clear()
                    anchors.addAll(it.result)
                    adapter.notifyDataSetChanged()
                }
            } else if (result != null && pageIndex == 1) {
                anchors.clear()
                adapter.notifyDataSetChanged()
            }
        })
        vm.loadFollowPushList(pageIndex)
        adapter.setListener(VmItemClickHandler(vm))
        adapter.setOnItemClickListener { _, _, anchorPush, _ ->
            startActivity(UserCenterActivity.getIntent(this@LivePushSettingActivity, anchorPush!!.useridx))
        }
    }

    private fun reloadFirstPage(vm: FollowPushSettingVM) {
        pageIndex = 1
        vm.loadFollowPushList(pageIndex)
    }

    private fun loadNextPage(vm: FollowPushSettingVM): Boolean {
        // The index moves forward before the request; after pages 1 and 2, the next load-more asks
        // for page 3.
        pageIndex++
        vm.loadFollowPushList(pageIndex)
        return true
    }

    private fun onAllSwitchChanged(
        adapter: FollowPushAnchorAdapter,
        vm: FollowPushSettingVM,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Turning the switch on enables the items and refetches from page 1. Turning it off only
        // disables the rows on screen. In both cases the new state is sent over the socket.
        if (isChecked) {
            adapter.setEnabled(true)
            pageIndex = 1
            vm.loadFollowPushList(pageIndex)
        } else {
            adapter.setEnabled(false)
            adapter.notifyDataSetChanged()
        }
        BaseSocket.getInstance().changeNotifyLiveStatus(isChecked)
    }

    /**
     * Sends an anchor's useridx and new status to the view model; a null item is ignored.
     */
    class VmItemClickHandler(private val settingVM: FollowPushSettingVM) : AnchorPushClickListener {
        override fun onItemClick(pushModel: AnchorPush?, status: Int) {
            pushModel?.run { settingVM.updateAnchorStatus(this.useridx, status) }
        }
    }

}
