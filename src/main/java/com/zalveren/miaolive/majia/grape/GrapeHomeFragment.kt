/*
 * Builds the home screen for one channel variant: a title bar whose search and message entries
 * hide in kid mode, an ad banner fed from AdManager, and a red dot on the message entry. loadData
 * fills adInfos, which onBannerClick later indexes by banner position to open a web page, a web
 * dialog or a room. Sticky RedDot events merge into three flags saved through RedDotManager, and
 * onResume reads the saved dot back to show or hide it. showRedDot and hideRedDot share one lazily
 * built animator that shakes the message entry.
 */
package com.zalveren.miaolive.majia.grape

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
import com.tg.grape.GrapeModuleHomeFragment
import com.tg.grape.databinding.GrapeModuleHomeFragmentBinding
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
import com.zalveren.miaolive.util.ViewUtils
import com.zalveren.miaolive.util.WebUtils
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
open class GrapeHomeFragment : GrapeModuleHomeFragment<GrapeModuleHomeFragmentBinding>(), View.OnClickListener {

    /**
     * Set by loadData and read by onBannerClick, so banner positions must line up with indexes in
     * this list.
     */
    private var adInfos: List<AdInfo>? = null
    /**
     * These three flags hold the merged system, comment and praise dot state. Each event handled
     * here writes them as 0 or 1, or copies them from the stored dot.
     */
    private var sysFlag = 0
    private  var commentFlag = 0
    private  var praiseFlag = 0
    /**
     * Created on the first showRedDot and reused afterwards; hideRedDot only cancels it.
     */
    private var redDotAnimator: Animator? = null;


    override fun initViews() {
        // 状态栏
        ViewUtils.addStatusBarHeight(mBinding.titleBar, activity)
        // Routes clicks bound in the layout to onClick below.
        mBinding.setClick(this)
    }

    override fun createDefaultFragment(): Fragment {
        // Reuses a child fragment already registered under the class's simple name, such as one
        // restored by the fragment manager, instead of adding a second copy.
        val simpleName = GrapeHotAnchorFragment::class.java.simpleName
        return findChildFragmentByTag(simpleName) ?: GrapeHotAnchorFragment()
    }

    override fun onKidModeChanged(isKidMode: Boolean) {
        val title: String
        // Kid mode replaces the title with a fixed youth-mode label and removes the search and
        // message entries.
        if (isKidMode) {
            title = "青少年模式"
            mBinding.include.search.visibility = View.GONE
            mBinding.include.rlMessage.visibility = View.GONE
        } else {
            title = getString(R.string.miaobo_title_whole)
            mBinding.include.search.visibility = View.VISIBLE
            mBinding.include.rlMessage.visibility = View.VISIBLE

        }
        mBinding.include.tvTitle.text = title

        // The icons are tinted in both modes, so the tint does not depend on the branch above.
        tintImage(
            R.color.black_80,
            mBinding.include.ivMessage
        )

        tintImage(
            R.color.black_80,
            mBinding.include.search
        )
    }

    override fun setupTabs() {
        val homeFloatWindow = User.get().homeFloatWindow
        // A floating window is enabled only when its type is above 0; a null window or a type of 0
        // leaves AdManager unchanged.
        if (homeFloatWindow != null && homeFloatWindow.type > 0) {
            AdManager.getInstance().setHomeFloatWindow(true, homeFloatWindow)
        }
    }

    override fun loadData() {
        adInfos = AdManager.getInstance().homeAds
        // A null or empty ad list skips the banner setup entirely and does not hide the banner
        // views.
        if (CommonUtils.isListNotEmpty(adInfos)) {
            setVisible(mBinding.adBannerViewPage2, true)
            setVisible(mBinding.indicatorView, true)
            // The banner autoplays every 5000 ms with an 800 ms scroll, uses the fragment's
            // lifecycle, and passes each tapped page's position to onBannerClick.
            mBinding.adBannerViewPage2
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
                .setOrientation(0)
                .setInterval(5000)
                .setIndicatorView(mBinding.indicatorView)
                .setAdapter(HomeBannerAdapter())
                .setOnPageClickListener { _: View?, position: Int -> onBannerClick(position) }
                .create(adInfos)
        }
    }

    override fun bindListeners() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_message -> {
                // The analytics event is logged before the screen opens.
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
    }

    open fun onBannerClick(position: Int) {
        // A null list ends the call early. The position must be a valid index into adInfos.
        val ad = adInfos?.get(position) ?: return
        val link = ad.link
        // For new-user ads, type 2 opens WebActivity and type 1 opens a web dialog; any other type
        // does nothing.
        if (ad.isNewPeople) {
            if (ad.type == 2) {
                WebActivity.startIntent(activity, link)
            } else if (ad.type == 1) {
                // If a dialog under this tag already exists, a second tap does not stack another
                // one.
                if (childFragmentManager.findFragmentByTag(WebDialogFragment::class.java.simpleName) != null) {
                    return
                }
                val fragment = WebDialogFragment.newInstance(link, 3)
                fragment.show(childFragmentManager, WebDialogFragment::class.java.simpleName)
            }
        } else {
            // For other ads, a non-zero roomId opens that room. Otherwise a non-empty link goes to
            // WebUtils with a 1-based position, so the first banner passes 1.
            if (ad.roomId != 0) {
                val i = RoomActivity.getIntent(
                    activity, Anchor(ad)
                )
                startActivity(i)
            } else if (!TextUtils.isEmpty(link)) {
                WebUtils.handleUrl(context, link, position + 1)
            }
        }
    }

    /**
     * Being sticky, this handler also receives the latest RedDot posted before the subscription.
     * It runs on the main thread, so it can touch the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onEvent(redDot: RedDot) {
        val ivRedDot = mBinding.include.ivRedDot
        // The animation starts only when the dot is not already visible, so repeated events do not
        // restart it.
        if (ivRedDot.visibility != View.VISIBLE) {
            showRedDot()
        }
        val dot = RedDotManager.getInstance(activity).sysRedDot
        val type = redDot.type
        // The event's type sets its own flag to 1 and keeps the other two from the stored dot, or
        // 0 when none is stored. For example, a stored (0,1,0) plus a type 2 event gives (0,1,1).
        // Any other type re-saves the current field values.
        if (type == 0) {
            if (dot != null) {
                sysFlag = 1
                commentFlag = dot.commentFlag
                praiseFlag = dot.praiseFlag
            } else {
                sysFlag = 1
                commentFlag = 0
                praiseFlag = 0
            }
        } else if (type == 1) {
            if (dot != null) {
                sysFlag = dot.sysFlag
                commentFlag = 1
                praiseFlag = dot.praiseFlag
            } else {
                sysFlag = 0
                commentFlag = 1
                praiseFlag = 0
            }
        } else if (type == 2) {
            if (dot != null) {
                sysFlag = dot.sysFlag
                commentFlag = dot.commentFlag
                praiseFlag = 1
            } else {
                sysFlag = 0
                commentFlag = 0
                praiseFlag = 1
            }
        }
        // The merged state is saved after every event, so onResume can restore the dot later.
        RedDotManager.getInstance(activity)
            .saveSysRedDot(SysMessageRedDot(sysFlag, commentFlag, praiseFlag))
    }

    override fun onResume() {
        super.onResume()
        // For logged-out users the dot's visibility and animation are left unchanged.
        if (User.get().isLogin) {
            val sysRedDot = RedDotManager.getInstance(activity).sysRedDot
            if (sysRedDot != null && sysRedDot.hasRedDot()) {
                showRedDot()
            } else {
                hideRedDot(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the shake but keeps the dot visible; onResume starts it again when a dot
        // is still stored.
        hideRedDot(false)
    }

    /**
     * Passing true also removes the dot, while false only stops the animation. The animator is
     * cancelled only while it is running.
     */
    fun hideRedDot(isHidden: Boolean) {
        if (isHidden) {
            mBinding.include.ivRedDot.visibility = View.GONE
        }
        redDotAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
    }

    open fun showRedDot() {
        mBinding.include.ivRedDot.visibility = View.VISIBLE
        // Shakes the message entry 20 px along translationX over 300 ms, reversing without end.
        if (redDotAnimator == null) {
            redDotAnimator =
                ObjectAnimator.ofFloat(mBinding.include.rlMessage, "translationX", 0f, 20f).apply {
                    duration = 300
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = AccelerateDecelerateInterpolator()
                    target = mBinding.include.rlMessage
                }
        }
        redDotAnimator?.start();
    }
}
