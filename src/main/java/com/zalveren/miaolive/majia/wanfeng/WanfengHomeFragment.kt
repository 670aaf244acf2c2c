/*
 * Builds the home screen: a tab pager filled from the hot-anchor view model, an ad banner, toolbar
 * actions, a kid-mode layout and an animated message badge. initViews starts the view model load,
 * and the observer set in bindListeners rebuilds the tabs from each initialised result. loadData
 * reads the home ads from AdManager into the banner and runs again on HomeFloatWindow and
 * HomeAdEvent bus events. The banner's click position indexes into the shared adInfos list. The
 * message badge is shown or hidden on resume and its shake animator is stopped on pause.
 */
package com.zalveren.miaolive.majia.wanfeng

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import com.app.ui.fragment.BaseFragment
import com.example.lib_wanfeng.databinding.WanfengModuleHomeFragmentBinding
import com.google.android.material.tabs.TabLayout
import com.tg.base.common.ToastUtils
import com.tg.base.model.AdInfo
import com.tg.base.model.Anchor
import com.tg.base.model.HomeFloatWindow
import com.tg.base.model.HomeTab
import com.tg.wanfeng.WanfengModuleHomeFragment
import com.zalveren.kid.KidManager
import com.zalveren.miaolive.data.RedDotManager
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.HomeTabFragmentFactory
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.HomeAdEvent
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.WebRankingActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter
import com.zalveren.miaolive.ui.adapter.HomePageAdapter
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment
import com.zalveren.miaolive.ui.fragment.WebDialogFragment
import com.zalveren.miaolive.ui.vm.HotAnchorVM
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WanfengHomeFragment : WanfengModuleHomeFragment<WanfengModuleHomeFragmentBinding>(),
    View.OnClickListener {

    /**
     * Scoped to the activity's ViewModelStore and factory, so this fragment gets the same
     * HotAnchorVM instance as anything else that asks that activity's store for it.
     */
    private val viewModelLazy = createViewModelLazy(
        HotAnchorVM::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val hotAnchorVM by viewModelLazy

    /**
     * These three lists run in parallel: index i of tabNames and tabFragments belongs to
     * homeTabs[i]. They are cleared and refilled together on each accepted result.
     */
    private val homeTabs: MutableList<HomeTab> = mutableListOf()
    private val tabNames: MutableList<String> = ArrayList()
    private val tabFragments: MutableList<BaseFragment> = ArrayList()
    /**
     * Holds the list the banner was built from, so handleAdClick can map a page position back to
     * its ad.
     */
    private var adInfos: List<AdInfo>? = null
    /**
     * Created on the first showRedDot call and reused after that; hideRedDot only cancels it.
     */
    private var redDotAnimator: Animator? = null

    override fun initViews() {
        binding.setClickListener(this)
        binding.setPaddingTop(DeviceUtil.getStatusBarHeight())
        // The result comes back through hotData, which is observed in bindListeners.
        hotAnchorVM.initData()
    }

    override fun bindListeners() {
        hotAnchorVM.hotData.observe(viewLifecycleOwner) {
            // 忽略尚未初始化的结果
            if (!it.isInit) return@observe
            val tabs = it.homeTabs
            var defaultTabIndex = 0
            if (CommonUtils.isListNotEmpty(tabs)) {
                // 移除 tab 100&102
                tabs.removeAll { tab ->
                    tab.tabid == 100 || tab.tabid == 102
                }
                // The old lists are cleared only after this check, so a result made up only of
                // removed tabs leaves the current pager as it is.
                if (tabs.isEmpty()) return@observe

                this.homeTabs.clear()
                tabNames.clear()
                tabFragments.clear()
                this.homeTabs.addAll(tabs)

                for (tab in homeTabs) {
                    tabNames.add(tab.tabName)
                    val fragment = HomeTabFragmentFactory().createFragment(
                        tab,
                        childFragmentManager
                    )
                    tabFragments.add(fragment)

                    // 查找默认选中 tab：tabid 为 1，找不到默认第一个
                    if (tab.tabid == 1) {
                        // The index is taken right after the name is added. For tabids [5, 1, 7],
                        // tabNames has size 2 when tabid 1 is added, so the default index is 1. If
                        // several tabs have tabid 1, the last one wins.
                        defaultTabIndex = tabNames.size - 1
                    }
                }
            } else {
                return@observe
            }

            // Tabs are created from the adapter's page titles once the adapter is assigned below.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // Setting the limit to the tab count keeps every tab fragment attached, so switching
            // tabs does not recreate them.
            binding.viewPager.offscreenPageLimit = homeTabs.size
            binding.viewPager.adapter =
                HomePageAdapter(
                    childFragmentManager,
                    tabFragments.toList(),
                    tabNames
                )

            for (i in homeTabs.indices) {
                val tab = binding.tabLayout.getTabAt(i)
                if (tab != null) {
                    // The tab layout's custom view has to contain a TextView with id
                    // android.R.id.text1. TabLayout writes the tab text into it, and the listeners
                    // below style it.
                    val view = LayoutInflater.from(context).inflate(R.layout.view_home_tab, null)
                    tab.customView = view
                }
            }

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selected tabs get the home_tab1 appearance in dark grey, and unselected tabs get
                // home_tab2 in light grey.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    customView?.let {
                        val view = it.findViewById<TextView>(android.R.id.text1)
                        // The explicit colour is set after the appearance, so it overrides any
                        // colour the style applies.
                        view.setTextAppearance(context, R.style.home_tab1)
                        view.setTextColor(Color.parseColor("#343434"))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    customView?.let {
                        val view = it.findViewById<TextView>(android.R.id.text1)
                        view.setTextAppearance(context, R.style.home_tab2)
                        view.setTextColor(Color.parseColor("#9A9A9A"))
                    }
                }

                // A reselect applies the selected style again.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    customView?.let {
                        val view = it.findViewById<TextView>(android.R.id.text1)
                        view.setTextAppearance(context, R.style.home_tab1)
                        view.setTextColor(Color.parseColor("#343434"))
                    }
                }
            })

            // The index always comes from homeTabs, whose size matches the adapter's page count.
            // Styling is also applied directly, so the default tab looks selected whether select()
            // fires onTabSelected or onTabReselected.
            binding.tabLayout.getTabAt(defaultTabIndex)!!.run {
                customView?.let { custom ->
                    val view = custom.findViewById<TextView>(android.R.id.text1)
                    binding.tabLayout.getTabAt(defaultTabIndex)!!.select()
                    view?.setTextAppearance(context, R.style.home_tab1)
                    view?.setTextColor(Color.parseColor("#343434"))
                }
            }
        }
    }

    override fun loadData() {

        // 宣传广告
        adInfos = AdManager.getInstance().homeAds
        // If there are no ads, the banner's visibility is not changed here.
        if (CommonUtils.isListNotEmpty(adInfos)) {
            setVisible(binding.adBannerViewPager, true)
            setVisible(binding.indicatorView, true)
            // Auto-plays one page every 5000 ms with an 800 ms scroll. The indicator slider uses
            // the dp_4 gap, dp_5 width and the two white tints.
            binding.adBannerViewPager
                .setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(lifecycle)
                .setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(
                    resources.getDimensionPixelOffset(R.dimen.dp_5),
                    resources.getDimensionPixelOffset(R.dimen.dp_5)
                )
                .setIndicatorSliderColor(
                    ContextCompat.getColor(requireActivity(), R.color.white_50),
                    ContextCompat.getColor(requireActivity(), R.color.white_90)
                )
                .setInterval(5_000)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setIndicatorView(binding.indicatorView)
                .setAdapter(HomeBannerAdapter())
                .setOnPageClickListener { _, position -> handleAdClick(position) }
                .create(adInfos)
        }
    }

    override fun onKidModeChanged(kidMode: Boolean) {
        // Kid mode hides the tabs, the top bar and the pager, and shows the frame container
        // instead. The else branch reverses this.
        if (kidMode) {
            binding.toolbar.setVisibility(View.GONE)
            binding.toolbar.ivMessage.visibility = View.GONE
            binding.toolbar.tvTitle.text = "青少年模式"
            binding.toolbar.tvTitle.visibility = View.VISIBLE

            binding.tabLayout.visibility = View.GONE
            binding.llTop.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.frame.visibility = View.VISIBLE
        } else {
            binding.toolbar.setVisibility(View.VISIBLE)
            binding.toolbar.ivMessage.visibility = View.VISIBLE
            binding.toolbar.tvTitle.visibility = View.GONE

            binding.tabLayout.visibility = View.VISIBLE
            binding.llTop.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.frame.visibility = View.GONE
        }
    }

    /**
     * 处理广告条目的点击事件
     */
    private fun handleAdClick(position: Int) {
        val infos = adInfos ?: return
        // A null entry is skipped. A position past the end of the list would throw rather than
        // return.
        val ad = infos[position] ?: return
        val adLink = ad.link

        // New-user ads go by type: 2 opens WebActivity, 1 opens a web dialog, and any other type
        // does nothing. They never reach the room or link routing below.
        if (ad.isNewPeople) {
            if (ad.type == 2) {
                WebActivity.startIntent(activity, adLink)
            } else if (ad.type == 1) {
                val fragment = childFragmentManager.findFragmentByTag(
                    WebDialogFragment::class.java.simpleName
                )
                // If a dialog with the same tag is already attached, no second one is opened, so
                // repeated taps do not stack dialogs.
                if (fragment != null) return
                WebDialogFragment.newInstance(
                    adLink,
                    3
                ).show(
                    childFragmentManager,
                    WebDialogFragment::class.java.simpleName
                )
            }
            return
        }

        // A non-zero roomId takes priority over the link and opens that room, using an Anchor
        // built from the ad.
        if (ad.roomId != 0) {
            startActivity(
                RoomActivity.getIntent(
                    activity,
                    Anchor(ad)
                )
            )
        } else if (!TextUtils.isEmpty(adLink)) {
            // The position passed on is one-based, so the first banner page passes 1.
            WebUtils.openAdLink(activity, adLink, position + 1)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // 排行榜
            R.id.iv_ranking_list -> if (KidManager.isMinorMode()) {
                ToastUtils.showToast("青少年模式暂不支持该功能哦")
            } else {
                startActivity(Intent(activity, WebRankingActivity::class.java))
            }
            // 去直播
            R.id.iv_start_live -> if (KidManager.isMinorMode()) {
                ToastUtils.showToast("青少年模式暂不支持该功能哦")
            } else if (User.get().isTourist) {
                TouristBindDialogFragment.show(activity)
            }
            // 消息
            R.id.rl_message -> {
                // The analytics event is logged before navigating. The search branch does the
                // same.
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            // 搜索
            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                startActivity(Intent(activity, SearchActivity::class.java))
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users leave the badge in whatever state it already had.
        if (User.get().isLogin) {
            val redDot = RedDotManager.getInstance(activity).sysMessageRedDot
            if (redDot != null && redDot.hasRedDot()) {
                showRedDot()
            } else {
                // true hides the badge as well as stopping the shake.
                hideRedDot(true)
            }
        }
    }

    /**
     * hideBadge false only stops the animation and leaves the dot visible, which is how onPause
     * uses it.
     */
    fun hideRedDot(hideBadge: Boolean) {
        if (hideBadge) {
            binding.toolbar.ivRedDot.visibility = View.GONE
        }
        redDotAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
    }

    fun showRedDot() {
        binding.toolbar.ivRedDot.visibility = View.VISIBLE
        if (redDotAnimator == null) {
            // Shakes the message icon between 0 and 20 px on translationX, 300 ms each way,
            // reversing forever until cancelled.
            ObjectAnimator.ofFloat(binding.toolbar.ivMessage, "translationX", 0f, 20f).apply {
                duration = 300L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                setTarget(binding.toolbar.ivMessage)
                redDotAnimator = this
            }
        }
        redDotAnimator?.start()
    }

    override fun setupTabs() {
        val user = User.get()
        val homeFloatWindow = user.homeFloatWindow
        // Only a float window with a positive type is passed to AdManager.
        if (homeFloatWindow != null && homeFloatWindow.type > 0) {
            AdManager.getInstance().setHomeFloatWindow(true, homeFloatWindow)
        }
    }

    /**
     * An empty Fragment serves as the default.
     */
    override fun createDefaultFragment(): Fragment = Fragment()

    override fun onLazyLoad() { }

    /**
     * Because the subscription is sticky, a HomeFloatWindow posted before registration is still
     * delivered when registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(homeFloatWindow: HomeFloatWindow) {
        // Only stopFloatWindow == 1 marks the float as not shown. The banner is then rebuilt from
        // AdManager's current ads.
        AdManager.getInstance().setHomeFloatShown(homeFloatWindow.stopFloatWindow != 1)
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeAdEvent: HomeAdEvent) {
        loadData()
    }

    override fun onPause() {
        super.onPause()
        // Stops the shake while the screen is not visible but keeps the badge. onResume decides
        // the badge state again.
        hideRedDot(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        val eventBus = EventBus.getDefault()
        // Removing the sticky RedDot stops it from being delivered again to subscribers that
        // register later.
        val redDot = eventBus.getStickyEvent(RedDot::class.java)
        if (redDot != null) {
            eventBus.removeStickyEvent(redDot)
        }
    }
}
