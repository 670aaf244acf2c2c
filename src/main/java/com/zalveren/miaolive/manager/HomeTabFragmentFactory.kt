/*
 * Chooses the home-page fragment for a HomeTab by its tabid. Ids 2, 101 and 102, and any id not
 * matched, get the HomeTab itself as a parcelable argument so the fragment can read the tab it
 * shows. Id 18 gets no arguments, and id 1 picks one of three fragments by build channel.
 */
package com.zalveren.miaolive.manager

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.app.ui.fragment.BaseFragment
import com.tg.base.model.HomeTab
import com.zalveren.miaolive.majia.wanfeng.WanfengHotAnchorFragment
import com.zalveren.miaolive.majia.water.WaterHotAnchorFragment
import com.zalveren.miaolive.ui.fragment.FamilyAnchorFragment
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment
import com.zalveren.miaolive.ui.fragment.LocationListFragment
import com.zalveren.miaolive.ui.fragment.SameListFragment
import com.zalveren.miaolive.ui.multiplayervideo.fragment.MultiplayerVideoListFragment
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceListFragment
import com.zalveren.miaolive.util.ChannelUtil

class HomeTabFragmentFactory {

    companion object

    fun createFragment(homeTab: HomeTab, manger: FragmentManager): BaseFragment {
        val fragment: BaseFragment
        when (homeTab.tabid) {
            2 -> {
                fragment = LocationListFragment()
                val bundle = Bundle()
                // The key is the HomeTab class's simple name, so code that reads this argument
                // needs to use the same key.
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.arguments = bundle
            }

            // Multi-water is checked before Wanfeng, so a channel that matches both gets
            // WaterHotAnchorFragment; no argument bundle is attached in this branch.
            1 -> fragment = if (ChannelUtil.isMultiWater()) {
                WaterHotAnchorFragment()
            } else if (ChannelUtil.isWanfengLive()) {
                WanfengHotAnchorFragment()
            } else {
                HotAnchorFragment()
            }

            101 -> {
                fragment = MultiplayerVideoListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.arguments = bundle
            }

            102 -> {
                fragment = VoiceListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.arguments = bundle
            }

            18 -> {
                fragment = FamilyAnchorFragment()
            }

            else -> {
                // Every tab id not listed above falls back to SameListFragment, for example tabid
                // 5.
                fragment = SameListFragment()
                val bundle = Bundle()
                bundle.putParcelable(HomeTab::class.java.simpleName, homeTab)
                fragment.arguments = bundle
            }
        }
        return fragment
    }
}
