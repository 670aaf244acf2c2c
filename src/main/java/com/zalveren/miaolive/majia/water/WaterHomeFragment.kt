/*
 * Drives the water skin's home page from three sources: the activity-scoped HotAnchorVM, whose
 * home tabs become the pager's pages; AdManager's home ad list, shown as an autoplaying bottom
 * banner; and EventBus events for red dots, the float window and home ads. Red-dot flags are
 * merged with the ones RedDotManager stores, and onResume reads that stored state to decide
 * whether the message icon shakes. Kid mode swaps the tabs and pager for the frame. The animator
 * is created once and reused, so starting and stopping only toggle it and the dot's visibility.
 */
package com.zalveren.miaolive.majia.water

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.tg.base.common.ToastUtils
import com.tg.base.model.AdInfo
import com.tg.base.model.Anchor
import com.tg.base.model.HomeFloatWindow
import com.tg.base.model.HomeTab
import com.tg.lib_water.WaterModuleHomeFragment
import com.tg.lib_water.databinding.WaterModuleHomeFragmentBinding
import com.zalveren.kid.KidManager
import com.zalveren.miaolive.data.RedDotManager
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.HomeTabFragmentFactory
import com.zalveren.miaolive.model.SysMessageRedDot
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.HomeAdEvent
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.activity.WebRankingActivity
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter
import com.zalveren.miaolive.ui.adapter.HomePageAdapter
import com.zalveren.miaolive.ui.fragment.WebDialogFragment
import com.zalveren.miaolive.ui.vm.HotAnchorVM
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Water home tab (the default skin): the server's home tabs over a pager, an activity banner at
 * the bottom, and a message icon that shakes while a red dot is stored. The home screen calls
 * startRedDotAnimation when a private message arrives.
 */
class WaterHomeFragment : WaterModuleHomeFragment<WaterModuleHomeFragmentBinding>(), View.OnClickListener {

    /**
     * Created by the first startRedDotAnimation and kept after that; null means the shake has
     * never started.
     */
    private var animator: Animator? = null
    /**
     * The three flags mirror SysMessageRedDot's fields, where 1 means that kind of message has a
     * dot. They are set in onEvent(RedDot) and saved together.
     */
    private var sysFlag = 0
    private var commentFlag = 0
    private var praiseFlag = 0
    /**
     * Kept from loadData because banner click positions index into this same list.
     */
    private var adList: List<AdInfo>? = null
    /**
     * homeTabs, tabNames and tabFragments stay index-aligned: the observer clears all three and
     * refills them in one loop, so position i is the same tab in each.
     */
    private val homeTabs = mutableListOf<HomeTab>()
    private val tabNames = mutableListOf<String>()
    private val tabFragments = mutableListOf<BaseFragment>()
    /**
     * Shared with every fragment of the hosting activity that asks for HotAnchorVM the same way.
     */
    private val hotAnchorViewModel: HotAnchorVM by activityViewModels()

    override fun onLazyLoad() {}

    override fun initViews() {
        mBinding.setClickListener(this)
        mBinding.setPaddingTop(DeviceUtil2.getStatusBarHeight())
        // The message icon is not bound by the layout; it opens the message screen.
        mBinding.ivMessage.setOnClickListener(this)
        // initData starts the load, whose result arrives through hotData, which bindListeners
        // observes.
        hotAnchorViewModel.initData()
    }

    override fun bindListeners() {
        hotAnchorViewModel.hotData.observe(viewLifecycleOwner) { hotData ->
            if (!hotData.isInit) return@observe
            val list = hotData.homeTabs
            // An empty or missing tab list leaves the current pages as they are, rather than
            // clearing them.
            if (!CommonUtils.isListNotEmpty(list)) return@observe
            // Tabs with tabid 100 are dropped before anything is built. This edits the list held
            // in hotData itself.
            list.removeAll { it.tabid == 100 }
            homeTabs.clear()
            tabNames.clear()
            tabFragments.clear()
            homeTabs.addAll(list)
            // Example: tabs with tabids 3, 1, 5 give selectIndex 1. If two tabs had tabid 1, the
            // later one would win.
            var selectIndex = 0
            homeTabs.forEachIndexed { i, tab ->
                tabNames.add(tab.tabName)
                tabFragments.add(HomeTabFragmentFactory().createFragment(tab, childFragmentManager))
                // The hot tab (tabid 1) is selected first; without one the first tab is.
                if (tab.tabid == 1) {
                    selectIndex = i
                }
            }
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
            // Every tab's page stays alive once created.
            mBinding.viewPager.offscreenPageLimit = homeTabs.size
            // toList() hands the adapter a snapshot of tabFragments, while tabNames is passed as
            // the field itself and changes with the next refill.
            mBinding.viewPager.adapter = HomePageAdapter(childFragmentManager, tabFragments.toList(), tabNames)
            // This is set after the adapter, so the index is checked against the new page count.
            mBinding.viewPager.currentItem = selectIndex
        }
    }

    override fun loadData() {
        // The list is read again on each call, so an update in AdManager shows after the next
        // HomeAdEvent or HomeFloatWindow event.
        adList = AdManager.getInstance().homeAdList
        if (CommonUtils.isListNotEmpty(adList)) {
            mBinding.layoutBottomActive.setVisible(true)
            mBinding.bannerViewPager.setVisible(true)
            mBinding.indicatorView.setVisible(true)
            // Autoplays every 5000 ms with an 800 ms slide, bound to this fragment's lifecycle.
            mBinding.bannerViewPager.setAutoPlay(true)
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
                .setOrientation(0)
                .setInterval(5000)
                .setIndicatorView(mBinding.indicatorView)
                .setAdapter(HomeBannerAdapter())
                .setOnPageClickListener { _, position -> onAdClick(position) }
                .create(adList)
        } else {
            // Only the outer layout is hidden. The banner and indicator inside it keep whatever
            // visibility they had.
            mBinding.layoutBottomActive.setVisible(false)
        }
    }

    override fun createDefaultFragment(): Fragment {
        return Fragment()
    }

    override fun onKidModeChanged(isKidMode: Boolean) {
        // Kid mode shows the kid page in the frame instead of the tabs and the pager.
        if (isKidMode) {
            mBinding.tvTitle.text = "青少年模式"
            mBinding.tabLayout.visibility = View.GONE
            mBinding.viewPager.visibility = View.GONE
            mBinding.ivMessage.visibility = View.GONE
            // This is the binding's layout variable, set apart from the views set one by one
            // above.
            mBinding.setVisibility(View.GONE)
            mBinding.frame.visibility = View.VISIBLE
        } else {
            mBinding.tvTitle.text = getString(R.string.miaobo_title_whole)
            mBinding.tabLayout.visibility = View.VISIBLE
            mBinding.viewPager.visibility = View.VISIBLE
            mBinding.ivMessage.visibility = View.VISIBLE
            mBinding.setVisibility(View.VISIBLE)
            mBinding.frame.visibility = View.GONE
        }
        // The tint is applied in either mode, so the icon looks the same whenever it shows.
        tintImage(R.color.black_80, mBinding.ivMessage)
    }

    override fun setupTabs() {
        // The window is read from the current User on each setup. A window that fails the check
        // below does not undo what AdManager was given earlier.
        val homeFloatWindow = User.get().homeFloatWindow
        // The float window is registered only when its type is above 0.
        if (homeFloatWindow != null && homeFloatWindow.type > 0) {
            AdManager.getInstance().setHomeFloatWindow(true, homeFloatWindow)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_message -> {
                // Each entry logs its own Umeng event before opening its screen.
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            // The top bar is the search entry.
            R.id.statusbar -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                startActivity(Intent(activity, SearchActivity::class.java))
            }
            R.id.iv_room_action -> {
                if (KidManager.MinorModeChecker.isKidModeOn()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦")
                } else {
                    startActivity(Intent(activity, WebRankingActivity::class.java))
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Only logged-in users get a red dot. A missing stored state counts as no dot.
        if (User.get().isLogin) {
            val sysMessageRedDot = RedDotManager.getInstance(activity).getSysMessageRedDot()
            if (sysMessageRedDot == null || !sysMessageRedDot.hasRedDot()) {
                // Passing true also hides the dot, not only the motion. For a guest neither branch
                // runs, and the dot stays as it was.
                stopRedDotAnimation(true)
            } else {
                startRedDotAnimation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dot stays visible; only the motion stops until resume decides again.
        stopRedDotAnimation(false)
    }

    /**
     * Sticky, so a RedDot posted before this fragment registered is still delivered. The event's
     * type (0 system, 1 comment, 2 praise) sets its own flag and keeps the other two stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(redDot: RedDot) {
        // A dot that is already showing is left as it is, so the event does not restart it. After
        // a pause, onResume restarts the motion.
        if (mBinding.ivRedDot.visibility != View.VISIBLE) {
            startRedDotAnimation()
        }
        // The stored state fills in the kinds this event does not set; with nothing stored they
        // are 0. Example: stored (1,0,0) and a praise event (type 2) save (1,0,1).
        val stored = RedDotManager.getInstance(activity).getSysMessageRedDot()
        // Any other type changes none of the flags, and the fields' previous values are saved
        // again.
        when (redDot.type) {
            0 -> {
                sysFlag = 1
                commentFlag = stored?.commentFlag ?: 0
                praiseFlag = stored?.praiseFlag ?: 0
            }
            1 -> {
                sysFlag = stored?.sysFlag ?: 0
                commentFlag = 1
                praiseFlag = stored?.praiseFlag ?: 0
            }
            2 -> {
                sysFlag = stored?.sysFlag ?: 0
                commentFlag = stored?.commentFlag ?: 0
                praiseFlag = 1
            }
        }
        RedDotManager.getInstance(activity).saveSysMessageRedDot(SysMessageRedDot(sysFlag, commentFlag, praiseFlag))
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(homeFloatWindow: HomeFloatWindow) {
        // A stopFloatWindow of 1 marks the float as not shown. The banner reloads either way.
        AdManager.getInstance().isHomeFloatShown = homeFloatWindow.stopFloatWindow != 1
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeAdEvent: HomeAdEvent) {
        // Reloads the banner from AdManager's current list.
        loadData()
    }

    /**
     * With gone false, only the motion stops. cancel is skipped when the animator was never made
     * or is not running.
     */
    fun stopRedDotAnimation(gone: Boolean) {
        if (gone) {
            mBinding.ivRedDot.visibility = View.GONE
        }
        animator?.let {
            if (it.isRunning) it.cancel()
        }
    }

    /**
     * Shows the dot and shakes the message icon 20 px back and forth every 300 ms until stopped.
     */
    fun startRedDotAnimation() {
        mBinding.ivRedDot.visibility = View.VISIBLE
        // Built once, against the binding's ivMessage at that time, and reused by every later
        // start.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(mBinding.ivMessage, "translationX", 0f, 20f).apply {
                duration = 300
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                target = mBinding.ivMessage
            }
        }
        animator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sticky RedDot is removed so a later subscriber does not receive it again.
        val redDot = EventBus.getDefault().getStickyEvent(RedDot::class.java)
        if (redDot != null) {
            EventBus.getDefault().removeStickyEvent(redDot)
        }
    }

    private fun onAdClick(pos: Int) {
        // A position outside the list, or a missing list, ignores the click.
        val ad = adList?.getOrNull(pos) ?: return
        val url = ad.link
        // New-user ads: type 2 opens a full page, type 1 a dialog. Other ads open their room, or
        // their link with the 1-based banner position.
        if (ad.isNewPeople) {
            // A new-user ad of any other type does nothing.
            when (ad.type) {
                2 -> WebActivity.startIntent(activity, url)
                1 -> {
                    val tag = WebDialogFragment::class.java.simpleName
                    // The tag check stops a second tap from stacking another dialog while one is
                    // showing.
                    if (childFragmentManager.findFragmentByTag(tag) == null) {
                        WebDialogFragment.newInstance(url, 3).show(childFragmentManager, tag)
                    }
                }
            }
        } else if (ad.roomId != 0) {
            // roomId is checked before the link, so an ad with both opens the room.
            startActivity(RoomActivity.getIntent(activity, Anchor(ad)))
        } else if (!TextUtils.isEmpty(url)) {
            // Example: the third banner (pos 2) is reported as 3.
            WebUtils.handleUrl(activity, url, pos + 1)
        }
    }
}
