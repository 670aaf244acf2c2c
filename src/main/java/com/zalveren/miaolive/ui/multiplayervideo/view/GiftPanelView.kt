/*
 * Slide-in gift panel for a multi-seat chat room. It inflates a bound layout and fills a tab pager
 * with gifts grouped per tab, using GiftManager's cache or, when that is empty, a network request.
 * It also lists the seated anchors in a horizontal RecyclerView. The choice of recipients lives in
 * the SendGiftByUserManager singleton (sendType, sendMode and the selected users), which the panel
 * both reads and changes; its click handlers check that state before passing actions to the
 * GiftPanelClickListener. Showing and hiding animate the view's bottom margin, and callers push
 * updates through setAnchorList, updateSendUser, updateCash and the prop methods.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.databinding.ChatRoomGiftPanelBinding
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.SendGiftByUserManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.HomeTab
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.PropManager
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.net.HttpApi
import com.zalveren.miaolive.ui.multiplayervideo.adapter.GiftAnchorListAdapter
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftPanelClickListener
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.util.ViewUtil
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Must sit in a parent whose layout params are MarginLayoutParams, because show and hide move the
 * panel by changing its bottom margin.
 */
class GiftPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ChatRoomGiftPanelBinding

    /**
     * Filled only by setAnchorList, which drops users whose idx is 0. The adapter holds this same
     * list, so it is changed in place and then notified, never replaced.
     */
    private var anchorList: MutableList<VideoChatSeatInfo> = ArrayList()
    private var anchorAdapter: GiftAnchorListAdapter? = null
    private var giftClickListener: GiftPanelClickListener? = null
    private var tabList: List<HomeTab>? = null
    private var gifts: List<Gift>? = null
    /**
     * Maps each tab to its gifts in insertion order. In non-live modes tabList is rebuilt from
     * these keys, so tab order follows map order.
     */
    private var giftMap: LinkedHashMap<HomeTab, List<Gift>>? = null
    private var propRemind: Boolean = false
    private var subscription: Disposable? = null
    /**
     * Only hide assigns this, since show uses a local animator, so the running-animation guard in
     * hide only sees hide animations.
     */
    private var animator: ValueAnimator? = null

    init {
        // Passing true for attachToRoot adds the inflated layout as a child of this LinearLayout.
        val inflate = DataBindingUtil.inflate<ChatRoomGiftPanelBinding>(LayoutInflater.from(context), R.layout.chat_room_gift_panel, this, true)
        binding = inflate
        // Views and data are set up before listeners are bound, so ivAllmic.tag already holds an
        // Int when any handler casts it.
        initViews()
        bindClickListeners()
    }

    private fun initViews() {
        // sendType 0 is the mode loadGifts treats as live, and it has no seat-target rows, so both
        // rows are hidden.
        if (SendGiftByUserManager.getInstance().sendType == 0) {
            binding.llGiftTager1.visibility = View.GONE
            binding.llGiftTager2.visibility = View.GONE
        }
        binding.billCount.text = User.get().cash.toString()
        // The tag stores the all-mic flag as 0 or 1. updateAllMicIcon and setAnchorList cast it
        // with as Int, so it must be set before either runs.
        binding.ivAllmic.tag = 0
        loadGifts()
        initRecycler()
        binding.giftTabViewpager.propVisibility(PropManager.update)
    }

    private fun initRecycler() {
        anchorAdapter = GiftAnchorListAdapter(anchorList)

        binding.rvAnchor.layoutManager = LinearLayoutManager(context).apply {
            orientation = HORIZONTAL
        }
        binding.rvAnchor.adapter = anchorAdapter
        // The adapter draws selection from the manager's state, so a click records the seat's user
        // there and then redraws the icon and the list.
        anchorAdapter?.setOnItemClickListener(object : OnItemClickListener<VideoChatSeatInfo> {
            override fun onItemClick(viewGroup: ViewGroup, view: View, info: VideoChatSeatInfo, position: Int) {
                val roomUser = anchorList[position].user
                SendGiftByUserManager.getInstance().selectUser(roomUser)
                updateAllMicIcon()
                anchorAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun loadGifts() {
        val giftManager = GiftManager.getInstance(context)
        // Live mode takes the tab list and the full map from GiftManager. Other modes take a map
        // filtered by sendType and use its keys as the tabs.
        if (SendGiftByUserManager.getInstance().sendType == 0) {
            tabList = giftManager.getTabs(true)
            giftMap = giftManager.giftMap
            binding.setIsLive(true)
        } else {
            giftMap = giftManager.getGiftMapByType(SendGiftByUserManager.getInstance().sendType)
            tabList = giftMap?.keys?.toList()
            binding.setIsLive(false)
        }
        gifts = giftManager.gifts
        // If either the map or the tab list is null or empty, the gift list is fetched from the
        // network instead of building the pager now.
        if (giftMap.isNullOrEmpty() || tabList.isNullOrEmpty()) {
            requestGiftTabs()
        } else {
            initGiftPager()
        }
    }

    private fun requestGiftTabs() {
        // Only the success callback is given. Tabs are chosen by sendType: the general tab list
        // for 0, voice tabs for 2 and jy tabs for 1. Any other sendType leaves giftMap as
        // loadGifts set it. tabList is always rebuilt from the map keys afterwards, even in mode
        // 0.
        subscription = HttpApi.getGiftList().subscribe {
            gifts = it.giftList
            val sendType = SendGiftByUserManager.getInstance().sendType
            if (sendType == 0) {
                val tabList2 = it.tabList
                giftMap = GiftManager.getInstance(context).buildGiftMap(tabList2, gifts)
            } else if (sendType == 2) {
                val voiceTabList = it.voiceTabList
                giftMap =
                    GiftManager.getInstance(context).buildTypeGiftMap(gifts, voiceTabList, sendType)
            } else if (sendType == 1) {
                val jyTabList = it.jyTabList
                giftMap =
                    GiftManager.getInstance(context).buildTypeGiftMap(gifts, jyTabList, sendType)
            }
            tabList = giftMap?.keys?.toList()
            initGiftPager()
        }
    }


    private fun initGiftPager() {
        // The pager is built only when tabList is non-null; giftMap is passed as it is, which may
        // be null.
        tabList?.let { binding.giftTabViewpager.init(giftMap, it) }
    }


    private fun bindClickListeners() {
        binding.tvRecharge.setOnClickListener {
            getGiftPanelClickListener()?.onRechargeClick()
        }
        binding.btSend.setOnClickListener {
            // Outside live mode, sendMode 0 or 1 means sending to seats, which needs at least one
            // anchor. After that check, every mode needs at least one selected user.
            if (SendGiftByUserManager.getInstance().sendType != 0 && (SendGiftByUserManager.getInstance().sendMode == 0 || SendGiftByUserManager.getInstance().sendMode == 1)) {
                if (anchorList.size == 0) {
                    ToastUtil.showToast(R.string.mic_no_anchor)
                    return@setOnClickListener
                }
            }
            if (SendGiftByUserManager.getInstance().selectedUsers.size == 0) {
                ToastUtil.showToast(R.string.pelease_select_send_gift)
                return@setOnClickListener
            }
            // The analytics event is logged only when the package page is not the one shown.
            if (!binding.giftTabViewpager.packageIsVisible) {
                MobclickAgent.onEvent(context, "room_giveGift_click")
            }
            getGiftPanelClickListener()?.onSendGift(binding.giftTabViewpager.gift)
        }
        // Switches to the seat-target row. With the package page shown, mode 1 is used and the
        // all-mic button is hidden; otherwise mode 0 with the button shown.
        binding.btSwitchMic.setOnClickListener {
            if (anchorList.size > 0) {
                binding.llGiftTager1.visibility = View.VISIBLE
                binding.llGiftTager2.visibility = View.GONE
                if (binding.giftTabViewpager.packageIsVisible) {
                    binding.ivAllmic.visibility = View.GONE
                    SendGiftByUserManager.getInstance().sendMode = 1
                } else {
                    binding.ivAllmic.visibility = View.VISIBLE
                    SendGiftByUserManager.getInstance().sendMode = 0
                }
                anchorAdapter?.notifyDataSetChanged()
            } else {
                ToastUtil.showToast(R.string.mic_no_anchor)
            }
        }

        binding.ivAllmic.setOnClickListener { toggleAllAnchors() }
        binding.btUserCard.setOnClickListener {
            getGiftPanelClickListener()?.onUserCardClick()
        }
        binding.btDownMic.setOnClickListener {
            getGiftPanelClickListener()?.onDownMicClick()
        }
        binding.btFollow.setOnClickListener(FollowClickListener)

        // Registers this panel on the singleton, so a later panel's registration may replace it.
        // The visibility update is posted to the view's queue, so it runs after the current
        // state-change call has returned.
        SendGiftByUserManager.getInstance().setOnSendStateChangedListener(object : SendGiftByUserManager.OnSendStateChangedListener {
            override fun onSendStateChanged() {
                anchorAdapter?.notifyDataSetChanged()
                val viewPager: GiftTabViewPager = binding.giftTabViewpager
                post(object : Runnable {
                    override fun run() {
                        if (viewPager.packageIsVisible) {
                            binding.tvType.visibility = View.GONE
                            binding.ivAllmic.visibility = View.GONE
                        } else {
                            binding.tvType.visibility = View.VISIBLE
                            binding.ivAllmic.visibility = View.VISIBLE
                        }
                    }
                })
            }
        })
    }

    private fun toggleAllAnchors() {
        // If the selected count equals the anchor count, the selection is cleared; otherwise every
        // anchor is added. For example, 2 of 3 selected adds all 3 through addSelectUser.
        if (SendGiftByUserManager.getInstance().selectedUsers.size == anchorList.size) {
            SendGiftByUserManager.getInstance().selectedUsers.clear()
        } else {
            anchorList.forEach { SendGiftByUserManager.getInstance().addSelectUser(it.user) }
        }
        updateAllMicIcon()
        anchorAdapter?.notifyDataSetChanged()
    }

    private fun updateAllMicIcon() {
        // The all-mic state is shown only in sendMode 0. With no anchors, the tag and icon flip on
        // each call. Otherwise they follow whether the selected count equals the anchor count: 3
        // anchors with 3 selected gives tag 1 and the selected icon.
        if (SendGiftByUserManager.getInstance().sendMode != 0) {
            return
        }
        binding.apply {
            if (anchorList.size == 0) {
                if (ivAllmic.tag as Int == 0) {
                    ivAllmic.tag = 1
                    ivAllmic.setImageResource(R.drawable.allmic_select)
                    tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
                } else {
                    ivAllmic.tag = 0
                    ivAllmic.setImageResource(R.drawable.allmic_unselect)
                    tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
                }
            } else {
                if (SendGiftByUserManager.getInstance().selectedUsers.size == anchorList.size) {
                    ivAllmic.tag = 1
                    ivAllmic.setImageResource(R.drawable.allmic_select)
                    tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
                } else {
                    ivAllmic.tag = 0
                    ivAllmic.setImageResource(R.drawable.allmic_unselect)
                    tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
                }
            }
        }
    }

    fun setOnGiftListener(listener: GiftPanelClickListener?) {
        giftClickListener = listener
        binding.giftTabViewpager.setGiftPanelClickListener(listener)
    }

    fun show() {
        // Moves the bottom margin from a negative offset up to 0 over 200 ms, and the view becomes
        // visible as the animation starts. Prop data is refreshed when PropManager.update is set.
        val animator = ValueAnimator.ofInt(-DensityUtil.dp2px(height), 0)
        animator.duration = 200
        animator.addUpdateListener { animation -> setBottomMargin((animation.animatedValue as Int)) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        })
        animator.start()
        if (PropManager.update) {
            binding.giftTabViewpager.propVisibility(true)
            binding.giftTabViewpager.mBinding.packagePanel.notifyPackage()
        }
        if (propRemind) binding.giftTabViewpager.showPropRemind()
    }

    fun getAnimator(): ValueAnimator? {
        return animator
    }

    fun setAnimator(animator: ValueAnimator?) {
        this.animator = animator
    }

    fun hide() {
        // Calls made while a hide animation is still running are ignored, so onGiftPanelHide fires
        // once per animation.
        if (animator != null && animator?.isRunning == true) return
        animator = ValueAnimator.ofInt(0, -DensityUtil.dp2px(height))
        animator?.apply {
            duration = 200
            addUpdateListener { animation -> setBottomMargin((animation.animatedValue as Int)) }
            addListener(object : AnimatorListenerAdapter() {
                // After sliding out the panel is GONE, and the listener receives the pager's
                // current gift.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    getGiftPanelClickListener()?.onGiftPanelHide(binding.giftTabViewpager.currentGift)
                }
            })
            start()
        }
    }

    private fun setBottomMargin(bottomMargin: Int) {
        // Throws ClassCastException if the parent's params are not MarginLayoutParams. Setting
        // layoutParams again is what triggers a new layout pass.
        val layoutParams = layoutParams as MarginLayoutParams
        layoutParams.bottomMargin = bottomMargin
        this.layoutParams = layoutParams
    }


    fun updateSendUser() {
        // Live mode shows no target rows, uses a gray background and shows the first target's
        // nickname if there is one. Otherwise sendMode picks the row: 0 and 1 show the seat list,
        // 2 shows a single-user card.
        if (SendGiftByUserManager.getInstance().sendType == 0) {
            binding.llGiftTager1.visibility = View.GONE
            binding.llGiftTager2.visibility = View.GONE
            binding.root.background = resources.getDrawable(R.color.gray_40)
            if (SendGiftByUserManager.getInstance().getGiftToUser().size > 0) {
                binding.giftToOld.text = SendGiftByUserManager.getInstance().getGiftToUser()[0].nickname
            }
            return
        }
        when (SendGiftByUserManager.getInstance().sendMode) {
            0, 1 -> {
                binding.llGiftTager1.visibility = View.VISIBLE
                binding.llGiftTager2.visibility = View.GONE
                anchorAdapter?.notifyDataSetChanged()
            }
            2 -> {
                binding.llGiftTager1.visibility = View.GONE
                binding.llGiftTager2.visibility = View.VISIBLE
                anchorAdapter?.notifyDataSetChanged()
                // The card needs a single target, so with none only the row switch happens. This
                // also means btFollow only becomes visible once a user exists.
                if (SendGiftByUserManager.getInstance().getSengSingUser().size == 0) return
                val roomUser = SendGiftByUserManager.getInstance().getSengSingUser()[0] as RoomUser
                binding.giftTo.text = roomUser.nickname
                binding.ivGiftToAvatar.setImage(roomUser.photo)
                binding.llGiftTager1.visibility = View.INVISIBLE
                binding.llGiftTager2.visibility = View.VISIBLE
                // For the current user, only the down-mic button can appear, and only if they hold
                // a seat. For anyone else, the follow button is shown only when not yet followed,
                // and the user card is always offered.
                if (roomUser.idx == User.get().idx) {
                    var isAnchor = false
                    for (anchorBean in anchorList) {
                        if (anchorBean.user.idx == User.get().idx) {
                            isAnchor = true
                            break
                        }
                    }
                    binding.btDownMic.visibility = if (isAnchor) View.VISIBLE else View.GONE
                    binding.btFollow.visibility = View.GONE
                    binding.btUserCard.visibility = View.GONE
                } else {
                    val isFollowed = FollowManager.getInstance().isFollowed(roomUser.idx)
                    binding.btDownMic.visibility = View.GONE
                    binding.btFollow.visibility = if (isFollowed) View.GONE else View.VISIBLE
                    binding.btUserCard.visibility = View.VISIBLE
                }
            }
        }
    }

    // Tab id -100 holds the recently sent gifts, capped at 8 entries
    fun onGiftSend(gift: Gift?) {
        // Gifts sent from the recent tab (-100) are skipped, and the recent list is kept only when
        // the first tab is that tab. A copy with tabid -100 is stored, so the source tab's gift
        // keeps its own tab id.
        if (gift?.tabid == -100) return
        val firstTab = tabList?.get(0)
        if (firstTab != null && firstTab.tabid != -100) return
        val newGift = gift?.clone() ?: return
        newGift.tabid = -100
        giftMap?.get(tabList?.get(0))?.let { list ->
            val recentList = list as MutableList<Gift>
            // A gift already in the list, by equals, moves to the front. Otherwise it is inserted
            // at the front and the ninth entry is dropped. For example, 8 entries plus C gives 9,
            // and index 8 is removed, leaving C first.
            if (recentList.isEmpty()) {
                recentList.add(newGift)
            } else {
                if (recentList.contains(newGift)) {
                    recentList.remove(newGift)
                }
                recentList.add(0, newGift)
                if (recentList.size > 8) {
                    recentList.removeAt(8)
                }
            }
            // When the recent tab is already selected, the list is changed in place but no new
            // adapter is set.
            if (binding.giftTabViewpager.mBinding.tabLayout.selectedTabPosition == 0)
                return
            binding.giftTabViewpager.setCommonGiftAdapter(recentList)
        }
    }

    fun updateCash(currentCash: Long?) {
        binding.billCount.text = currentCash.toString()
    }

    /**
     * A tag of 1 (all mic) resets the targets to every seated user. Otherwise only the targets
     * still seated are kept: selected idx [5,7] with seats [5,9] leaves [5]. In mode 2 the
     * single-user card is then refreshed.
     */
    fun setAnchorList(list: List<VideoChatSeatInfo>) {
        anchorList.clear()
        anchorList.addAll(list.filter { it.user.idx != 0 })
        if (binding.ivAllmic.tag as Int == 1) {
            if (SendGiftByUserManager.getInstance().getGiftToUser() != null) {
                SendGiftByUserManager.getInstance().getGiftToUser().clear()
                anchorList.forEach {
                    SendGiftByUserManager.getInstance().getGiftToUser().add(it.user)
                }
                anchorAdapter?.notifyDataSetChanged()
            }
        } else {
            if (SendGiftByUserManager.getInstance().getGiftToUser() != null) {
                // keep only the selected users that are still on a seat
                val temp = mutableListOf<RoomUser>()
                for (roomUser in SendGiftByUserManager.getInstance().getGiftToUser()) {
                    var isHave = false
                    for (anchorBean in anchorList) {
                        if (anchorBean.user.idx == roomUser.idx) {
                            isHave = true
                            break
                        }
                    }
                    if (isHave) {
                        temp.add(roomUser)
                    }
                }
                SendGiftByUserManager.getInstance().getGiftToUser().clear()
                SendGiftByUserManager.getInstance().getGiftToUser().addAll(temp)
                anchorAdapter?.notifyDataSetChanged()
            }
        }
        if (SendGiftByUserManager.getInstance().sendMode == 2) updateSendUser()
    }

    fun updatePropNum(task: UpdateProp) {
        binding.giftTabViewpager.updatePropNum(task)
    }

    fun notifyPackage() {
        binding.giftTabViewpager.notifyPackage()
    }

    fun followNotify() {
        // Only the single-user card has a follow button. It is hidden once the first single target
        // is followed, and nothing happens when there is no target.
        if (SendGiftByUserManager.getInstance().sendMode == 2) {
            val roomUser = SendGiftByUserManager.getInstance().getSengSingUser().getOrNull(0) as RoomUser?
            if (roomUser != null) {
                val isFollowed = FollowManager.getInstance().isFollowed(roomUser.idx)
                ViewUtil.setGone(binding.btFollow, isFollowed)
            }
        }
    }

    fun updateGift(gift: Gift) {
        binding.giftTabViewpager.updateGift(gift)
    }

    fun selectTvGift() {
        binding.giftTabViewpager.selectTvGift()
    }

    fun updatePropItem(task: PropGift.PropModel) {
        // The prop part is shown unless the panel is visible with a reminder pending. The item
        // count is then updated in the package pager.
        binding.giftTabViewpager.propVisibility(!isShowing || !propRemind)
        binding.giftTabViewpager.packViewPager.updatePropItem(task)
    }

    fun getGiftPanelClickListener() = giftClickListener

    fun setGiftPanelClickListener(giftClickListener: GiftPanelClickListener?) {
        this.giftClickListener = giftClickListener
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    val isShowing: Boolean get() = visibility == View.VISIBLE

    /**
     * Shared stateless listener. It follows the first single-send user with flag 1 and indexes [0]
     * without a check, relying on btFollow being shown only when that user exists. Success does
     * nothing, a failure shows a toast, and the subscription is not kept.
     */
    private object FollowClickListener : OnClickListener {
        override fun onClick(v: View) {
            val roomUser = SendGiftByUserManager.getInstance().getSengSingUser()[0] as RoomUser
            HttpApi.followUser(roomUser.idx, 1).subscribe(
                Consumer { onFollowResult(it) },
                Consumer { onFollowError(it) })
        }

        private fun onFollowResult(followCode: FollowCode) {
        }

        private fun onFollowError(throwable: Throwable?) {
            ToastUtil.showToast(R.string.followedError)
        }
    }
}
