/*
 * Shows an undimmed dialog with every emoji from EmojiManager, split into pages of 15, where each
 * page is a 5-column grid inside a ViewPager and a row of radio buttons acts as the page
 * indicator. onViewCreated computes pageCount first. updateIndicators then sizes the radio group
 * to that count, and setupViewPager builds one RecyclerView per page. The page change listener
 * keeps the checked indicator and currentPage in step. Tapping an emoji sends a socket message
 * carrying the user's idx and the emoji's id and type, then dismisses the dialog.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalveren.miaolive.databinding.EmojiPanelDfBinding
import com.zalveren.miaolive.manager.EmojiManager
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration
import com.zalveren.miaolive.ui.voiceroom.adapter.EmojiAdapter
import com.zalveren.miaolive.ui.voiceroom.adapter.EmojiViewPagerAdapter
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class EmojiDialogFragment : BaseDialogFragment() {
    private var currentPage = 0 //当前页数
    private var pageCount = 0 //总共多少页
    private val pageSize = 15 //每一页多少个表情
    private lateinit var mBinding: EmojiPanelDfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0f); //设置背景灰色渐变全透明
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.emoji_panel_df, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emojiBeans: List<EmojiBean> = EmojiManager.instance.emojis

        // Uses ceiling division, so 31 emojis with pageSize 15 give 3 pages and an empty list
        // gives 0, which skips all setup below.
        pageCount = pageCount(emojiBeans.size, pageSize)
        //设置指示器
        if (emojiBeans.isNotEmpty() && pageCount > 0) {
            updateIndicators()
            setupViewPager(emojiBeans)
        }
    }

    private fun setupViewPager(list: List<EmojiBean>) {
        val viewPager = mBinding.emojiViewpager
        // Keeps up to 10 pages on either side attached, so the page grids built up front stay
        // alive while swiping.
        viewPager.offscreenPageLimit = 10
        val pages: ArrayList<RecyclerView> = ArrayList()
        var i = 0
        while (i < pageCount) {
            pages.add(createPageView(list, i))
            i++
        }
        val emojiViewPagerAdapter = EmojiViewPagerAdapter(pages)
        viewPager.adapter = emojiViewPagerAdapter
        // currentPage starts at 0, so the pager opens on the first page, which matches the
        // indicator that updateIndicators checked.
        viewPager.setCurrentItem(currentPage, false)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Indexing the indicator by page position relies on updateIndicators having already
            // made the child count equal to pageCount.
            override fun onPageSelected(position: Int) {
                (mBinding.indicators.getChildAt(position) as RadioButton).isChecked = true
                currentPage = position
            }
        })
    }

    /**
     * Grows or shrinks the radio group to exactly pageCount children. Removal always takes index
     * pageCount because each removal shifts later children down; for example, 5 children and 3
     * pages removes index 3 twice. Checking child 0 at the end requires pageCount > 0, which the
     * caller ensures.
     */
    private fun updateIndicators() {
        val childCount = mBinding.indicators.childCount
        if (childCount > pageCount) {
            for (i in pageCount until childCount) {
                mBinding.indicators.removeViewAt(pageCount)
            }
        } else if (childCount < pageCount) {
            for (c in childCount until pageCount) {
                val radioButton = AppCompatRadioButton(activity)
                radioButton.setPadding(toPixels(10), 0, 0, 0)
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton)
                // Inserting at index c appends each new button after the existing ones.
                mBinding.indicators.addView(radioButton, c)
            }
        }
        (mBinding.indicators.getChildAt(0) as RadioButton).isChecked = true
    }

    /**
     * Examples: 30 / 15 gives 2 with no remainder, so 2 pages; 31 / 15 gives 2 with remainder 1,
     * so 3 pages.
     */
    private fun pageCount(fileSrcFiles: Int, pageSize: Int): Int {
        var pageCount = fileSrcFiles / pageSize
        if (fileSrcFiles % pageSize != 0) pageCount++
        return pageCount
    }

    private fun createPageView(list: List<EmojiBean>, position: Int): RecyclerView {
        val inflater = LayoutInflater.from(context)
        val entriesView = inflater.inflate(R.layout.view_recycleview_scroll, mBinding.emojiViewpager, false) as RecyclerView
        entriesView.layoutManager = GridLayoutManager(context, 5)
        // Each page's adapter receives the full list together with that page's index.
        val emojiAdapter = EmojiAdapter(list, position)
        entriesView.adapter = emojiAdapter
        entriesView.addItemDecoration(DividerGridItemDecoration(activity))
        emojiAdapter.setOnItemClickListener { _: ViewGroup?, _: View?, emojiBean: EmojiBean?, _: Int ->
            BaseSocket.getInstance().sendMsg(20910, User.get().idx, emojiBean!!.id, emojiBean.type)
            dismiss()
        }
        return entriesView
    }

    companion object {
        @JvmStatic
        fun newInstance(isVoice: Boolean): EmojiDialogFragment {
            val emojiDialogFragment = EmojiDialogFragment()
            val bundle = Bundle()
            // Stored in the fragment arguments so the value survives fragment recreation.
            bundle.putBoolean("isVoice", isVoice)
            emojiDialogFragment.arguments = bundle
            return emojiDialogFragment
        }
    }

    override fun onStart() {
        super.onStart()
        showAtBottom()
    }
}
