/*
 * Shows the user's backpack of gift items as a paged grid with a radio-button page indicator, and
 * tracks which item is selected and how many of it to send. notifyPackage fetches the list from
 * LiveApi and keeps the items with a nonzero num in propGifts. setupPager then builds one
 * four-column RecyclerView page per eight items, each page with its own GiftPackageGridViewAdapter
 * collected in gridAdapters. A grid tap goes to onGridItemSelected, which maps page and cell to an
 * index in propGifts, restyles the old and new cells, and cycles the send count through the
 * comma-separated GIFT_NUM switch value. updatePropNum and updatePropItem change item counts later
 * and push propGifts back into the existing adapters.
 */
package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.databinding.PackageViewpagerBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.PropGiftManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class PackageViewpager : LinearLayout {
    /**
     * Items with this giftId are kept by updatePropNum while their own num is above zero, whatever
     * the server counts say, and selecting one shows no send count.
     */
    private val specialGiftId: Int = 99
    private var disposable: Disposable? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    var mBinding: PackageViewpagerBinding
    /**
     * Time in milliseconds of the last PropGiftManager config fetch; the initial 0 makes the first
     * refreshIfExpired call fetch.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Page shown in the ViewPager; combined with a cell position as currentPage *
     * ONE_PAGER_MAX_COUNT + position to find the item in propGifts.
     */
    private var currentPage: Int = 0
    /**
     * Items per page; with the 4-column grid this gives two rows per page.
     */
    val ONE_PAGER_MAX_COUNT: Int = 8
    /**
     * Grid cell last styled as selected, returned to the plain look when a different cell is
     * tapped.
     */
    private var selectedView: View? = null
    /**
     * 1-based position in the GIFT_NUM list of the count shown for the selected item; 0 means the
     * next tap starts again from the first entry.
     */
    private var clickPropCount: Int = 0
    private val gridAdapters: ArrayList<GiftPackageGridViewAdapter> = ArrayList()
    /**
     * Backpack items currently shown; every page adapter receives this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private val propGifts: ArrayList<Gift> = ArrayList()
    /**
     * Item currently selected for sending; the JvmName renames the generated getter so it does not
     * clash on the JVM with the explicit getPackageGift function.
     */
    @get:JvmName("packageGiftValue")
    var packageGift: Gift? = null


    protected fun propVisibility(visibility: Boolean) {
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        // Inflates and attaches the layout, so mBinding exists before notifyPackage starts the
        // load.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.package_viewpager, this, true
        )
        // Loads the backpack as soon as the view is constructed.
        notifyPackage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending list request, so a late response does not rebuild the pager of a
        // detached view.
        CommonUtils.disposeAll(disposable)
    }

    private fun refreshIfExpired() {
        val now = System.currentTimeMillis()
        // 1000 * 60 * 30 is 1,800,000 ms, so the config is fetched at most once every 30 minutes,
        // checked each time the list loads.
        if (now - lastRefreshTime > 1000 * 60 * 30) {
            PropGiftManager.getInstance(context).fetchConfig()
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    private fun setupPager() {
        // Every rebuild starts on the first page, matching the indicator set up in the next call.
        currentPage = 0
        val radioGroup: RadioGroup = mBinding.packageRg
        updateIndicator(radioGroup, propGifts, currentPage)
        gridAdapters.clear()
        val viewPager = findViewById<ViewPager>(R.id.package_viewpager)
        val list: MutableList<View> = ArrayList()
        // Rounds up: 17 items give 17 / 8 = 2 plus 1 for the remainder, so 3 pages; 16 items give
        // exactly 2.
        val pageCount =
            propGifts.size / ONE_PAGER_MAX_COUNT + if (propGifts.size % ONE_PAGER_MAX_COUNT == 0) 0 else 1
        if (pageCount > 0) {
            for (i in 0 until pageCount) {
                val view: View = createPage(i, propGifts)
                list.add(view)
            }
        }
        val pagerAdapter = GiftViewPagerAdapter(list, null)
        viewPager.adapter = pagerAdapter
        // Widens the dot of the newly shown page to 10 dp, then narrows the dot of the previous
        // page, still held in currentPage, to 5 dp; currentPage is updated only afterwards.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val button = mBinding.packageRg.getChildAt(position) as RadioButton
                val params = button.layoutParams as LinearLayout.LayoutParams
                params.width = DeviceUtil2.dpToPx(10f)
                params.leftMargin = 10
                button.layoutParams = params
                //当前选中的page change后 radiobutton 的width值最小
                val button2 = mBinding.packageRg.getChildAt(currentPage) as RadioButton
                val params2 = button2.layoutParams as LinearLayout.LayoutParams
                params2.width = DeviceUtil2.dpToPx(5f)
                params2.leftMargin = 10
                button2.layoutParams = params2
                button.setChecked(true)
                currentPage = position
            }
        })
    }

    /**
     * Each page's adapter gets the full list plus its page number and is recorded in gridAdapters,
     * so later count updates reach it.
     */
    private fun createPage(position: Int, gifts: List<Gift>?): RecyclerView {
        val recyclerView: RecyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.isVerticalScrollBarEnabled = false
        val adapter: GiftPackageGridViewAdapter =
            GiftPackageGridViewAdapter(context, gifts, position)
        recyclerView.adapter = adapter
        gridAdapters.add(adapter)
        adapter.setItemClickListener { newItemView, i ->
            onGridItemSelected(newItemView, i)
        }
        return recyclerView
    }

    /**
     * position is the cell index within the current page, as passed by the adapter's click
     * listener.
     */
    private fun onGridItemSelected(view: View, position: Int) {
        if (!CommonUtils.isListNotEmpty(propGifts)) {
            return
        }
        // Returns the previously selected cell to its plain look and restarts the count cycle;
        // packageGift still refers to that earlier item here, so its hotIcon is restored at 55 dp.
        if (null != selectedView && selectedView !== view) {
            //闪烁图像隐藏 价格隐藏 ，鱼翅隐藏
            selectedView!!.findViewById<View>(R.id.tv_giftNum).visibility = INVISIBLE
            selectedView!!.findViewById<View>(R.id.iv_select).visibility = INVISIBLE
            clickPropCount = 0
            //将上次礼物的动图改回静图, 图片变小。
            val image = selectedView!!.findViewById<PhotoView>(R.id.grid_item_img)
            val imageParams = image.layoutParams
            imageParams.width = DeviceUtil2.dpToPx(55f)
            imageParams.height = DeviceUtil2.dpToPx(55f)
            image.layoutParams = imageParams
            image.setImage(packageGift?.hotIcon)
            selectedView!!.findViewById<View>(R.id.grid_item_price).visibility = View.GONE
        }

        //闪烁图像显示 价格显示 ，鱼翅显示
        val tvNum = view.findViewById<TextView>(R.id.tv_giftNum)
        //闪烁图像显示
        val sel = view.findViewById<ImageView>(R.id.iv_select)
        sel.visibility = VISIBLE
        sel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_big))
        // Example: tapping cell 3 on page 1 gives 1 * 8 + 3 = 11.
        val index = currentPage * ONE_PAGER_MAX_COUNT + position
        if (index >= propGifts.size) {
            return
        }
        val tmpGift: Gift = propGifts.get(index)
        // Only a change of item moves the select flags, shows the price and enlarges the image to
        // 70 dp with the animated webpIcon; tapping the same item again just advances the count.
        if (packageGift !== tmpGift) {
            tmpGift.select = true
            if (null != packageGift) packageGift!!.select = false
            packageGift = tmpGift
            view.findViewById<View>(R.id.grid_item_price).visibility = VISIBLE
            //将当前选中的礼物的静图换成动图
            val image: PhotoView = view.findViewById<PhotoView>(R.id.grid_item_img)
            if (CommonUtils.isNotEmpty(packageGift?.webpIcon)) {
                image.setImage(packageGift?.webpIcon)
            }
            val layoutParams = image.layoutParams
            layoutParams.width = DeviceUtil2.dpToPx(70f)
            layoutParams.height = DeviceUtil2.dpToPx(70f)
            image.layoutParams = layoutParams
        }
        //设置选中的礼物的数量
        selectedView = view
        // Items with specialGiftId stop here, already selected, without a count or description.
        if (propGifts[currentPage * ONE_PAGER_MAX_COUNT + position].giftId == specialGiftId) {
            return
        }
        val configNum: String = AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM)
        val split: Array<String> =
            configNum.split(",").toTypedArray()
        // Each tap advances through the configured counts and wraps around: with "1,10,66"
        // successive taps show 1, 10, 66, then 1 again.
        clickPropCount++
        if (clickPropCount > split.size) {
            clickPropCount = 1
        }
        var num: Int =
            split.get(clickPropCount - 1).toInt() //注意服务器发过来的配置的发送数量，尽量不要超过背包里道具的数量
        // Caps the count at the stock held and restarts the cycle; with num 5 and entry 10 the
        // cell shows X5 and the next tap starts from the first entry.
        packageGift?.let {
            if (num >= it.num) {
                num = it.num
                clickPropCount = 0
            }
        }
        tvNum.visibility = VISIBLE
        tvNum.text = "X$num"
        // The chosen count is stored on the gift itself, where handleItemClick also writes it.
        tmpGift.count = (num)
        //显示道具描述
        mBinding.tvPropContent.visibility = VISIBLE
        mBinding.tvPropContent.text = tmpGift.content
    }

    /**
     * Applies server counts: each non-special item takes the num of the model with the same id and
     * stays only if that num is nonzero, and items with no matching model are dropped. A null or
     * empty update keeps only the first special item that still has stock.
     */
    fun updatePropNum(updateProp: UpdateProp?) {
        if (null != updateProp && null != updateProp.getPropItemModels() && updateProp.getPropItemModels().size != 0) {
            val propItemModels: List<UpdateProp.PropItemModel> = updateProp.getPropItemModels()
            val availablePropGifts: MutableList<Gift> = ArrayList()
            for (propGift in propGifts) {
                if (propGift.giftId == specialGiftId && propGift.num > 0) {
                    availablePropGifts.add(propGift)
                    continue
                }
                for (propModel in propItemModels) {
                    if (propGift.giftId == propModel.id && propGift.giftId != specialGiftId) {
                        propGift.num = (propModel.num)
                        if (propGift.num != 0) {
                            availablePropGifts.add(propGift)
                        }
                        break
                    }
                }
            }
            val size = propGifts.size
            propGifts.clear()
            propGifts.addAll(availablePropGifts)
            // When items were removed and the first remaining one is not special, it is marked
            // selected for the adapters and the count cycle restarts.
            if (CommonUtils.isListNotEmpty(propGifts) && size != propGifts.size && (propGifts[0].giftId != specialGiftId)) {
                propGifts[0].autoSelect = true
                propGifts[0].select = true
                clickPropCount = 0
            }

            refreshAdapters()
        } else {
            //没有道具了
            var temp: Gift? = null
            for (i in propGifts.indices) {
                if (propGifts[i].giftId == specialGiftId && propGifts[i].num > 0) {
                    temp = propGifts[i]
                    break
                }
            }
            mBinding.tvPropContent.visibility = GONE
            propGifts.clear()
            if (null != temp) propGifts.add(temp)
            resetPackageView()
        }
    }

    private fun refreshAdapters() {
        for (adapter in gridAdapters) {
            adapter.updateGifts(propGifts)
            // Routes each adapter's selection-change callback to handleItemClick, which redisplays
            // the count on the reported cell.
            adapter.setOnSelectChangeListener { view ->
                handleItemClick(view)
            }
        }
        if (propGifts.size == 0) {
            mBinding.tvPropContent.text =("")
            mBinding.tvPropContent.visibility = GONE
        }
    }

    /**
     * Makes the RadioGroup hold one button per page, removing extras from the end or appending new
     * ones, then sizes the button at position 10 dp wide and the rest 5 dp and checks it. A null
     * or empty list leaves the group untouched.
     */
    private fun updateIndicator(radioGroup: RadioGroup, gifts: List<Gift>?, position: Int) {
        if (gifts == null || gifts.isEmpty()) {
            return
        }
        var pageCount = gifts.size / ONE_PAGER_MAX_COUNT
        if (gifts.size % ONE_PAGER_MAX_COUNT != 0) pageCount++
        val childCount: Int = radioGroup.getChildCount()
        if (childCount > pageCount) {
            if (pageCount < childCount) {
                run {
                    var i = pageCount
                    val childCount1: Int = childCount
                    // Removing at index pageCount again and again drops the trailing buttons,
                    // since later children shift down after each removal.
                    while (i++ < childCount1) {
                        radioGroup.removeViewAt(pageCount)
                    }
                }
            }
        } else if (childCount < pageCount) {
            if (childCount < pageCount) {
                for (i in childCount until pageCount) {
                    val radioButton = AppCompatRadioButton(context)
                    val params =
                        LinearLayout.LayoutParams(DeviceUtil2.dpToPx(10f), LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = 10
                    radioButton.layoutParams = params
                    radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton)
                    radioGroup.addView(radioButton, i)
                }
            }
        }
        run {
            var i = 0
            val childCount1: Int = radioGroup.getChildCount()
            while (i < childCount1) {
                val rb = radioGroup.getChildAt(i) as RadioButton
                val params = rb.layoutParams as LinearLayout.LayoutParams
                if (position == i) {
                    params.width = DeviceUtil2.dpToPx(10f)
                } else {
                    params.width = DeviceUtil2.dpToPx(5f)
                }
                params.leftMargin = 10
                rb.layoutParams = params
                i++
            }
        }
        val radioButton = radioGroup.getChildAt(position) as RadioButton
        radioButton.isChecked = true
    }

    fun getPackageGift(): Gift? {
        return packageGift
    }

    fun notifyPackage() {
        // Drops any earlier request so only the latest response fills propGifts.
        CommonUtils.disposeAll(disposable)
        // The map step filters out zero-count items and flags the rest as package gifts; the
        // subscriber then replaces propGifts, checks the config age and rebuilds the pager.
        disposable = LiveApi.getPackageGiftList().map { giftList ->
            val availableGifts: MutableList<Gift> = ArrayList()
            for (i in giftList.giftList.indices) {
                if (giftList.giftList[i].num != 0) {
                    val gift: Gift = giftList.giftList[i]
                    gift.packageGift = true
                    availableGifts.add(giftList.giftList[i])
                }

                //默认选择第一个 ,第一个礼物不是特殊礼物，或者第一个礼物就是数量为0 也要被默认选中
                if (i == 0 && giftList.giftList[0].giftId != specialGiftId) {
                    giftList.giftList[0].autoSelect = true
                }
            }
            availableGifts
        }.subscribe { gifts ->
            propGifts.clear()
            propGifts.addAll(gifts)
            refreshIfExpired()
            setupPager()
        }
    }

    /**
     * Adds the received number to the item with the same id; an id not in the list reloads the
     * whole backpack from the server instead.
     */
    fun updatePropItem(propModel: PropGift.PropModel) {
        var find = false
        for (propGift in propGifts) {
            if (propGift.giftId == propModel.id) {
                propGift.num = propGift.num + propModel.number
                find = true
                break
            }
        }
        if (!find) {
            notifyPackage()
        } else {
            resetPackageView()
        }
    }

    /**
     * Clears the description and pushes propGifts into every existing page adapter without
     * rebuilding the pages or the indicator.
     */
    private fun resetPackageView() {
        mBinding.tvPropContent.text = ("")
        mBinding.tvPropContent.visibility = GONE
        for (adapter in gridAdapters) {
            adapter.updateGifts(propGifts)
        }
    }

    /**
     * 礼物面板道具选中后的样式更改
     */
    private fun handleItemClick(view: View?) {
        if (view == null || packageGift == null) {
            return
        }
        selectedView = view
        val cfg: String = AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM)
        val split: Array<String> =
            cfg.split(",").toTypedArray()
        // A cycle position of 0 means no count has been chosen since the last reset, so nothing is
        // shown.
        if (clickPropCount == 0) {
            return
        }
        // Reads the config entry at clickPropCount and caps it at the selected item's num, as
        // onGridItemSelected does.
        var num: Int = split.get(clickPropCount - 1).toInt()
        if (num >= packageGift!!.num) {
            num = packageGift!!.num
            clickPropCount = 0
        }
        val tvNum = view.findViewById<TextView>(R.id.tv_giftNum)
        tvNum.visibility = (VISIBLE)
        tvNum.text = ("X$num")
        //闪烁图像显示
        val sel = view.findViewById<ImageView>(R.id.iv_select)
        sel.visibility = (VISIBLE)
        packageGift!!.count= (num)
    }
}
