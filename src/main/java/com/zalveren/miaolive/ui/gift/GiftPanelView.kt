/*
 * Shows a live room's gift panel: it loads gift tabs for the current room mode, from the gift
 * manager's cache or from the network, and hands them to the tab pager. Sending works in two ways,
 * selected by the pager's multi-select flag: one gift at a time, or a multi-select set collected
 * in selectGift and shown in a horizontal strip. The pager reports picks back through the
 * GiftPanel2 methods selectGift, open and cancel. The panel slides in and out by animating its own
 * bottom margin. It also keeps a recent-gifts list in the first tab's list, marked by tabid -100
 * and capped at eight entries.
 */
package com.zalveren.miaolive.ui.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.base.common.ToastUtils
import com.tg.base.model.HomeTab
import com.zalveren.miaolive.databinding.ViewRoomGiftPanelBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.PropGiftManager
import com.zalveren.miaolive.manager.RoomUserListManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.GiftList
import com.zalveren.miaolive.model.MultiGiftBean
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftPanel2
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

open class GiftPanelView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attr, defStyle), GiftPanel2 {
    var tabList: List<HomeTab>? = null
    /**
     * Maps each tab to its gifts in insertion order. The list under the first tab is changed in
     * place by onGiftSend and onMultiGiftSend.
     */
    var giftMap: LinkedHashMap<HomeTab, List<Gift>>? = null
    var giftList: List<Gift>? = null
    var mDisposable: Disposable? = null
    var giftPanelClickListener: GiftCallback? = null
    /**
     * Holds only the hide animation, so hide can tell whether one is still running; show builds
     * its own animator each time.
     */
    var animator: ValueAnimator? = null
    lateinit var mBinding: ViewRoomGiftPanelBinding
    var selectAdapter: GiftMultiSelectAdapter? = null
    private var propRemind = false
    /**
     * Multi-select picks in the order they were chosen; selectAdapter is built over this same
     * list, so every change needs a notifyDataSetChanged.
     */
    var selectGift: ArrayList<Gift> = arrayListOf()
    private fun initRecyclerView() {
        mBinding.rvSelectGift.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        selectAdapter = GiftMultiSelectAdapter(selectGift)
        mBinding.rvSelectGift.adapter = selectAdapter
        // Tapping a gift in the strip drops it from the picks and clears its highlight on the
        // current page, on other pages and in the pager's selection map, so the strip and the
        // pager stay in step.
        selectAdapter?.setItemClickListener { _, _, gift, _ ->
            selectGift.remove(gift)
            selectAdapter?.notifyDataSetChanged()
            mBinding.giftTabViewPager.clearSelectedGiftView(gift.giftId)
            mBinding.giftTabViewPager.clearOtherSelectedGiftView(gift.giftId)
            mBinding.giftTabViewPager.clearSelectGiftMap(gift.giftId)
        }
        // Registers the panel so the pager calls back into selectGift, open and cancel.
        mBinding.giftTabViewPager.giftMultiSelectGiftListener = this
    }

    /**
     * initView must run first because mBinding is lateinit and every later step reads it.
     */
    init {
        initView()
        initData()
        bindClickListeners()
        initRecyclerView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        mBinding =
            DataBindingUtil.inflate<ViewRoomGiftPanelBinding>(inflater, R.layout.view_room_gift_panel, this, true)
    }

    /**
     * Public, so it can be called again to reload tabs, cash and the first-charge state. The level
     * rule switches the pager to the room-type package for level 30 and above except 36: level 35
     * switches, level 36 does not.
     */
    fun initData() {
        loadGiftData()
        mBinding.tvCash.text = User.get().cash.toString()
        mBinding.giftTabViewPager.propVisibility(PropGiftManager.isUpdating)
        if (User.get().level >= 30 && User.get().level != 36) mBinding.giftTabViewPager.changeRoomTypePackage(true)

        // A positive firstCharge shows the recharge text and hides the first-charge animation;
        // zero or less shows the animation with empty text.
        if (User.get().firstCharge > 0) {
            mBinding.tvRecharge.setText(R.string.go_recharge)
            mBinding.ivFirstCharge.visibility = View.GONE
        } else {
            mBinding.tvRecharge.text = ""
            mBinding.ivFirstCharge.visibility = View.VISIBLE
            mBinding.ivFirstCharge.setWebpAnim(R.drawable.icon_room_first_charge)
        }


    }

    /**
     * Mode 0 takes its tabs from getTabs(true) and the default map. Other modes use the keys of
     * the mode's map, so tab order follows the map's insertion order. An empty map or empty tab
     * list falls back to a network request; otherwise tabs are shown at once.
     */
    private fun loadGiftData() {
        val giftManager: GiftManager = GiftManager.getInstance()
        val roomMode = RoomUserListManager.getInstance().mode
        if (roomMode == 0) {
            tabList = giftManager.getTabs(true)
            giftMap = giftManager.defaultGiftMap
            mBinding.setNormalRoom(true)
        } else {
            giftMap = giftManager.getGiftMapByMode(RoomUserListManager.getInstance().mode)
            tabList = giftMap?.keys?.toList()
            mBinding.setNormalRoom(false)
        }
        giftList = giftManager.gifts

        if (giftMap == null || giftMap!!.size == 0 || tabList.isNullOrEmpty()) {
            requestGiftList()
        } else {
            refreshGiftTabs()
        }
    }

    /**
     * 请求礼物列表
     */
    private fun requestGiftList() {
        // The answer fills the tab pager's views, so it is taken on the main thread.
        mDisposable = LiveApi.getGiftList().observeOn(AndroidSchedulers.mainThread()).subscribe { giftTabList: GiftList ->
            giftList = giftTabList.giftList
            // Mode 1 builds from jyTabList and mode 2 from voiceTabList; any other mode value
            // leaves giftMap as it was before the request.
            when (val roomMode = RoomUserListManager.getInstance().mode) {
                0 -> {
                    giftMap =
                        GiftManager.getInstance().buildGiftMapByTabs(giftTabList.tabList, giftList)
                }
                1 -> {
                    giftMap = GiftManager.getInstance().buildGiftMap(
                        giftList,
                        giftTabList.jyTabList,
                        roomMode
                    )
                }
                2 -> {
                    giftMap = GiftManager.getInstance().buildGiftMap(
                        giftList,
                        giftTabList.voiceTabList,
                        roomMode
                    )
                }
            }
            // Tabs are always rebuilt from the map keys, so tabs and map keep the same order.
            tabList = giftMap?.keys?.toList()
            refreshGiftTabs()
        }
    }


    private fun refreshGiftTabs() {
        // Does nothing while tabList is null; giftMap may still be passed as null.
        tabList?.let {
            mBinding.giftTabViewPager.init(giftMap, it)
        }
    }

    private fun bindClickListeners() {
        // The recharge button only reports onGiftHidden to the listener.
        mBinding.tvRecharge.setOnClickListener { v: View? -> giftPanelClickListener?.onGiftHidden() }
        mBinding.btnSend.setOnClickListener { _ ->
            if (RoomUserListManager.getInstance().currentUsers.size == 0) {
                ToastUtils.showToast(R.string.pelease_select_send_gift)
                return@setOnClickListener
            }
            val gv: GiftTabViewPager = mBinding.giftTabViewPager
            // The analytics event is logged only when the package page is not visible.
            if (!gv.getPackageIsVisible()) MobclickAgent.onEvent(context, "room_giveGift_click")
            if (gv.isMultiSelectGift) {
                val giftList: ArrayList<MultiGiftBean> = arrayListOf<MultiGiftBean>()

                selectGift.forEach {
                    giftList.add(MultiGiftBean(it.giftId, it.count, it.giftType, it.price))
                }
                // Orders the beans with MultiGiftBean.compare before handing the whole set to
                // onGiftListLoaded.
                giftList.sortWith { p0, p1-> p0.compare(p1!!) }
                giftPanelClickListener?.onGiftListLoaded(giftList)
            } else {
                giftPanelClickListener?.onGiftSent(gv.getGift())
            }
        }
    }

    fun setOnGiftListener(giftCallback: GiftCallback?) {
        giftPanelClickListener = giftCallback
        // The same callback goes to the pager, so both report to one receiver.
        mBinding.giftTabViewPager.giftPanelClickListener = giftCallback
    }

    fun show() {
        // Slides the bottom margin from minus dpToPx(height) up to zero over 200 ms; if that gives
        // 600, the margin runs from -600 to 0. The panel turns visible as the animation starts.
        val valueAnimator = ValueAnimator.ofInt(-DeviceUtil2.dpToPx(height.toFloat()), 0)
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation: ValueAnimator -> setBottomMargin(animation.animatedValue as Int) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
            }
        })
        valueAnimator.start()
        // While props are updating, the prop section is shown and the package page is refreshed
        // each time the panel opens.
        if (PropGiftManager.isUpdating) {
            mBinding.giftTabViewPager.propVisibility(true)
            mBinding.giftTabViewPager.mBinding.rootViewPager2.notifyPackage()
        }
        if (propRemind) mBinding.giftTabViewPager.showPropRemind()
    }

    fun hide() {
        // Calls made while the hide animation runs are ignored. When it ends, the panel is GONE
        // and the pager's current gift is reported through onGiftSelected.
        if (animator == null || !animator!!.isRunning) {
            animator = ValueAnimator.ofInt(0, -DeviceUtil2.dpToPx(height.toFloat()))
            animator!!.duration = 200
            animator!!.addUpdateListener { animation: ValueAnimator -> setBottomMargin(animation.animatedValue as Int) }
            animator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    val viewPager = mBinding.giftTabViewPager
                    giftPanelClickListener?.onGiftSelected(viewPager.getCurrentGift())
                }
            })
            animator!!.start()
        }
    }

    fun setBottomMargin(bottomMargin: Int) {
        // The parent must give MarginLayoutParams, or the cast throws; assigning layoutParams back
        // triggers the relayout.
        val params = layoutParams as MarginLayoutParams
        params.bottomMargin = bottomMargin
        layoutParams = params
    }

    /**
     * Adds a sent gift to the recent list, but only when the first tab is the recent tab (tabid
     * -100). Gifts already from that tab are skipped.
     */
    fun onGiftSend(gift: Gift?) {
        if (gift == null) return
        if (gift.tabid == -100) return
        if (tabList == null || tabList!![0].tabid == -100) {
            if (gift.tabid != -100) {
                // A clone tagged -100 goes into the list, so the sent gift itself keeps its tab
                // id.
                val tempGift = gift.clone() ?: return
                tempGift.tabid = -100
                //替换adapter展示的数据
                var list = giftMap?.get(tabList?.get(0)) as MutableList<Gift>?
                //加入第一个
                if (list == null) return
                if (list.size == 0) {
                    list.add(tempGift)
                } else {
                    // An existing equal entry, as Gift equality decides, is moved to the front
                    // rather than duplicated. With eight entries and a new gift, inserting gives
                    // nine and removeAt(8) drops the oldest; with the gift already at index 5,
                    // removing and inserting keeps eight.
                    if (list.contains(tempGift)) {
                        list.remove(tempGift)
                    }
                    list.add(0, tempGift)
                    if (list.size > 8) {
                        list.removeAt(8)
                    }
                }
                //判断是否在序列0
                if (mBinding.giftTabViewPager.mBinding.tabLayout.selectedTabPosition == 0) return
                mBinding.giftTabViewPager.setCommonGiftAdapter(list)
            }
        }
    }

    /**
     * Same recent-list rule as onGiftSend, but the clone also takes the sent count and is marked
     * selected. The adapter is never refreshed here; updateCommmonAdapter does that.
     */
    fun onMultiGiftSend(gift: Gift?) {
        if (gift == null || gift.tabid == -100) return
        if (tabList == null || tabList!![0].tabid == -100) {
            if (gift.tabid != -100) {
                val tempGift = gift.clone() ?: return
                tempGift.tabid = -100
                var list = giftMap?.get(tabList?.get(0)) as MutableList<Gift>?
                //加入第一个
                if (list == null) return
                if (list.size == 0) {
                    tempGift.setSelect(true)
                    tempGift.count = gift.count
                    list.add(tempGift)
                } else {
                    if (list.contains(tempGift)) {
                        list.remove(tempGift)
                    }
                    tempGift.count = gift.count
                    tempGift.setSelect(true)
                    list.add(0, tempGift)
                    if (list.size > 8) {
                        list.removeAt(8)
                    }
                }
            }
        }
    }

    // 用第一个标签页的礼物刷新常用礼物列表
    fun updateCommmonAdapter() {
        // Returns without touching the adapter when the first tab has no list or an empty one.
        val list = giftMap?.get(tabList?.get(0)) as MutableList<Gift>?
        if (list.isNullOrEmpty()) return
        mBinding.giftTabViewPager.setCommonGiftAdapter(list)
    }

    open fun updateSendUser() {
        mBinding.layoutSendUser.background = resources.getDrawable(R.color.gray_40)
        // Shows the first room user's nickname; an empty user list leaves the old text.
        if (RoomUserListManager.getInstance().roomUsers.size > 0) mBinding.tvSendUserName.text =
            RoomUserListManager.getInstance().roomUsers[0].nickname
    }

    fun updateCash(currentCash: Long?) {
        // Kotlin resolves this to valueOf(Object), so a null cash shows the text "null".
        mBinding.tvCash.text = java.lang.String.valueOf(currentCash)
    }

    fun updatePropNum(task: UpdateProp) {
        mBinding.giftTabViewPager.updatePropNum(task)
    }

    fun notifyPackage() {
        mBinding.giftTabViewPager.notifyPackage()
    }

    fun updateGift(gift: Gift) {
        mBinding.giftTabViewPager.updateGift(gift)
    }

    fun selectTvGift() {
        mBinding.giftTabViewPager.selectTvGift()
    }

    fun updatePropItem(task: PropGift.PropModel) {
        // The prop section is shown whenever the panel is hidden or no prop reminder is pending.
        mBinding.giftTabViewPager.propVisibility(!isShowing || !propRemind)
        mBinding.giftTabViewPager.getPackViewPager().updatePropItem(task)
    }

    /**
     * True only for VISIBLE, so the panel still counts as showing while its hide animation runs.
     */
    val isShowing: Boolean
        get() = visibility == VISIBLE

    fun selectCurrentGift(): Gift? = mBinding?.giftTabViewPager?.getCurrentGift()

    override fun selectGift(gift: Gift?) {
        if (gift != null) {
            // Re-picking a gift moves it to the end, so the strip never holds duplicates and shows
            // the latest pick last.
            if (selectGift.contains(gift)) {
                selectGift.remove(gift)
            }
            selectGift.add(gift)
            setVisible(mBinding.layoutMultiGift, true)
            selectAdapter?.notifyDataSetChanged()
        }
    }

    override fun open() {
        // Enters multi-select in the pager, shows the strip and reports true to the listener.
        mBinding.giftTabViewPager.openMultiSelect()
        setVisible(mBinding.layoutMultiGift, true)
        giftPanelClickListener?.onGiftVisibilityChanged(true)
    }

    override fun cancel() {
        // Clears every pick and the strip, leaves multi-select in the pager, clears all highlights
        // and reports false to the listener.
        selectGift.clear()
        selectAdapter?.notifyDataSetChanged()
        setVisible(mBinding.layoutMultiGift, false)
        mBinding.giftTabViewPager.cancelMultiSelect()
        mBinding.giftTabViewPager.cleaAllSelectedGiftView()
        giftPanelClickListener?.onGiftVisibilityChanged(false)
    }
}
