/*
 * Builds the home screen: a tab pager filled from the activity-scoped hot-anchor view model, an
 * auto-playing ad banner fed from AdManager's home ad list, and a message icon with a red dot and
 * a shake animation. initViews asks the view model to load, and the hotData observer in
 * bindListeners rebuilds the three parallel tab lists and the pager adapter. loadData reads the
 * ads and runs again whenever a HomeFloatWindow or HomeAdEvent arrives on the EventBus. RedDot
 * events merge their type into the persisted SysMessageRedDot flags, which onResume reads to
 * restore the dot, while onPause halts the animation and onDestroy drops the sticky RedDot.
 */
package com.zalveren.miaolive.ui.fragment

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
import androidx.viewpager2.widget.ViewPager2
import com.app.ui.fragment.BaseFragment
import com.tg.base.base.BaseHomeFragment
import com.tg.base.common.ToastUtils
import com.tg.base.model.AdInfo
import com.tg.base.model.Anchor
import com.tg.base.model.HomeFloatWindow
import com.tg.base.model.HomeTab
import com.zalveren.kid.KidManager
import com.zalveren.miaolive.data.RedDotManager
import com.zalveren.miaolive.databinding.HomeFragmentBinding
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.HomeTabFragmentFactory
import com.zalveren.miaolive.model.HotAnchorData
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
import com.zalveren.miaolive.ui.lottery.LotteryListActivity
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

class HomeFragment : BaseHomeFragment<HomeFragmentBinding>(), View.OnClickListener {

    /**
     * Created once in startRedDotAnimation and reused afterwards; the stop and start methods only
     * cancel or restart this one instance.
     */
    private var animator: Animator? = null
    /**
     * These three flags are each 0 or 1 and hold the last merged red-dot state that
     * onEvent(RedDot) copies into the saved SysMessageRedDot.
     */
    private var sysFlag: Int = 0
    private var commentFlag: Int = 0
    private var praiseFlag: Int = 0
    /**
     * Banner source list; onAdClick indexes into this same list, so banner positions match list
     * indexes.
     */
    private var adList: List<AdInfo>? = mutableListOf()
    /**
     * homeTabs, tabNames and tabFragments are parallel: index i in each refers to the same tab,
     * and they are cleared and refilled together.
     */
    private val homeTabs = mutableListOf<HomeTab>()
    private val tabNames = mutableListOf<String>()
    private val tabFragments = mutableListOf<BaseFragment>()
    /**
     * Scoped to the host activity, so the same instance is shared with the activity and survives
     * this fragment's view being recreated.
     */
    private val hotAnchorViewModel: HotAnchorVM by activityViewModels()

    override fun getLayoutId2(): Int {
        return R.layout.home_fragment
    }

    override fun onLazyLoad() {}

    override fun initViews() {
        mBinding.clickListener = this
        mBinding.paddingTop = DeviceUtil2.getStatusBarHeight()
        // Results do not come back from this call; they arrive through hotData, which is observed
        // in bindListeners.
        hotAnchorViewModel.initData()
    }

    override fun bindListeners() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        hotAnchorViewModel.hotData.observe(viewLifecycleOwner) { hotData ->
            if (hotData.isInit) {
                // A null or empty list skips the whole block, so the tabs already shown stay in
                // place.
                hotData.homeTabs.takeIf { CommonUtils.isListNotEmpty(it) }?.let { list ->
                    list.removeAll { it.tabid == 100 }
                    if (list.isEmpty()) return@let
                    homeTabs.clear()
                    tabNames.clear()
                    tabFragments.clear()
                    homeTabs.addAll(list)
                    // The initial tab defaults to index 0, and the tab whose tabid is 1 overrides
                    // it; with ids [3, 1, 5] selectIndex becomes 1, and if several tabs have id 1
                    // the last one wins.
                    var selectIndex = 0
                    //处理Tab
                    homeTabs.indices.forEach { i ->
                        val tab = homeTabs[i]
                        tabNames.add(tab.tabName)
                        tabFragments.add(HomeTabFragmentFactory().createFragment(tab, childFragmentManager))
                        if (tab.tabid == 1) {
                            selectIndex = tabNames.size - 1
                        }
                    }

                    mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
                    val homePageAdapter = HomePageAdapter(
                        childFragmentManager,
                        tabFragments.toList(),
                        tabNames
                    )
                    // Setting the limit to the tab count keeps every tab page alive; with 5 tabs,
                    // all 5 stay loaded instead of being rebuilt on swipe.
                    mBinding.viewPager.offscreenPageLimit = homeTabs.size
                    mBinding.viewPager.adapter = homePageAdapter
                    // The custom tab layout receives the tab count and the index computed in the
                    // loop above.
                    mBinding.tabLayout.initTab(homeTabs.size, selectIndex)
                }
            }
        }
    }

    override fun loadData() {
        // The list is read again from AdManager on every call, which is why the ad events simply
        // call this method.
        adList = AdManager.getInstance().homeAdList
        // On a null or empty list nothing is changed, so a banner shown earlier stays visible.
        if (CommonUtils.isListNotEmpty(adList)) {
            mBinding.adBannerViewPage2.setVisible(true)
            mBinding.indicatorView.setVisible(true)
            // Autoplay moves to the next page every 5000 ms with an 800 ms scroll and is tied to
            // this fragment's lifecycle; create(adList) must come last because it applies the
            // settings.
            mBinding.adBannerViewPage2.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(lifecycle).setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(
                    resources.getDimensionPixelOffset(R.dimen.dp_5),
                    resources.getDimensionPixelOffset(R.dimen.dp_5)
                )
                .setIndicatorSliderColor(
                    ContextCompat.getColor(requireActivity(), R.color.white_50),
                    ContextCompat.getColor(requireActivity(), R.color.white_90)
                )
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(5000)
                .setIndicatorView(mBinding.indicatorView)
                .setAdapter(HomeBannerAdapter())
                .setOnPageClickListener { clickedView, position ->
                    onAdClick(position)
                }
                .create(adList)
        }
    }

    override fun onKidModeChanged(isKidMode: Boolean) {
        if (isKidMode) {
            // Kid mode uses a top padding of 8 instead of 0, hides the animated icon, shows the
            // label and swaps the tabs, top bar and pager for the frame.
            mBinding.include.setPaddingTop(8)
            mBinding.include.ivAnimTarget.visibility = View.GONE
            mBinding.include.tvKidMode.text = "青少年模式"
            mBinding.include.tvKidMode.visibility = View.VISIBLE
            mBinding.tabLayout.visibility = View.GONE
            mBinding.lltop.visibility = View.GONE
            mBinding.viewPager.visibility = View.GONE
            mBinding.frame.visibility = View.VISIBLE
        } else {
            mBinding.include.setPaddingTop(0)
            mBinding.include.ivAnimTarget.visibility = View.VISIBLE
            mBinding.include.tvKidMode.visibility = View.GONE
            mBinding.tabLayout.visibility = View.VISIBLE
            mBinding.lltop.visibility = View.VISIBLE
            mBinding.viewPager.visibility = View.VISIBLE
            mBinding.frame.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        // Only these four ids act; clicks on any other view are ignored.
        when (view.id) {
            R.id.iv_lottery -> {
                // Lottery and ranking are refused with a toast while kid mode is on; message and
                // search only log an analytics event and then open.
                if (KidManager.MinorModeChecker.isKidModeOn()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦")
                } else {
                    startActivity(Intent(activity, LotteryListActivity::class.java))
                }
            }

            R.id.iv_ranking_list -> {
                if (KidManager.MinorModeChecker.isKidModeOn()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦")
                } else {
                    startActivity(Intent(activity, WebRankingActivity::class.java))
                }
            }

            R.id.rl_message -> {
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }

            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                startActivity(Intent(activity, SearchActivity::class.java))
            }

            else -> { }
        }
    }

    override fun onResume() {
        super.onResume()
        // For users who are not logged in, the dot is left unchanged.
        if (User.get().isLogin) {
            val sysMessageRedDot = RedDotManager.getInstance(activity).getSysMessageRedDot()
            // If nothing is stored or the stored state has no dot, the dot is hidden and the
            // animation stopped; otherwise the dot is shown and animated.
            if (sysMessageRedDot == null || !sysMessageRedDot.hasRedDot()) {
                stopRedDotAnimation(true)
            } else {
                startRedDotAnimation()
            }
        }
    }

    /**
     * Because the event is sticky, a RedDot posted before this subscriber registers is still
     * delivered, and it stays until onDestroy removes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(redDot: RedDot) {
        // The animation starts only when the dot is not already visible, so repeated events do not
        // restart it.
        if (mBinding.include.ivRedDot.visibility != View.VISIBLE) {
            startRedDotAnimation()
        }

        // The event's type sets its own flag to 1, and the other flags are copied from the stored
        // state, or reset to 0 if nothing is stored; a stored (0,1,0) with type 2 becomes (0,1,1).
        val sysMessageRedDot = RedDotManager.getInstance(activity).getSysMessageRedDot()
        // type 0 marks a system message, 1 a comment, 2 a praise
        when (redDot.type) {
            0 -> {
                if (sysMessageRedDot != null) {
                    sysFlag = 1
                    commentFlag = sysMessageRedDot.commentFlag
                    praiseFlag = sysMessageRedDot.praiseFlag
                } else {
                    sysFlag = 1
                    commentFlag = 0
                    praiseFlag = 0
                }
            }

            1 -> {
                if (sysMessageRedDot != null) {
                    sysFlag = sysMessageRedDot.sysFlag
                    commentFlag = 1
                    praiseFlag = sysMessageRedDot.praiseFlag
                } else {
                    sysFlag = 0
                    commentFlag = 1
                    praiseFlag = 0
                }
            }

            2 -> {
                if (sysMessageRedDot != null) {
                    sysFlag = sysMessageRedDot.sysFlag
                    commentFlag = sysMessageRedDot.commentFlag
                    praiseFlag = 1
                } else {
                    sysFlag = 0
                    commentFlag = 0
                    praiseFlag = 1
                }
            }
        }
        // This is saved for every event, including a type outside 0–2, which leaves the fields as
        // the previous event set them.
        RedDotManager.getInstance(activity).saveSysMessageRedDot(SysMessageRedDot(sysFlag, commentFlag, praiseFlag))
    }

    fun stopRedDotAnimation(gone: Boolean) {
        // onPause passes false to keep the dot visible but still; onResume passes true to hide it.
        if (gone) {
            mBinding.include.ivRedDot.visibility = View.GONE
        }
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
    }

    fun startRedDotAnimation() {
        mBinding.include.ivRedDot.visibility = View.VISIBLE
        // The animator moves ivAnimTarget's translationX from 0 to 20 px over 300 ms and reverses
        // without end, which gives a back-and-forth shake.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(mBinding.include.ivAnimTarget, "translationX", 0f, 20f).apply {
                duration = 300
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                target = mBinding.include.ivAnimTarget
            }
        }
        animator?.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(homeFloatWindow: HomeFloatWindow) {
        // The float window is marked shown unless stopFloatWindow is 1; the banner is then
        // reloaded.
        AdManager.getInstance().isHomeFloatShown = homeFloatWindow.stopFloatWindow != 1
        loadData()
    }
    /**
     * This one is not sticky, so only HomeAdEvents posted while the fragment is registered trigger
     * a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeAdEvent: HomeAdEvent) {
        loadData()
    }

    override fun onPause() {
        super.onPause()
        // The dot stays visible here, and onResume restarts or hides it from the stored state.
        stopRedDotAnimation(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the sticky RedDot keeps a later HomeFragment instance from receiving this old
        // event again on registration.
        val redDot = EventBus.getDefault().getStickyEvent(RedDot::class.java)
        if (redDot != null) {
            EventBus.getDefault().removeStickyEvent(redDot)
        }
    }

    private fun onAdClick(pos: Int) {
        val ads = adList ?: return
        val ad = ads[pos] ?: return
        val url = ad.link
        // For new-user ads, type 2 opens WebActivity and type 1 opens a WebDialogFragment with
        // argument 3; any other type does nothing.
        if (ad.isNewPeople) {
            when (ad.type) {
                2 -> WebActivity.startIntent(activity, url)
                1 -> {
                    // The tag lookup keeps a second tap from stacking a duplicate dialog.
                    if (childFragmentManager.findFragmentByTag(WebDialogFragment::class.java.simpleName) == null) {
                        WebDialogFragment.newInstance(url, 3).show(
                            childFragmentManager, WebDialogFragment::class.java.simpleName
                        )
                    }
                }
            }
        } else if (ad.roomId != 0) {
            // Ads with a room id open that room, with an Anchor built from the ad.
            startActivity(RoomActivity.getIntent(activity, Anchor(ad)))
        } else if (!TextUtils.isEmpty(url)) {
            // Any other ad with a non-empty link goes to WebUtils with a 1-based position, so the
            // first banner passes 1.
            WebUtils.handleUrl(activity, url, pos + 1)
        }
    }

    override fun createDefaultFragment(): Fragment {
        return Fragment()
    }

    override fun setupTabs() {
        val homeFloatWindow = User.get().homeFloatWindow
        // AdManager is told to show the float window only when the user has one with a positive
        // type.
        if (homeFloatWindow != null && homeFloatWindow.type > 0) {
            AdManager.getInstance().setHomeFloatWindow(true, homeFloatWindow)
        }
    }
}
