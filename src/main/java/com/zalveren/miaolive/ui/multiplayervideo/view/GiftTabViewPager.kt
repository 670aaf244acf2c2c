/*
 * A gift-picking panel with a row of tabs. Each tab owns a horizontal pager of grid pages, each
 * page showing at most eight gifts, with a radio-button strip as the page indicator and a separate
 * package pager that the package label swaps in. init() stores the tab-to-gifts map and the tab
 * list, builds one child pager per tab, then setupTabLayout() links the tab strip to the root
 * pager and picks the default tab by panel mode. Grid taps come back through onClick(), which
 * turns the tab, page and cell into an index in the gift list. It then restyles the chosen cell
 * and cycles the send count through the configured GIFT_NUM list. updateGift() finds a gift by tab
 * id and gift id and replays a tap on its cell, so init() must run before any click or update.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalveren.miaolive.databinding.GiftTabViewpagerBinding
import com.zalveren.miaolive.base.OnItemClickListener
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.SendGiftByUserManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.HomeTab
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.prop.PropManager
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.ui.adapter.GiftGridAdapter
import com.zalveren.miaolive.ui.adapter.GiftPagerAdapter
import com.zalveren.miaolive.ui.multiplayervideo.listener.GiftPanelClickListener
import com.zalveren.miaolive.ui.view.PhotoView
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.StringUtils
import com.zalveren.multiwater.R

/**
 * Root of the panel. It receives grid-cell clicks as their OnItemClickListener and keeps the
 * selected tab, page, cell and count index between taps.
 */
open class GiftTabViewPager @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr), OnItemClickListener {

    /**
     * Binding for gift_tab_viewpager, attached to this layout in init. It gives access to the tab
     * strip, the root pager, the package pager, the indicator and the text line.
     */
    var mBinding: GiftTabViewpagerBinding
    /**
     * Last gift chosen through onClick, compared by identity. It is still the previous gift while
     * the old cell is being restored.
     */
    private var currentGift: Gift? = null
    /**
     * Gifts per tab, looked up with the entries of tabList. Its size sets how many child pagers
     * init builds.
     */
    private var giftMap: LinkedHashMap<HomeTab, List<Gift>>? = null
    private var tabList: List<HomeTab>? = null
    /**
     * Cell that currently shows the selection marker and count. It is reset to the small plain
     * look when a different cell is tapped.
     */
    private var lastSelectedView: View? = null
    /**
     * Index of the tab whose gift list onClick reads. It is set by root pager page changes and by
     * updateGift.
     */
    private var selectedTabIndex: Int = 0
    /**
     * Page of the current tab's pager, used as the page offset in onClick's index math.
     */
    private var currentGiftPage: Int = 0
    /**
     * One-based position in the GIFT_NUM list for the selected cell; zero means the next tap
     * starts again at the first entry.
     */
    private var giftNumIndex: Int = 0
    /**
     * Gifts per grid page, two rows of the four-column grid. Every page count and index split in
     * this class uses it.
     */
    val ONE_PAGER_MAX_COUNT = 8
    /**
     * Child pagers in tab order, so index N is the root pager's page N and tabList[N].
     */
    private val childViewPagers: ArrayList<ViewGroup> =
        ArrayList()//存放所有礼物标签对应页面的横向ViewPager

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.gift_tab_viewpager,
            this,
            true
        )

        initPackageTextColor()
        // Tapping the package label hides the gift pages and shows the package pager; a tab tap
        // undoes this.
        mBinding.tvPackage.setOnClickListener {
            // Disabled so a second tap does nothing until a tab re-enables it.
            mBinding.tvPackage.isEnabled = false
            resetDrawableColor(mBinding.tvPackage, R.color.color_efa109)
            // Fully transparent indicator, so no tab looks selected while the package view is up.
            mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00000000"))

            resetTabTextColors()
            propVisibility(false)
            PropManager.update = false

            // Lets onTabReselected know the package view is showing. Tapping the tab that is still
            // selected only fires a reselect, not a select.
            packageSelected = true
            // getGift and getPackageIsVisible decide by this visibility, so it must match the
            // panel on screen.
            mBinding.rootViewPager2.visibility = View.VISIBLE
            mBinding.rootViewPager.visibility = View.INVISIBLE
            mBinding.radioGroupMain.visibility = View.INVISIBLE
            mBinding.tvText.visibility = View.INVISIBLE
            // Panel 1 marks the package side; the tab listeners set panel 0.
            SendGiftByUserManager.getInstance().setSelectedPanel(1)
        }
    }

    private fun initPackageTextColor() {
        resetDrawableColor(mBinding.tvPackage, R.color.color_808080)
    }

    /**
     * True while the package view replaced the gift pages through the label tap.
     */
    private var packageSelected: Boolean = false

    /**
     * tabList must be non-empty and hold at least giftMap.size entries, and giftMap must be
     * non-null. The indicator is first built for tab 0, page 0.
     */
    fun init(
        giftMap: LinkedHashMap<HomeTab, List<Gift>>?,
        tabList: List<HomeTab>
    ) {
        this.giftMap = giftMap
        this.tabList = tabList
        updateRadioGroup(mBinding.radioGroupMain, giftMap?.get(tabList[0]), 0)

        // One child pager per map entry, read through tabList[tabIndex], so tab order comes from
        // tabList.
        val tabCount: Int = giftMap!!.size
        for (tabIndex in 0 until tabCount) {
            val gifts = giftMap[tabList[tabIndex]]
            // The auto-selected gift must sit on the tab that setupTabLayout selects by default
            // for the same mode.
            if (SendGiftByUserManager.getInstance().getGiftPanelMode() == 0) {
                //默认选中第二个标签的第一个礼物
                if (tabIndex == 1 && gifts != null) {
                    gifts[0]?.isAutoSelect = true
                }

            } else { //默认选中第一个标签的第一个礼物
                if (tabIndex == 0 && gifts != null) {
                    gifts[0]?.isAutoSelect = true
                }
            }
            // A null list adds no pager; false appends in tab order.
            addGiftPager(gifts, false)
        }
        setupTabLayout()
    }

    /**
     * Resizes the indicator to one button per page, widens the button at currentIndex and checks
     * it. currentIndex must be below the page count.
     */
    private fun updateRadioGroup(
        radioGroup: RadioGroup,
        gifts: List<Gift>?,
        currentIndex: Int
    ) {
        // Empty or null list leaves the indicator as it is.
        if (gifts.isNullOrEmpty()) return
        // Ceiling division: 19 gifts gives 19 / 8 = 2 with remainder 3, so 3 pages.
        var pageCount: Int = gifts.size / ONE_PAGER_MAX_COUNT
        if (gifts.size % ONE_PAGER_MAX_COUNT != 0) {
            pageCount++
        }
        var radioCount = radioGroup.childCount
        if (radioCount > pageCount) {
            // Each removal shifts the later buttons left, so index pageCount is removed over and
            // over. Example: 5 buttons and 3 pages removes index 3 twice.
            for (index in pageCount until radioCount) {
                radioGroup.removeViewAt(pageCount)
            }
        } else if (radioCount < pageCount) {
            while (radioCount < pageCount) {
                var radioButton = AppCompatRadioButton(context)
                val layoutParams = LinearLayout.LayoutParams(
                    DensityUtil.dp2px(10f),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Raw pixels, unlike the widths, which go through dp2px.
                layoutParams.leftMargin = 10
                radioButton.layoutParams = layoutParams
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton)
                // New buttons are appended after the existing ones.
                radioGroup.addView(radioButton, radioCount)
                radioCount++
            }
        }

        var childCount: Int = radioGroup.childCount
        // The current page's button is 10dp wide and the rest 5dp; the width is the page
        // highlight.
        for (x in 0 until childCount) {
            val button = (radioGroup.getChildAt(x) as AppCompatRadioButton)
            val params = button.layoutParams as LinearLayout.LayoutParams
            if (currentIndex == x) {
                params.width = DensityUtil.dp2px(10f)
            } else {
                params.width = DensityUtil.dp2px(5f)
            }
            params.leftMargin = 10
            button.layoutParams = params
        }
        var currentButton = radioGroup.getChildAt(currentIndex) as AppCompatRadioButton
        currentButton.isChecked = true
    }

    /**
     * 加入礼物tab对应页面横向的viewpager
     */
    private fun addGiftPager(gifts: List<Gift>?, firstPage: Boolean) {
        // Without a list no pager is created, so childViewPagers gets no entry for it.
        if (gifts == null) {
            return
        }

        val childViewPager = ViewPager(context)
        val viewList = ArrayList<RecyclerView>()//该标签下的每一页礼物

        // Same ceiling division as updateRadioGroup, so page and button counts agree.
        var pageCount: Int = gifts.size / ONE_PAGER_MAX_COUNT

        if (gifts.size % ONE_PAGER_MAX_COUNT != 0) {
            pageCount++
        }

        for (schemeIndex in 0 until pageCount) {
            // Each page grid gets the full list and its own page index.
            val recyclerView: RecyclerView = createGiftGridView(schemeIndex, gifts)
            viewList.add(recyclerView)
        }
        val navigatorAdapter = GiftPagerAdapter(viewList, null)
        childViewPager.adapter = navigatorAdapter
        // Swiping inside a tab moves the indicator and updates currentGiftPage for onClick.
        childViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                setCurrentPage(i)
            }
        })

        // true puts the pager at index 0; init always appends.
        if (firstPage) {
            childViewPagers.add(0, childViewPager)
        } else {
            childViewPagers.add(childViewPager)
        }
    }

    private fun setupTabLayout() {
        // The tabs are filled from the root pager's adapter, which is attached below, so getTabAt
        // finds them in the loop that follows.
        mBinding.tabLayout.setupWithViewPager(mBinding.rootViewPager)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.e("GiftTab", "onTabReselected")
                // Reselecting the current tab while the package view is up brings back the gift
                // pages with the same settings as onTabSelected.
                if (packageSelected) {
                    packageSelected = false
                    resetDrawableColor(mBinding.tvPackage, R.color.color_808080)
                    mBinding.tvPackage.isEnabled = true
                    tab?.select()
                    mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#efa109"))
                    mBinding.rootViewPager2.visibility = View.GONE
                    mBinding.rootViewPager.visibility = View.VISIBLE
                    mBinding.radioGroupMain.visibility = View.VISIBLE
                    mBinding.tvText.visibility = View.VISIBLE
                }

                // Child 1 of a view_tab2 custom view is the title text, highlighted here.
                val customView = tab?.customView
                if (customView != null) {
                    val childAt =
                        (customView as ViewGroup).getChildAt(1) as TextView
                    childAt.setTextColor(Color.parseColor("#efa109"))
                }

                SendGiftByUserManager.getInstance().setSelectedPanel(0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                if (customView != null) {
                    val childAt =
                        (customView as ViewGroup).getChildAt(1) as TextView
                    childAt.setTextColor(Color.parseColor("#808080"))
                }
                Log.e("GiftTab", "onTabUnselected")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any tab selection closes the package view and re-enables the package label.
                resetDrawableColor(mBinding.tvPackage, R.color.color_808080)
                mBinding.tvPackage.isEnabled = true
                mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#efa109"))
                mBinding.rootViewPager2.visibility = View.GONE
                mBinding.rootViewPager.visibility = View.VISIBLE
                mBinding.radioGroupMain.visibility = View.VISIBLE
                mBinding.tvText.visibility = View.VISIBLE
                tab?.let {
                    val customView = it.customView

                    if (customView != null) {
                        val childAt =
                            (customView as ViewGroup).getChildAt(1) as TextView
                        childAt.setTextColor(Color.parseColor("#efa109"))
                    }
                }

                SendGiftByUserManager.getInstance().setSelectedPanel(0)
            }
        })

        // Root pages are the child pagers, with tabList passed along.
        var navigatorAdapter = GiftPagerAdapter(childViewPagers, tabList)
        // Keeps up to five pages on each side alive, so the child pagers keep their current page
        // between tab switches.
        mBinding.rootViewPager.offscreenPageLimit = 5
        mBinding.rootViewPager.adapter = navigatorAdapter

        //标签页切换监听，记录切换后该标签当前的礼物页并刷新指示器
        mBinding.rootViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {

                // The indicator is rebuilt from the child pager's own current page. Without this
                // onClick would use the page of the tab left behind.
                var viewPager: ViewPager = childViewPagers[position] as ViewPager
                currentGiftPage = viewPager.currentItem  //切换TAB后，记录下当前页面的礼物页
                updateRadioGroup(mBinding.radioGroupMain, giftMap!![tabList!![position]], currentGiftPage)
                selectedTabIndex = position
            }
        })

        val tabCount: Int = tabList!!.size
        // Puts a custom view on each tab. The icon is hidden when tabIcon is empty, and the width
        // is 50dp in mode 0 and 80dp otherwise.
        for (tabIndex in 0 until tabCount) {

            mBinding.tabLayout.getTabAt(tabIndex)?.apply {
                val view = LayoutInflater.from(context).inflate(R.layout.view_tab2, null)
                if (TextUtils.isEmpty(tabList?.get(tabIndex)?.tabIcon)) {
                    view.findViewById<View>(R.id.iv_gift_icon).visibility = View.GONE
                } else {

                    view.findViewById<View>(R.id.iv_gift_icon).visibility = View.VISIBLE

                    view.findViewById<PhotoView>(R.id.iv_gift_icon)
                        .setImage(tabList?.get(tabIndex)?.tabIcon)
                }

                //根据面板模式设置标签宽度
                if (SendGiftByUserManager.getInstance().getGiftPanelMode() == 0) {
                    view.findViewById<View>(R.id.view).layoutParams.width =
                        DensityUtil.dp2px(50f)
                } else {
                    view.findViewById<View>(R.id.view).layoutParams.width =
                        DensityUtil.dp2px(80f)
                }
                setCustomView(view)
            }
        }

        // select() fires onTabSelected, and currentItem moves the root pager; both follow the mode
        // used for auto-select in init.
        if (SendGiftByUserManager.getInstance().getGiftPanelMode() == 0) {
            //默认选中第二个标签
            mBinding.tabLayout.getTabAt(1)?.apply {
                val childAt = (customView as ViewGroup).getChildAt(1) as TextView
                childAt.setTextColor(Color.parseColor("#efa109"))
                select()
            }
            mBinding.rootViewPager.currentItem = 1
        } else {
            //默认选中第一个标签
            mBinding.tabLayout.getTabAt(0)?.apply {
                val childAt = (customView as ViewGroup).getChildAt(1) as TextView
                childAt.setTextColor(Color.parseColor("#efa109"))
                select()
            }
            mBinding.rootViewPager.currentItem = 0
        }
    }

    //创建一页礼物网格（每行4个）
    private fun createGiftGridView(schemeIndex: Int, gifts: List<Gift>): RecyclerView {
        // Four columns; with eight gifts per page that makes two rows.
        val recyclerView = RecyclerView(context)
        val gridLayoutManager = GridLayoutManager(context, 4)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.isVerticalScrollBarEnabled = false

        val mGiftAdapter =
            GiftGridAdapter(context, gifts, schemeIndex)
        // Set before the adapter is attached; RecyclerView refuses this change once the adapter
        // has observers.
        mGiftAdapter.setHasStableIds(false)
        recyclerView.adapter = mGiftAdapter
        // Cell taps come back to onClick(View, Int) with the position inside this page.
        mGiftAdapter.setOnItemClickListener(this)
        return recyclerView
    }

    //刷新页面指示器并记录当前礼物页
    private fun setCurrentPage(currentPage: Int) {
        // Same widths as updateRadioGroup without adding or removing buttons. If currentPage has
        // no button, none is checked, but currentGiftPage is still updated.
        val childCount: Int = mBinding.radioGroupMain.childCount
        var radio: AppCompatRadioButton? = null
        for (x in 0 until childCount) {
            val button = (mBinding.radioGroupMain.getChildAt(x) as AppCompatRadioButton)
            val params = button.layoutParams as LinearLayout.LayoutParams
            if (currentPage == x) {
                params.width = DensityUtil.dp2px(10f)
                radio = button
            } else {
                params.width = DensityUtil.dp2px(5f)
            }
            params.leftMargin = 10
            button.layoutParams = params
        }
        radio?.isChecked = true

        currentGiftPage = currentPage
    }

    /**
     * Normal taps pass false, so repeated taps on one gift step through the count list.
     */
    override fun onClick(newItemView: View, position: Int) {
        onClick(newItemView, position, false)
    }

    fun onClick(newItemView: View, position: Int, isOnlyOnce: Boolean) {
        // Reads the selected tab's list; both giftMap and tabList must be set by init.
        val giftList: List<Gift> = giftMap!![tabList!![selectedTabIndex]]!!

        //礼物在当前标签中的下标 = 当前页 * 每页个数 + 点击位置
        val giftIndex: Int = currentGiftPage * ONE_PAGER_MAX_COUNT + position
        // A cell past the end of the list does nothing.
        if (giftIndex >= giftList.size) {
            return
        }
        val gift: Gift = giftList!![giftIndex]

        // Tapping another cell restores the old one. Its count and marker are hidden, its image
        // shrinks back to 55dp and shows the previous gift's hotIcon, and the count index
        // restarts.
        if (lastSelectedView != null && lastSelectedView !== newItemView) {
            lastSelectedView!!.findViewById<View>(R.id.tv_giftNum).visibility = View.INVISIBLE
            lastSelectedView!!.findViewById<View>(R.id.iv_select).visibility = View.INVISIBLE
            giftNumIndex = 0
            var giftImg = lastSelectedView!!.findViewById<PhotoView>(R.id.grid_item_img)
            var layoutParams = giftImg?.getLayoutParams()
            layoutParams?.width = DensityUtil.dp2px(55f)
            layoutParams?.height = DensityUtil.dp2px(55f)
            giftImg?.setLayoutParams(layoutParams)

            // currentGift is still the old gift here because it is reassigned further down.
            giftImg?.setImage(currentGift?.hotIcon)
            lastSelectedView!!.findViewById<View>(R.id.tv_gift_name).visibility = View.GONE
        }
        val giftNumTv = newItemView.findViewById<View>(R.id.tv_giftNum) as TextView
        val giftSelect = newItemView.findViewById<View>(R.id.iv_select) as ImageView
        giftSelect.visibility = View.VISIBLE
        // The marker animates on every tap, including repeat taps on the same cell.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.scale_big)
        giftSelect.startAnimation(animation)

        // Enlarging to 70dp and showing the webp icon happen only when the gift changes, not on
        // repeat taps.
        if (currentGift !== gift) {
            currentGift = gift
            var giftImg = newItemView.findViewById<PhotoView>(R.id.grid_item_img)

            if (StringUtils.isNotEmpty(currentGift?.webpIcon)) {
                giftImg.setImage(currentGift?.webpIcon)
            }

            var layoutParams = giftImg.getLayoutParams()
            layoutParams.width = DensityUtil.dp2px(70f)
            layoutParams.height = DensityUtil.dp2px(70f)
            giftImg.setLayoutParams(layoutParams)
        }

        newItemView.findViewById<View>(R.id.tv_gift_name).visibility =
            if (currentGift?.giftType == 5)
                View.INVISIBLE
            else
                View.VISIBLE

        var giftNum = 1

        // GIFT_NUM is a comma-separated list of counts; each entry is parsed as an int below.
        val giftArray = AppConfigManager.getInstance().extract(SwitchId.GIFT_NUM)
            .split(",").toTypedArray()

        //每次点击按配置的数量列表循环递增
        giftNumIndex += 1
        if (giftNumIndex > giftArray.size) {
            giftNumIndex = 1
        }

        // A replayed tap from updateGift always uses the first entry.
        if (isOnlyOnce) {
            giftNumIndex = 1
        }


        // Only gifts with type below 2 take counts from the list; all others stay at 1.
        if (gift.giftType < 2) { //其余类型数量固定为1
            giftNum = giftArray[giftNumIndex - 1].toInt()
        }

        giftNumTv.visibility = View.VISIBLE
        giftNumTv.text = "X$giftNum"

        // The count is written onto the shared Gift object, which getGift later returns.
        gift.count = giftNum//刷新选中礼物的数量

        mBinding.tvText.visibility = View.VISIBLE
        mBinding.tvText.text = gift.content //刷新选中礼物的文字

        lastSelectedView = newItemView
    }

    /**
     * Open so a subclass can change how the label color is applied.
     */
    open fun resetDrawableColor(textView: TextView, id: Int) {
        textView.setTextColor(resources.getColor(id))
    }

    /**
     * Greys every tab title while the package view is shown, so no tab looks selected.
     */
    private fun resetTabTextColors() {
        var tabCount = mBinding.tabLayout.tabCount

        for (tabIndex in 0 until tabCount) {

            var tab = mBinding.tabLayout.getTabAt(tabIndex)
            if (tab != null) {
                tab.customView?.let {
                    val childAt =
                        (it as ViewGroup).getChildAt(1) as TextView
                    childAt.setTextColor(Color.parseColor("#808080"))
                    it.isSelected = false
                    it.isEnabled = true
                }
            }
        }
    }

    fun getPackageIsVisible(): Boolean {
        return mBinding.rootViewPager2.visibility == View.VISIBLE
    }

    fun getGift(): Gift? {
        // The visible pager decides the source: the package pager's pick, or the gift tapped in
        // the grid.
        return if (mBinding.rootViewPager2.visibility == View.VISIBLE) {
            mBinding.rootViewPager2.getPackageGift()
        } else {
            currentGift
        }
    }

    fun getCurrentGift(): Gift? {
        return currentGift
    }

    public fun updatePropNum(task: UpdateProp) {
        mBinding.rootViewPager2.updatePropNum(task)
    }

    public fun notifyPackage() {
        mBinding.rootViewPager2.notifyPackage()
    }

    public fun getPackViewPager(): PackageViewpager {
        return mBinding.rootViewPager2
    }

    /**
     * Searches tabs in order for one whose id is in gift.tabIds and that lists a gift with the
     * same giftId, then selects that gift.
     */
    fun updateGift(gift: Gift) {
        var breakup = false
        val tabCount: Int = tabList!!.size
        for (tabIndex in 0 until tabCount) {
            val tab = tabList!![tabIndex]
            //1.去寻找在哪个tab
            if (gift.tabIds.contains(tab.tabid)) {
                // Set as soon as a tab id matches, before the gift is found in that tab.
                selectedTabIndex = tabIndex

                //2.找到对应的礼物所在的TAB中的位置
                giftMap!![tab]?.let {

                    for (giftIndex in 0 until it.size) {
                        if (gift.giftId == it[giftIndex].giftId) {
                            breakup = true

                            try {
                                // Runs 100 ms later on the UI thread. The catch covers only the
                                // posting, not the work inside run().
                                postDelayed(object : Runnable {
                                    override fun run() {
                                        mBinding.rootViewPager.currentItem = selectedTabIndex

                                        // Example: index 13 gives page 13 / 8 = 1 and cell 13 % 8
                                        // = 5.
                                        currentGiftPage = giftIndex / ONE_PAGER_MAX_COUNT

                                        val position = giftIndex % ONE_PAGER_MAX_COUNT

                                        var viewPager: ViewPager =
                                            childViewPagers[tabIndex] as ViewPager

                                        viewPager.setCurrentItem(currentGiftPage)

                                        val giftGridAdapter: GiftPagerAdapter =
                                            viewPager.adapter as GiftPagerAdapter

                                        val recyclerView =
                                            giftGridAdapter.getViewList()[currentGiftPage] as ViewGroup

                                        //点击该位置的礼物
                                        val itemView = recyclerView.getChildAt(position) ?: return
                                        // Goes through onClick so styling, count and text match a
                                        // real tap, with the count reset to the first entry.
                                        onClick(itemView, position, true)
                                    }
                                }, 100)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The inner break stops the gift scan, and breakup ends the tab loop.
                            break
                        }
                    }
                }
            }

            if (breakup) {
                break
            }
        }
    }

    fun selectTvGift() {
        // Only highlights the second tab's title; it does not select the tab.
        mBinding.tabLayout.getTabAt(1)?.apply {
            val childAt = (customView as ViewGroup).getChildAt(1) as TextView
            childAt.setTextColor(Color.parseColor("#efa109"))
        }
    }

    //用新的礼物列表重建第一个标签的礼物页
    fun setCommonGiftAdapter(giftList: List<Gift>) {
        // Replaces the pages of pager 0 with a new list; pager 0 must exist.
        var viewPager: ViewPager = childViewPagers[0] as ViewPager
        val viewList = ArrayList<RecyclerView>()//该标签下的每一页礼物

        var pageCount: Int = giftList.size / ONE_PAGER_MAX_COUNT

        if (giftList.size % ONE_PAGER_MAX_COUNT != 0) {
            pageCount++
        }

        for (schemeIndex in 0 until pageCount) {
            val recyclerView: RecyclerView = createGiftGridView(schemeIndex, giftList)
            viewList.add(recyclerView)
        }
        val navigatorAdapter = GiftPagerAdapter(viewList, null)
        viewPager.adapter = navigatorAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                val childAt = mBinding.radioGroupMain.getChildAt(i)
                // A page with no indicator button rebuilds the indicator for the new list.
                if (childAt == null) {
                    updateRadioGroup(mBinding.radioGroupMain, giftList, i)
                    currentGiftPage = i
                    return
                }
                val radio: AppCompatRadioButton = childAt as AppCompatRadioButton

                val params = radio.layoutParams as LinearLayout.LayoutParams

                // Widens the new page's button and shrinks the one at the old currentGiftPage,
                // before currentGiftPage moves to i.
                params.width = DensityUtil.dp2px(10f)

                params.leftMargin = 10
                radio.layoutParams = params


                val currentChildAt = mBinding.radioGroupMain.getChildAt(currentGiftPage)
                val currentRadio: AppCompatRadioButton = currentChildAt as AppCompatRadioButton

                val currentParams = currentRadio.layoutParams as LinearLayout.LayoutParams
                currentParams.width = DensityUtil.dp2px(5f)

                currentParams.leftMargin = 10

                currentRadio.layoutParams = currentParams


                radio?.isChecked = true

                currentGiftPage = i
            }
        })
    }

    fun showPropRemind() {
        // Hides the reminder 800ms later and clears PropManager.update.
        mBinding.ivPropRemind.postDelayed(object : Runnable {
            override fun run() {
                PropManager.update = false
                propVisibility(false)
            }
        }, 800)
    }

    fun propVisibility(visibility: Boolean) {
        mBinding.ivPropRemind.visibility = if (visibility) View.VISIBLE else View.GONE
        // Hiding also tells the listener, if one is set, through onPropRemindHide.
        if (!visibility) {
            giftPanelClickListener?.onPropRemindHide()
        }
    }

    /**
     * Optional listener, used here only to report that the prop reminder was hidden.
     */
    var giftPanelClickListener: GiftPanelClickListener? = null

}
