/*
 * Hosts a gift panel: a TabLayout over a ViewPager whose pages are per-tab ViewPagers of
 * four-column grids holding eight gifts each, with a row of radio-button dots for the inner page
 * and a separately shown package view. init(giftMap, tabList) builds one inner pager per tab and
 * then wires the tabs, so it must run before onClick, updateGift or findGiftView, which
 * dereference giftMap and tabList with !!. Grid taps come back through onClick, which maps the
 * tapped cell to a gift using tabIndex and currentPage. In single-select mode selectGiftView
 * restyles one cell and reports to giftPanelClickListener; in multi-select mode handleMultiGift
 * records up to five gifts and reports each to giftMultiSelectGiftListener.
 */
package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tg.base.common.ToastUtils
import com.tg.base.model.HomeTab
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.GiftTabViewpagerBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.PropGiftManager
import com.zalveren.miaolive.manager.RoomUserListManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.GiftMultiSelectData
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftCallback
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftPanel2
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R

open class GiftTabViewPager @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr), ItemClickListener {
    /**
     * Receives the chosen gift after every single-select tap, and a clear notice whenever the prop
     * reminder is hidden.
     */
    var giftPanelClickListener: GiftCallback? = null
    /**
     * Told when multi-select opens or is cancelled, and about each gift added or mirrored while it
     * is on.
     */
    var giftMultiSelectGiftListener: GiftPanel2? = null
    /**
     * Index of the inner grid page shown for the current tab; onClick adds currentPage * pageSize
     * to the tapped position, so it must match what is on screen.
     */
    private var currentPage = 0
    /**
     * Position of the outer tab whose gift list onClick reads; it is set when the outer pager
     * changes page and by updateGift.
     */
    private var tabIndex = 0
    /**
     * Grid cell that currently shows the single-select highlight; resetSelectedView restores it
     * when another cell is chosen.
     */
    private var selectedItemView: View? = null
    /**
     * 1-based position in the comma-separated GIFT_NUM switch list that gives the count for the
     * selected cell; 0 means nothing is chosen yet.
     */
    private var clickCount = 0
    /**
     * Value clickCount had before the latest single-select tap, so cancelling multi-select can
     * replay that tap and show the same count again.
     */
    private var lastClickCount = 0
    private var currentGift: Gift? = null
    var isMultiSelectGift = false
    /**
     * isOnlyOnce flag of the last single selection, kept so that cancelling multi-select replays
     * the selection the same way.
     */
    private var onlyOnce = false
    /**
     * Gifts per grid page: two rows of the four columns set in createGridPage.
     */
    private val pageSize = 8
    /**
     * One inner ViewPager per tab, in tab order; it serves as the page list of the outer viewPager
     * and is indexed by tab position.
     */
    private val pagers = ArrayList<ViewGroup>()
    /**
     * Multi-select entries keyed by giftId for cells tapped directly; onClick refuses a sixth
     * distinct key.
     */
    private val selectedGifts = HashMap<Int, GiftMultiSelectData>()
    /**
     * Multi-select entries keyed by giftId for the same gift's cell under another tab, so both
     * cells show the same count.
     */
    private val otherSelectedGifts = HashMap<Int, GiftMultiSelectData>()
    var mBinding: GiftTabViewpagerBinding

    private var giftMap: LinkedHashMap<HomeTab, List<Gift>>? = null
    private var tabList: List<HomeTab>? = null

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gift_tab_viewpager, this, true)
        // Starts the package label grey, marking it as not selected.
        initPackageColor()

        mBinding.tvPackage.setOnClickListener {
            // Package gifts cannot be picked while multi-select is on, so the tap shows a toast
            // and changes nothing.
            if (isMultiSelectGift) {
                ToastUtils.showToast("多选状态不能选择背包")
                return@setOnClickListener
            }
            // Disabling the label stops repeat taps until a tab is chosen again; the tab listeners
            // set isEnabled back to true.
            mBinding.tvPackage.isEnabled = false
            resetDrawableColor(mBinding.tvPackage, R.color.color_efa109)
            // A transparent indicator hides the tab underline while no tab is active.
            mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00000000"))
            resetTabColors()
            propVisibility(false)
            PropGiftManager.updating = false
            // Lets onTabReselected know that tapping the tab that is still selected must switch
            // back from the package view.
            packageSelected = true
            mBinding.rootViewPager2.visibility = VISIBLE
            mBinding.viewPager.visibility = INVISIBLE
            mBinding.radioGroupMain.visibility = INVISIBLE
            mBinding.tvGiftContent.visibility = INVISIBLE
            RoomUserListManager.getInstance().changeType(1)
        }

        mBinding.ivMultiSelect.setOnClickListener {
            // Toggles multi-select and mirrors the state on the button so it shows as selected.
            isMultiSelectGift = !isMultiSelectGift
            mBinding.ivMultiSelect.isSelected = isMultiSelectGift
            if (isMultiSelectGift) {
                giftMultiSelectGiftListener?.open()
                // Clears the single-select highlight and sets clickCount to 0; lastClickCount is
                // left alone so cancelling can restore it.
                resetSelectedView()
            } else {
                giftMultiSelectGiftListener?.cancel()
                // selectGiftView increments clickCount again, so restoring the earlier value shows
                // the same count as before multi-select, e.g. 1 becomes 2 and picks the second
                // quantity again.
                clickCount = lastClickCount
                //取消重新赋值
                selectGiftView(selectedItemView, currentGift, onlyOnce)
            }
        }
    }

    /**
     * The init block writes this only inside a click lambda, which runs after construction, so
     * this false initializer never overwrites a tap.
     */
    private var packageSelected: Boolean = false


    private fun initPackageColor() {
        resetDrawableColor(mBinding.tvPackage, R.color.color_808080)
    }

    /**
     * When open is true, shows the plain divider and the multi-select button and hides the package
     * divider; when false, the reverse.
     */
    fun changeRoomTypePackage(open: Boolean) {
        setVisible(mBinding.viewPackageLine, !open)
        setVisible(mBinding.viewLine, open)
        setVisible(mBinding.ivMultiSelect, open)
    }

    fun init(giftMap: LinkedHashMap<HomeTab, List<Gift>>?, tabList: List<HomeTab>) {
        this.giftMap = giftMap
        this.tabList = tabList
        // A second init (the panel's own and the room's initData) builds the pages anew, one per tab.
        pagers.clear()

        // Shapes the dots for the first tab's list and marks dot 0 before any tab is set up.
        updateRadioGroup(mBinding.radioGroupMain, giftMap?.get(tabList[0]), 0)
        // giftMap must be non-null here, and tabList must have an entry for each of its keys,
        // since the loop looks up tabList[i] for every map position.
        val size = giftMap!!.size
        for (i in 0 until size) {
            val list = giftMap[tabList[i]]

            //直播间显示礼物指定初始化
            if (RoomUserListManager.getInstance().getMode() == 0) {
                // In mode 0 the first gift of the second tab is flagged for auto-selection, and
                // otherwise the first gift of the first tab; setupTabs opens the same tab (1 or
                // 0), so the flagged gift is on screen.
                if (i == 1) {
                    list?.get(0)?.isAutoSelect = true
                }
            } else {
                if (i == 0) {
                    list?.get(0)?.isAutoSelect = true
                }
            }

            // A null list adds no pager.
            addGiftPages(list, false)
        }

        // Runs last because the outer adapter is built from the pagers list filled above.
        setupTabs()
    }

    /**
     * Makes the dot row hold one button per page of list and marks dot i as current by making it
     * wider; an empty or null list leaves the row as it is.
     */
    private fun updateRadioGroup(group: RadioGroup, list: List<Gift>?, i: Int) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Ceiling division: 19 gifts with pageSize 8 give 2 full pages plus 1 partial, so 3 dots.
        var pagers = list.size / pageSize
        if (list.size % pageSize != 0) {
            pagers++
        }
        val radioButtonCount = group.childCount
        if (radioButtonCount > pagers) {
            if (pagers < radioButtonCount) {
                // Removing at index pagers again and again trims surplus buttons from the end,
                // e.g. 5 buttons and 3 pages removes index 3 twice.
                for (j in pagers until radioButtonCount) {
                    group.removeViewAt(pagers)
                }
            }
        } else if (radioButtonCount < pagers) {
            if (radioButtonCount < pagers) {
                for (j in radioButtonCount until pagers) {
                    val radioButton = AppCompatRadioButton(context)
                    val params = LinearLayout.LayoutParams(DeviceUtil2.dpToPx(10f), LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = 10
                    radioButton.layoutParams = params
                    radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton)
                    // New buttons are added at index j, after the existing ones, since j starts at
                    // the old child count.
                    group.addView(radioButton, j)
                }
            }
        }
        // The current dot is 10dp wide and the others 5dp; this width is the only visual marker
        // besides the checked state.
        for (j in 0 until group.childCount) {
            val radioButton = group.getChildAt(j) as AppCompatRadioButton
            val params = radioButton.layoutParams as LinearLayout.LayoutParams
            if (i == j) {
                params.width = DeviceUtil2.dpToPx(10f);
            } else {
                params.width = DeviceUtil2.dpToPx(5f);
            }
            params.leftMargin = 10
            radioButton.layoutParams = params
        }

        (group.getChildAt(i) as AppCompatRadioButton).isChecked = true
    }

    /**
     * Builds one tab's inner ViewPager with one grid page per pageSize gifts and adds it to the
     * end of pagers, or at index 0 when atFront is true.
     */
    private fun addGiftPages(list: List<Gift>?, atFront: Boolean) {
        if (list == null) {
            return
        }
        val pager = ViewPager(context)

        val pages = ArrayList<View>()
        var pagerSize = list.size / pageSize
        if (list.size % pageSize != 0) {
            pagerSize++
        }
        for (i in 0 until pagerSize) {
            val gridPage = createGridPage(i, list)
            pages.add(gridPage)
        }

        // Passes null where setupTabs passes tabList to the same adapter type.
        pager.adapter = GiftViewPagerAdapter(pages, null)

        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the dots and currentPage in step when the user swipes inside a tab.
                selectRadioButton(position)
            }
        })

        if (atFront) {
            pagers.add(0, pager)
        } else {
            pagers.add(pager)
        }
    }

    /**
     * Links the TabLayout to the outer pager, installs the tab and page listeners, gives each tab
     * a custom view, and selects the starting tab.
     */
    private fun setupTabs() {
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Choosing any tab leaves the package view: the label turns grey and becomes
                // tappable again, and the gift grid and dots return.
                resetDrawableColor(mBinding.tvPackage, R.color.color_808080)
                mBinding.tvPackage.isEnabled = true
                mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#efa109"))
                mBinding.rootViewPager2.visibility = GONE
                mBinding.viewPager.visibility = VISIBLE
                mBinding.radioGroupMain.visibility = VISIBLE
                mBinding.tvGiftContent.visibility = VISIBLE
                tab?.customView?.let {
                    // Child 1 of the view_tab2 layout is its label TextView; all tab colour
                    // changes here rely on that child order.
                    val tv = (it as ViewGroup).getChildAt(1) as TextView
                    tv.setTextColor(Color.parseColor("#efa109"))
                }
                RoomUserListManager.getInstance().changeType(0)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // When the package view was opened from the tab that is still selected, TabLayout
                // reports a reselect rather than a select, so this branch restores the gift grid
                // instead of onTabSelected.
                if (packageSelected) {
                    packageSelected = false
                    resetDrawableColor(mBinding.tvPackage, R.color.color_808080)
                    mBinding.tvPackage.isEnabled = true
                    tab?.select()
                    mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#efa109"))
                    mBinding.rootViewPager2.visibility = GONE
                    mBinding.viewPager.visibility = VISIBLE
                    mBinding.radioGroupMain.visibility = VISIBLE
                    mBinding.tvGiftContent.visibility = VISIBLE
                }
                tab?.customView?.let {
                    val tv = (it as ViewGroup).getChildAt(1) as TextView
                    tv.setTextColor(Color.parseColor("#efa109"))
                }
                RoomUserListManager.getInstance().changeType(0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tv = (it as ViewGroup).getChildAt(1) as TextView
                    tv.setTextColor(Color.parseColor("#808080"))
                }
            }
        })
        // Every inner pager becomes a page of the outer viewPager, with tabList given to the
        // adapter.
        val adapter = GiftViewPagerAdapter(pagers, tabList)

        // Keeps up to five tab pages on each side of the current one built rather than destroyed.
        mBinding.viewPager.offscreenPageLimit = 5
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reads which grid page the newly shown tab was left on, so the dots and the
                // onClick index math match it.
                val pager = pagers[position] as ViewPager
                currentPage = pager.currentItem

                updateRadioGroup(mBinding.radioGroupMain, giftMap!![tabList!![position]], currentPage)
                tabIndex = position
            }
        })

        // Tabs are given custom views only after the adapter is set; a position with no
        // TabLayout.Tab is skipped.
        for (i in tabList!!.indices) {
            val tab = mBinding.tabLayout.getTabAt(i)
            if (tab != null) {
                val tabView = LayoutInflater.from(context).inflate(R.layout.view_tab2, null)
                val tabRes = tabList?.get(i)?.tabIcon
                // The icon is hidden when the tab has no icon string, and loaded when it has one.
                if (TextUtils.isEmpty(tabRes)) {
                    tabView.findViewById<PhotoView>(R.id.iv_gift_icon).visibility = GONE
                } else {
                    tabView.findViewById<PhotoView>(R.id.iv_gift_icon).visibility = VISIBLE
                    tabView.findViewById<PhotoView>(R.id.iv_gift_icon).setImage(tabRes)
                }
                //直播间显示礼物指定初始化
                if (RoomUserListManager.getInstance().getMode() == 0) {
                    // Mode 0 gives the tab view's inner view a width of 50dp; other modes give it
                    // 80dp.
                    tabView.findViewById<View>(R.id.view).layoutParams.width = DeviceUtil2.dpToPx(50f)
                } else {
                    tabView.findViewById<View>(R.id.view).layoutParams.width = DeviceUtil2.dpToPx(80f)
                }
                tab.customView = tabView
            }
        }


        // The starting tab follows the same mode rule as the auto-select flag in init: tab 1 in
        // mode 0, otherwise tab 0.
        if (RoomUserListManager.getInstance().getMode() == 0) {
            val tabTv = mBinding.tabLayout.getTabAt(1)
            tabTv?.let {
                val tabView = it.customView
                val tv = (tabView as ViewGroup).getChildAt(1) as TextView
                tv.setTextColor(Color.parseColor("#efa109"))
                it.select()
            }
            mBinding.viewPager.currentItem = 1;
        } else {
            val tabTv = mBinding.tabLayout.getTabAt(0)
            tabTv?.let {
                val tabView = it.customView
                val tv = (tabView as ViewGroup).getChildAt(1) as TextView
                tv.setTextColor(Color.parseColor("#efa109"))
                it.select()
            }
            mBinding.viewPager.currentItem = 0;
        }
    }

    /**
     * Builds grid page i as a four-column RecyclerView; the adapter gets the whole list along with
     * the page index, and every cell tap is sent to this view's onClick.
     */
    private fun createGridPage(i: Int, list: List<Gift>): RecyclerView {
        val grid = RecyclerView(context)
        grid.layoutManager = GridLayoutManager(context, 4)
        grid.isVerticalScrollBarEnabled = false
        val adapter = GiftGridViewAdapter(context, list, i)

        // Stable ids are set before the adapter is attached, because RecyclerView refuses that
        // change once the adapter has observers.
        adapter.setHasStableIds(false)
        grid.adapter = adapter
        adapter.setItemClickListener(this)

        return grid
    }

    /**
     * Widens and checks the dot at position and narrows the rest, then records position as
     * currentPage; if position has no button, none is checked, but currentPage is still updated.
     */
    private fun selectRadioButton(position: Int) {
        var radioButton: AppCompatRadioButton? = null
        val radioGroup = mBinding.radioGroupMain
        for (j in 0 until radioGroup.childCount) {
            val view = radioGroup.getChildAt(j) as AppCompatRadioButton
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (position == j) {
                params.width = DeviceUtil2.dpToPx(10f);
                radioButton = view
            } else {
                params.width = DeviceUtil2.dpToPx(5f);
            }
            params.leftMargin = 10
            view.layoutParams = params
        }

        if (radioButton != null) {
            radioButton.isChecked = true
        }

        currentPage = position
    }



    /**
     * Grid callback entry point; a tap from the user never uses the one-shot count.
     */
    override fun onClick(newItemView: View, position: Int) {
        onClick(newItemView, position, false)
    }

    /**
     * Turns a grid position into a gift of the current tab and routes it to single or multi
     * selection.
     */
    fun onClick(newItemView: View, position: Int, isOnlyOnce: Boolean) {
        val list = giftMap!![tabList!![tabIndex]]!!

        // Cell 3 on page index 1 gives 3 + 1 * 8 = 11.
        val i = position + currentPage * pageSize
        // A position past the end of the list, as on a partly filled last page, is ignored.
        if (i >= list.size) {
            return
        }
        val selectGift = list[i]
        if (!isMultiSelectGift) {
            selectGiftView(newItemView, selectGift, isOnlyOnce)
        } else {
            //多选
            if (selectedGifts.size == 5 && selectedGifts[selectGift.giftId] == null) {
                ToastUtils.showToast("最多选择5个礼物")
            } else if (selectGift.giftId == 1500 || selectGift.giftId == 30 || GiftManager.getInstance().isMultiSelectBlocked(selectGift.giftId)) {
                ToastUtils.showToast("该礼物不支持多选")
            } else {
                // The tapped cell is handled first with isAdd true, so selectedGifts holds the new
                // count before the mirrored cell reads it.
                handleMultiGift(newItemView, selectGift, isOnlyOnce, true)

                // If the same giftId also appears under a tab with a different tabid, that cell
                // gets the same count without adding a second click.
                findGiftView(selectGift, false)?.let {
                    handleMultiGift(it, selectGift, isOnlyOnce, false)
                }
            }
        }
    }


    /**
     * Drops the gift from both selection maps without touching its cells.
     */
    fun clearSelectGiftMap(giftId: Int) {
        selectedGifts.remove(giftId)
        otherSelectedGifts.remove(giftId)
    }

    /**
     * Each cell is reset before its map is cleared, because the reset functions look up the cell
     * through the map.
     */
    fun cleaAllSelectedGiftView() {
        selectedGifts.forEach {
            clearSelectedGiftView(it.key)
        }
        selectedGifts.clear()
        otherSelectedGifts.forEach {
            clearOtherSelectedGiftView(it.key)
        }
        otherSelectedGifts.clear()
    }

    /**
     * Puts the directly tapped cell back to its unselected look: count and check hidden, icon back
     * to 55dp with the hot icon, name hidden.
     */
    fun clearSelectedGiftView(giftId: Int?) {
        val giftVidew = selectedGifts[giftId]?.selectGiftView
        giftVidew?.findViewById<View>(R.id.tv_giftNum)!!.visibility = View.INVISIBLE
        giftVidew?.findViewById<View>(R.id.iv_select)!!.visibility = View.INVISIBLE

        val ivIcon = giftVidew?.findViewById<PhotoView?>(R.id.grid_item_img)
        val layoutParams: ViewGroup.LayoutParams? = ivIcon?.layoutParams
        layoutParams?.width = DeviceUtil2.dpToPx(55f)
        layoutParams?.height = DeviceUtil2.dpToPx(55f)
        ivIcon?.layoutParams = layoutParams
        ivIcon?.setImage(selectedGifts[giftId]?.selectGift?.hotIcon)
        giftVidew?.findViewById<View>(R.id.tv_gift_name)!!.visibility = View.GONE
    }

    /**
     * Same reset as clearSelectedGiftView for the mirrored cell, run only when this gift has a
     * mirrored entry.
     */
    fun clearOtherSelectedGiftView(giftId: Int?) {
        if (otherSelectedGifts[giftId] != null) {
            val giftVidew = otherSelectedGifts[giftId]?.selectGiftView
            giftVidew?.findViewById<View>(R.id.tv_giftNum)!!.visibility = View.INVISIBLE
            giftVidew?.findViewById<View>(R.id.iv_select)!!.visibility = View.INVISIBLE

            val ivIcon = giftVidew?.findViewById<PhotoView?>(R.id.grid_item_img)
            val layoutParams: ViewGroup.LayoutParams? = ivIcon?.layoutParams
            layoutParams?.width = DeviceUtil2.dpToPx(55f)
            layoutParams?.height = DeviceUtil2.dpToPx(55f)
            ivIcon?.layoutParams = layoutParams
            ivIcon?.setImage(otherSelectedGifts[giftId]?.selectGift?.hotIcon)
            giftVidew?.findViewById<View>(R.id.tv_gift_name)!!.visibility = View.GONE
        }
    }

    //多选礼物
    fun handleMultiGift(newItemView: View, selectGift: Gift, isOnlyOnce: Boolean, isAdd: Boolean) {

        // Both the tapped and the mirrored call read the count from selectedGifts, so the mirror,
        // which onClick calls after the add, shows the count just stored rather than 0.
        var clickTemp = selectedGifts[selectGift.giftId]?.clickCount ?: 0

        val tvGiftnum = newItemView.findViewById<TextView>(R.id.tv_giftNum)
        val ivSelect = newItemView.findViewById<ImageView>(R.id.iv_select)
        ivSelect.visibility = View.VISIBLE
        val animationScale = AnimationUtils.loadAnimation(context, R.anim.scale_big)
        // The check mark grows in with the scale_big animation, as in single-select.
        ivSelect.startAnimation(animationScale)
        val ivIcon = newItemView.findViewById<PhotoView>(R.id.grid_item_img)
        // The selected cell swaps to the webp icon when there is one and grows from 55dp to 70dp;
        // the clear functions undo both changes.
        if (CommonUtils.isNotEmpty(selectGift.webpIcon)) {
            ivIcon.setImage(selectGift.webpIcon)
        }
        val layoutParams = ivIcon.layoutParams
        layoutParams.width = DeviceUtil2.dpToPx(70f);
        layoutParams.height = DeviceUtil2.dpToPx(70f);
        ivIcon.layoutParams = layoutParams

        if (isAdd) {
            clickTemp++
        }

        // The name is hidden when the single-select currentGift has giftType 5, not this gift.
        newItemView.findViewById<View>(R.id.tv_gift_name).visibility = if (currentGift != null && currentGift!!.giftType == 5) View.INVISIBLE else View.VISIBLE

        val switchValue = AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM)
        // The GIFT_NUM switch is a comma-separated list of counts; if it were "1,10,66", taps
        // would give X1, X10, X66, then wrap to X1 when clickTemp reaches 4.
        val giftNum = switchValue.split(",")
        if (clickTemp > giftNum.size) {
            clickTemp = 1
        }
        if (isOnlyOnce) {
            clickTemp = 1
        }
        // Only gifts with giftType below 2 use the list; any other type is always sent as a count
        // of 1.
        val num = if (selectGift.giftType < 2) giftNum[clickTemp - 1].toInt() else 1
        tvGiftnum.visibility = View.VISIBLE
        tvGiftnum.text = "X${num}"
        // Writes the count onto the Gift object itself, so later readers of this gift see it.
        selectGift.count = num

        mBinding.tvGiftContent.visibility = View.VISIBLE
        mBinding.tvGiftContent.text = selectGift.content

        if (isAdd) {
            // Only the first tap on a gift adds an entry and notifies the listener; later taps
            // just store the new count.
            if (selectedGifts[selectGift.giftId] == null) {
                val giftData = GiftMultiSelectData(newItemView, clickTemp, selectGift)
                selectedGifts[selectGift.giftId] = giftData
                giftMultiSelectGiftListener?.selectGift(selectGift)
            } else {
                selectedGifts[selectGift.giftId]?.clickCount = clickTemp
            }
        } else {
            if (otherSelectedGifts[selectGift.giftId] == null) {
                val giftData = GiftMultiSelectData(newItemView, clickTemp, selectGift)
                otherSelectedGifts[selectGift.giftId] = giftData
            } else {
                otherSelectedGifts[selectGift.giftId]?.clickCount = clickTemp
            }
            // Mirrored cells notify the listener on every call, not only the first.
            giftMultiSelectGiftListener?.selectGift(selectGift)
        }
    }

    /**
     * Restores the single-select cell to its plain look and sets clickCount to 0, so the next
     * selection starts at the first quantity.
     */
    private fun resetSelectedView() {
        selectedItemView?.findViewById<View>(R.id.tv_giftNum)?.visibility = View.INVISIBLE
        selectedItemView?.findViewById<View>(R.id.iv_select)?.visibility = View.INVISIBLE
        clickCount = 0

        val ivIcon = selectedItemView?.findViewById<PhotoView?>(R.id.grid_item_img)
        val layoutParams: ViewGroup.LayoutParams? = ivIcon?.layoutParams
        layoutParams?.width = DeviceUtil2.dpToPx(55f)
        layoutParams?.height = DeviceUtil2.dpToPx(55f)
        ivIcon?.layoutParams = layoutParams
        // Uses currentGift's hot icon, so it must run before currentGift is replaced.
        ivIcon?.setImage(currentGift?.hotIcon)
        selectedItemView?.findViewById<View>(R.id.tv_gift_name)?.visibility = View.GONE
    }

    private fun selectGiftView(itemView: View?, gift: Gift?, isOnlyOnce: Boolean) {
        // Tapping a new cell clears the old one first; tapping the same cell keeps it and moves on
        // to the next count.
        if (selectedItemView != null && selectedItemView != itemView) {
            resetSelectedView()
        }
        val tvGiftnum = itemView?.findViewById<TextView>(R.id.tv_giftNum)
        val ivSelect = itemView?.findViewById<ImageView>(R.id.iv_select)
        ivSelect?.visibility = View.VISIBLE
        val animationScale = AnimationUtils.loadAnimation(context, R.anim.scale_big)
        ivSelect?.startAnimation(animationScale)
        // The icon is swapped and enlarged only when the gift changes; repeat taps on the same
        // gift only move the count.
        if (currentGift != gift) {
            currentGift = gift
            val ivIcon = itemView?.findViewById<PhotoView?>(R.id.grid_item_img)
            if (CommonUtils.isNotEmpty(currentGift?.webpIcon)) {
                ivIcon?.setImage(currentGift?.webpIcon)
            }

            val layoutParams: ViewGroup.LayoutParams? = ivIcon?.layoutParams
            layoutParams?.width = DeviceUtil2.dpToPx(70f);
            layoutParams?.height = DeviceUtil2.dpToPx(70f);
            ivIcon?.layoutParams = layoutParams
        }
        // Saved before the increment so that cancelling multi-select can step back one tap.
        lastClickCount = clickCount
        clickCount++
        itemView?.findViewById<View>(R.id.tv_gift_name)?.visibility = if (currentGift != null && currentGift!!.giftType == 5) View.INVISIBLE else View.VISIBLE
        val switchValue = AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM)
        val giftNum = switchValue.split(",")
        // Wraps past the end of the GIFT_NUM list back to 1; a one-shot call, as from updateGift,
        // always uses the first entry.
        if (clickCount > giftNum.size) {
            clickCount = 1
        }
        if (isOnlyOnce) {
            clickCount = 1
        }
        // gift must be non-null here; only giftType below 2 takes the count from the list, and
        // every other type uses 1.
        val num = if (gift!!.giftType < 2) giftNum[clickCount - 1].toInt() else 1
        tvGiftnum?.visibility = View.VISIBLE
        tvGiftnum?.text = "X${num}"
        gift?.count = num

        mBinding.tvGiftContent.visibility = View.VISIBLE
        mBinding.tvGiftContent.text = gift?.content

        // Remembered so the next selection or multi-select toggle can reset or replay this cell.
        selectedItemView = itemView
        onlyOnce = isOnlyOnce

        giftPanelClickListener?.onGiftRemoved(currentGift)
    }

    /**
     * Sets the label colour from a colour resource id; it is open, so subclasses can replace it.
     */
    open fun resetDrawableColor(textView: TextView, id: Int) {
        textView.setTextColor(ContextCompat.getColor(context, id))
    }

    /**
     * Turns every tab label grey and clears its selected state while the package view is shown.
     */
    private fun resetTabColors() {
        val tabCount = mBinding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            mBinding.tabLayout.getTabAt(i)?.customView?.let {
                val group = it as ViewGroup
                val tv = group.getChildAt(1) as TextView
                tv.setTextColor(Color.parseColor("#808080"))
                group.isSelected = false
                group.isEnabled = true
            }
        }
    }



    /**
     * The package view counts as open when rootViewPager2 is visible; tvPackage's click listener
     * makes it visible and the tab listeners hide it.
     */
    fun getPackageIsVisible(): Boolean {
        return mBinding.rootViewPager2.visibility == VISIBLE
    }


    /**
     * Returns the package view's gift while it is shown, and otherwise the single-select gift.
     */
    fun getGift(): Gift? {
        return if (mBinding.rootViewPager2.visibility == VISIBLE) {
            mBinding.rootViewPager2.packageGift
        } else currentGift
    }

    fun getCurrentGift(): Gift? {
        return currentGift
    }

    fun updatePropNum(task: UpdateProp) {
        mBinding.rootViewPager2.updatePropNum(task)
    }

    fun notifyPackage() {
        mBinding.rootViewPager2.notifyPackage()
    }

    fun getPackViewPager(): PackageViewpager {
        return mBinding.rootViewPager2
    }

    /**
     * Opens the first tab whose id appears in gift.tabIds and also lists this giftId, and selects
     * that gift as a one-shot tap; nothing happens if no tab has it.
     */
    fun updateGift(gift: Gift) {

        for (i in tabList!!.indices) {
            val tabId = tabList!![i]
            if (gift.tabIds.contains(tabId.tabid)) {
                tabIndex = i
                val typeGiftList = giftMap!![tabId]
                if (typeGiftList != null) {
                    for (j in typeGiftList.indices) {
                        if (gift.giftId == typeGiftList[j].giftId) {
                            try {
                                // The selection runs 100ms later on the view's message queue, and
                                // the method returns right after posting it.
                                postDelayed({
                                    // The outer page is set first because its listener overwrites
                                    // currentPage; the lines after it then put the gift's page
                                    // back, e.g. index 13 gives page 1, cell 5.
                                    mBinding.viewPager.setCurrentItem(tabIndex)
                                    currentPage = j / pageSize
                                    val giftIndex = j % pageSize
                                    val pager: ViewPager = pagers[i] as ViewPager
                                    pager.currentItem = currentPage
                                    val pagerAdapter: GiftViewPagerAdapter = pager.adapter as GiftViewPagerAdapter
                                    val group = pagerAdapter.pages[currentPage] as ViewGroup
                                    val childAt = group.getChildAt(giftIndex)
                                    // isOnlyOnce is true, so the count resets to the first
                                    // GIFT_NUM entry.
                                    onClick(childAt, giftIndex, true)
                                }, 100)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    // Looks up the grid item view of this gift: with next set it must carry the same tab id, otherwise a different one
    private fun findGiftView(selectGift: Gift, next: Boolean): View? {
        for (i in tabList!!.indices) {
            val tabId = tabList!![i]
            val typeGiftList = giftMap!![tabId]
            typeGiftList?.let {
                for (j in typeGiftList.indices) {
                    // Returns the first cell found, and its index within the page is j % pageSize,
                    // the same layout onClick assumes.
                    if ((if (next) selectGift.tabid == typeGiftList[j].tabid else selectGift.tabid != typeGiftList[j].tabid) && selectGift.giftId == typeGiftList[j].giftId) {
                        val currentPage = j / pageSize
                        val index = j % pageSize
                        val pager: ViewPager = pagers[i] as ViewPager
                        val pagerAdapter: GiftViewPagerAdapter = pager.adapter as GiftViewPagerAdapter
                        val view = pagerAdapter.pages[currentPage] as ViewGroup
                        val childAt = view.getChildAt(index)
                        return childAt
                    }
                }
            }
        }
        return null
    }

    /**
     * Only colours the second tab's label; the tab is not selected.
     */
    fun selectTvGift() {
        mBinding.tabLayout.getTabAt(1)?.let {
            val tv = (it.customView as ViewGroup).getChildAt(1) as TextView
            tv.setTextColor(Color.parseColor("#efa109"))
        }
    }

    /**
     * Swaps the first tab's gift list in giftMap and rebuilds its inner pager's grid pages; pagers
     * must already hold a pager at index 0.
     */
    fun setCommonGiftAdapter(giftList: List<Gift>) {
        val pager = pagers[0] as ViewPager
        tabList?.get(0)?.let { giftMap?.put(it, giftList) }
        val pages = ArrayList<View>()
        var pagerSize = giftList.size / pageSize
        if (giftList.size % pageSize != 0) {
            pagerSize++
        }
        for (i in 0 until pagerSize) {
            val gridPage = createGridPage(i, giftList)
            pages.add(gridPage)
        }
        pager.adapter = GiftViewPagerAdapter(pages, null)
        // Dots are rebuilt only when the first tab is on screen, because the new adapter starts on
        // page 0.
        if (tabIndex == 0) {
            currentPage = 0
            updateRadioGroup(mBinding.radioGroupMain, giftList, 0)
        }

        // Removes the listener added in addGiftPages so this pager has only the listener below.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Narrows only the dot at currentPage instead of looping over every dot, so
            // currentPage must still hold the page shown before the swipe.
            override fun onPageSelected(index: Int) {
                val selectBtn: AppCompatRadioButton = mBinding.radioGroupMain.getChildAt(index) as AppCompatRadioButton
                val params: LinearLayout.LayoutParams = selectBtn.layoutParams as LinearLayout.LayoutParams
                params.width = DeviceUtil2.dpToPx(10f);
                params.leftMargin = 10;
                selectBtn.layoutParams = params
                val lastBtn: AppCompatRadioButton = mBinding.radioGroupMain.getChildAt(currentPage) as AppCompatRadioButton
                val lastBtnParams: LinearLayout.LayoutParams = lastBtn.layoutParams as LinearLayout.LayoutParams
                lastBtnParams.width = DeviceUtil2.dpToPx(5f);
                lastBtnParams.leftMargin = 10;
                lastBtn.layoutParams = lastBtnParams

                selectBtn.isChecked = true
                currentPage = index
            }
        })
    }

    /**
     * Hides the prop reminder and clears PropGiftManager.updating 800ms after the call.
     */
    fun showPropRemind() {
        mBinding.propRemind.postDelayed({
            PropGiftManager.updating = false
            propVisibility(false)
        }, 800)
    }

    fun propVisibility(visibility: Boolean) {
        mBinding.propRemind.visibility = if (visibility) VISIBLE else GONE
        // Each hide, including those from the package tap and showPropRemind, notifies the
        // listener with onGiftCleared.
        if (!visibility) giftPanelClickListener?.onGiftCleared()
    }

    /**
     * Sets the flag only; the button's state and giftMultiSelectGiftListener are left unchanged.
     */
    fun openMultiSelect() {
        isMultiSelectGift = true
    }

    /**
     * Clears only the flag; the selection maps and cell views keep their state.
     */
    fun cancelMultiSelect() {
        isMultiSelectGift = false

    }
}
