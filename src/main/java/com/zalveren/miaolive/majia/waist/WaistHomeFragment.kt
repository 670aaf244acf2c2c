/*
 * Builds a home screen header with a title, search and message buttons, an auto-playing ad banner
 * and a shaking red dot on the message button. Ads read from AdManager in loadData are kept in ads
 * so a banner click can look its item up by page position and route it to a web page, dialog, room
 * or URL handler. Each RedDot event sets one of three flags, merges it with the stored
 * SysMessageRedDot, saves the result and starts the shake. onResume shows or hides the dot from
 * the stored record, and onPause stops the shake but leaves the dot showing.
 */
package com.zalveren.miaolive.majia.waist

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tg.base.model.AdInfo
import com.tg.base.model.Anchor
import com.tg.lib_waist.databinding.WaistModuleHomeFragmentBinding
import com.tg.waist.fragment.WaistModuleHomeFragment
import com.zalveren.miaolive.data.RedDotManager
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.model.SysMessageRedDot
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.adapter.HomeBannerAdapter
import com.zalveren.miaolive.ui.fragment.WebDialogFragment
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WaistHomeFragment : WaistModuleHomeFragment<WaistModuleHomeFragmentBinding>(), View.OnClickListener {

    /**
     * The list openAdItem indexes with the banner page position, so it must stay the same list
     * that was passed to create.
     */
    private var ads: List<AdInfo>? = null
    /**
     * With commentFlag and praiseFlag, mirrors the record onEvent saves; each is set to 0 or 1
     * here or copied from the stored record.
     */
    private var sysFlag = 0
    private var commentFlag = 0
    private var praiseFlag = 0
    /**
     * Built on the first startRedDotAnimation and reused afterwards, so repeated starts drive one
     * animator instead of stacking new ones.
     */
    private var redDotAnimator: Animator? = null

    override fun initViews() {
        binding.setStatusBarHeight(DeviceUtil2.getStatusBarHeight())
        binding.setClickListener(this)
    }

    /**
     * Reuses a child fragment already registered under the class's simple name, for example after
     * recreation, instead of adding a second instance.
     */
    override fun createDefaultFragment(): Fragment =
        findChildFragmentByTag(WaistHotAnchorFragment::class.java.simpleName) ?: WaistHotAnchorFragment()

    override fun onKidModeChanged(kidMode: Boolean) {
        binding.run {
            // The if expression both toggles search and message visibility and yields the title
            // text.
            include.tvTitle.text = if (kidMode) {
                include.search.visibility = View.GONE
                include.rlMessage.visibility = View.GONE
                "青少年模式"
            } else {
                include.search.visibility = View.VISIBLE
                include.rlMessage.visibility = View.VISIBLE
                getString(R.string.miaobo_title_whole)
            }
            // The tint is applied in both modes.
            tintImage(R.color.black_80, include.ivMessage)
        }
    }

    override fun setupTabs() {
        // Only a float window whose type is above zero is passed on; a null window or a type of
        // zero or below leaves AdManager untouched.
        User.get().homeFloatWindow?.let {
            if (it.type > 0) {
                AdManager.getInstance().setHomeFloatWindow(true, it)
            }
        }

    }

    override fun bindListeners() {

    }

    override fun loadData() {
        ads = AdManager.getInstance().homeAds
        // A null or empty list leaves the banner's visibility unchanged and it is never set up.
        if (CommonUtils.isListNotEmpty(ads)) {
            val bannerViewPager = binding.adBannerViewPage2
            bannerViewPager.setVisible(true)
            // Pages advance every 5000 ms with 800 ms scroll transitions, and the fragment's
            // lifecycle is handed to the banner.
            binding.adBannerViewPage2.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(lifecycle)
                .setPageStyle(0)
                .setIndicatorSlideMode(2)
                .setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(
                    resources.getDimensionPixelOffset(R.dimen.dp_10),
                    resources.getDimensionPixelOffset(R.dimen.dp_10)
                )
                .setIndicatorSliderColor(
                    ContextCompat.getColor(requireActivity(), R.color.white_50),
                    ContextCompat.getColor(requireActivity(), R.color.white_90)
                )
                .setOrientation(0)
                .setInterval(5000)
                .setAdapter(HomeBannerAdapter())
                .setOnPageClickListener { _, i -> openAdItem(i) }
                .create(ads)
        }
    }

    /**
     * New-user ads open in WebActivity for type 2 or in a dialog for type 1, and other types do
     * nothing. Other ads open the room when roomId is nonzero, or else pass a non-empty link to
     * WebUtils with the 1-based position, so page 0 is sent as 1.
     */
    private fun openAdItem(i: Int) {
        ads ?: return
        val adInfo = ads!![i] ?: return
        val url = adInfo.link
        if (adInfo.isNewPeople) {
            if (adInfo.type == 2) {
                WebActivity.startIntent(activity, url)
            } else if (adInfo.type == 1) {
                val tag = WebDialogFragment::class.java.simpleName
                // If a dialog with this tag is already attached, a second click does nothing
                // rather than stacking dialogs.
                if (childFragmentManager.findFragmentByTag(tag) != null) {
                    return
                }
                WebDialogFragment.newInstance(url, 3).show(childFragmentManager, tag)
            }
        } else {
            if (adInfo.roomId != 0) {
                startActivity(RoomActivity.getIntent(activity, Anchor(adInfo)))
            } else if (!TextUtils.isEmpty(url)) WebUtils.handleUrl(activity, url, i + 1)
        }
    }

    /**
     * Each handled id logs an analytics event before opening its screen; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_message -> {
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }

            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                startActivity(Intent(activity, SearchActivity::class.java))
            }

            else -> {}
        }
    }

    /**
     * Being sticky, the last RedDot posted before this subscriber registers is still delivered on
     * registration, on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(redDot: RedDot) {
        // Skips the restart while the dot is already showing.
        if (binding.include.ivRedDot.visibility != View.VISIBLE) {
            startRedDotAnimation()
        }

        // The event's own flag becomes 1 and the other two come from the stored record, or 0
        // without one. Stored (1,0,1) with type 1 gives (1,1,1); type 0 with nothing stored gives
        // (1,0,0). Any other type saves the fields unchanged.
        val sysMessageRedDot = RedDotManager.getInstance(activity).getSysMessageRedDot()
        when (redDot.type) {
            0 -> {
                // 系统信息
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
                // 评论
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
                // 点赞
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

        // Persisting the merged flags lets onResume decide whether the dot stays.
        RedDotManager.getInstance(activity).saveSysMessageRedDot(SysMessageRedDot(sysFlag, commentFlag, praiseFlag))
    }

    override fun onResume() {
        super.onResume()
        // When logged out, the dot and the animator are left as they were.
        if (User.get().isLogin) {
            val sysMessageRedDot = RedDotManager.getInstance(activity).getSysMessageRedDot()
            if (sysMessageRedDot != null && sysMessageRedDot.hasRedDot()) {
                startRedDotAnimation()
            } else {
                stopRedDotAnimation(true)
            }
        }
    }

    /**
     * Passing true also hides the dot; false only halts the shake, which is what onPause uses.
     */
    fun stopRedDotAnimation(invisible:Boolean) {
        if(invisible){
            binding.run {
                include.ivRedDot.visibility = View.GONE
            }
        }
        redDotAnimator?.run {
            if (isRunning) cancel()
        }
    }

    /**
     * Shows the dot first, then starts the shared animator.
     */
    fun startRedDotAnimation() {
        binding.run {
            include.ivRedDot.visibility = View.VISIBLE
        }
        if (redDotAnimator == null) {
            // Shakes the message row between 0 and 20 px horizontally, 300 ms each way, reversing
            // forever until cancelled.
            val animator1: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.include.rlMessage, "translationX", 0f, 20f).setDuration(300)
            animator1.repeatCount = ValueAnimator.INFINITE
            animator1.repeatMode = ValueAnimator.REVERSE
            animator1.interpolator = AccelerateDecelerateInterpolator()
            animator1.setTarget(binding.include.rlMessage)
            redDotAnimator = animator1
        }
        redDotAnimator?.run {
            start()
        }
    }

    /**
     * Stops the shake without hiding the dot, so onResume can restart it from the stored state.
     */
    override fun onPause() {
        super.onPause()
        stopRedDotAnimation(false)
    }
}
