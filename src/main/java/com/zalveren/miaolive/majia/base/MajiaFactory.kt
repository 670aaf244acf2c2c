/*
 * Picks which home, discovery and me fragments to build, and which numeric app type to report,
 * from the ChannelUtil checks. Each method tests the channel predicates in a fixed order, and the
 * first true one wins; otherwise a default fragment or type is returned. Callers share one
 * instance through the lazily created factory, but each getter builds a new fragment on every
 * call.
 */
package com.zalveren.miaolive.majia.base

import com.app.ui.fragment.BaseFragment
import com.zalveren.miaolive.majia.grape.GrapeDiscoveryFragment
import com.zalveren.miaolive.majia.grape.GrapeHomeFragment
import com.zalveren.miaolive.majia.grape.GrapeMeFragment
import com.zalveren.miaolive.majia.waist.WaistHomeFragment
import com.zalveren.miaolive.majia.wanfeng.WanfengHomeFragment
import com.zalveren.miaolive.majia.wanfeng.WanfengMeFragment
import com.zalveren.miaolive.majia.water.WaterDiscoveryFragment
import com.zalveren.miaolive.majia.water.WaterHomeFragment
import com.zalveren.miaolive.majia.water.WaterMeFragment
import com.zalveren.miaolive.ui.fragment.DiscoveryFragment
import com.zalveren.miaolive.ui.fragment.HomeFragment
import com.zalveren.miaolive.ui.fragment.MeFragment
import com.zalveren.miaolive.util.ChannelUtil

open class MajiaFactory {
    companion object {
        @JvmStatic
        val factory: MajiaFactory by lazy {
            MajiaFactory()
        }
    }

    /**
     * If more than one predicate were true, the earlier branch would decide. For example,
     * isMultiWater is checked before isGrape.
     */
    fun getHomeFragment(): BaseFragment = when {
        ChannelUtil.isMultiWater() -> {
            WaterHomeFragment()
        }
        ChannelUtil.isGrape() -> {
            GrapeHomeFragment()
        }
        ChannelUtil.isWaist() -> {
            WaistHomeFragment()
        }
        ChannelUtil.isWanfengLive() -> WanfengHomeFragment()
        else -> {
            HomeFragment()
        }
    }

    /**
     * Only MultiWater and Grape get their own discovery page; Waist and Wanfeng fall through to
     * DiscoveryFragment.
     */
    fun getDiscoveryFragment(): BaseFragment = when {
        ChannelUtil.isMultiWater() -> {
            WaterDiscoveryFragment()
        }
        ChannelUtil.isGrape() -> {
            GrapeDiscoveryFragment()
        }
        else -> {
            DiscoveryFragment()
        }
    }

    /**
     * Waist has no me-page variant and gets MeFragment. Grape is checked before MultiWater here,
     * the reverse of the other getters.
     */
    fun getMeFragment(): BaseFragment = when {
        ChannelUtil.isGrape() -> {
            GrapeMeFragment()
        }
        ChannelUtil.isMultiWater() -> {
            WaterMeFragment()
        }
        ChannelUtil.isWanfengLive() -> {
            WanfengMeFragment()
        }
        else -> {
            MeFragment()
        }
    }

    // Numeric app type for the current build flavour and channel
    fun getChannelType(): Int = when {
        // For MiaoLive the raw channel string selects the type. For example, "Unicom" gives 1020,
        // "M00123" gives 13, and an unlisted channel gives 10.
        ChannelUtil.isMiaoLive() -> when (ChannelUtil.getChannel()) {
            "MGMoreIn", "MGMoreIn_OPPO", "MGMoreIn_huawei" -> 16
            "Unicom" -> 1020
            "M00123" -> 13
            "M10221" -> 17
            "M10003" -> 1010
            else -> 10
        }
        ChannelUtil.isMoreInLive() -> 16
        // For MultiWater, "SD166" or "SD172" gives 18, "SD157" gives 1000, and any other channel
        // gives 12.
        ChannelUtil.isMultiWater() -> when (ChannelUtil.getChannel()) {
            "SD166", "SD172" -> 18
            "SD157" -> 1000
            else -> 12
        }
        ChannelUtil.isMultiWater() -> 18
        ChannelUtil.isGrape() -> 13
        ChannelUtil.isWaist() -> 15
        ChannelUtil.isWanfengLive() -> 22
        else -> 10
    }
}
