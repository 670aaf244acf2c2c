/*
 * A TabLayout whose tabs get custom views styled differently when selected and unselected. Colours
 * and text appearances come from layout attributes at construction, with resource defaults.
 * initTab and initTabBg fill existing tabs with one of two layouts. They add a listener that
 * restyles the text and background on each change, then select and style the initial tab. Tabs
 * must already exist before either init call, since only tabs returned by getTabAt get custom
 * views.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.zalveren.miaolive.resources.StyleableIds
import com.zalveren.multiwater.R

/**
 * 选中与未选中的标签使用不同的文字样式、颜色和背景
 */
class StyleTabLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attr, defStyleAttr) {

    private var selectedColor = 0
    private var unselectedColor = 0
    private var selectedStyle = 0
    private var unselectedStyle = 0

    init {
        // Each attribute is read by its index in StyleableIds.StyleTabLayout and falls back to the
        // given default when not set in the layout.
        val array = context.obtainStyledAttributes(attr, StyleableIds.StyleTabLayout)
        selectedColor =
            array.getColor(
                1,
                ContextCompat.getColor(context, R.color.color_home_select)
            )
        unselectedColor =
            array.getColor(
                4,
                ContextCompat.getColor(context, R.color.color_home_unselect)
            )
        // Both styles default to home_tab1, so without attributes only colour and background tell
        // the states apart.
        selectedStyle =
            array.getResourceId(2, R.style.home_tab1)
        unselectedStyle =
            array.getResourceId(5, R.style.home_tab1)
        // Recycled only after every value has been copied into fields.
        array.recycle()
    }

    fun initTab(length: Int, selected: Int) {
        // Indexes past the tab count return null and are skipped.
        for (i in 0 until length) {
            getTabAt(i)?.customView =
                LayoutInflater.from(context).inflate(R.layout.view_home_tab, null, false)
        }
        attachTabListener()
        selectTab(selected)
    }

    fun initTabBg(length: Int, selected: Int) {
        for (i in 0 until length) {
            getTabAt(i)?.customView =
                LayoutInflater.from(context).inflate(R.layout.view_home_tab_bg, null, false)
        }
        attachTabListener()
        selectTab(selected)
    }

    private fun attachTabListener() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tab.customView?.let {
                    it.findViewById<TextView>(android.R.id.text1).apply {
                        setTextAppearance(this@StyleTabLayout.context, selectedStyle)
                        setTextColor(selectedColor)
                    }
                    it.findViewById<LinearLayout>(R.id.layout_tab)?.setBackgroundResource(R.drawable.icon_voice_tab_bg)
                }
            }

            override fun onTabUnselected(tab: Tab) {
                tab.customView?.let {
                    it.findViewById<TextView>(android.R.id.text1).apply {
                        setTextAppearance(this@StyleTabLayout.context, unselectedStyle)
                        setTextColor(unselectedColor)
                    }
                    it.findViewById<LinearLayout>(R.id.layout_tab)?.setBackgroundResource(R.drawable.shape_tablayout_unselect)
                }
            }

            // Reselecting a tab reapplies the selected look.
            override fun onTabReselected(tab: Tab) {
                tab.customView?.let {
                    it.findViewById<TextView>(android.R.id.text1).apply {
                        setTextAppearance(this@StyleTabLayout.context, selectedStyle)
                        setTextColor(selectedColor)
                    }
                    it.findViewById<LinearLayout>(R.id.layout_tab)?.setBackgroundResource(R.drawable.icon_voice_tab_bg)
                }
            }

        })
    }

    private fun selectTab(current: Int) {
        // current must be an existing tab index, or !! throws; a tab without a custom view is
        // neither selected nor styled.
        getTabAt(current)!!.customView?.let {
            val tv = it.findViewById<TextView>(android.R.id.text1)
            // The styling below is applied directly, so the look does not depend on which listener
            // callback select() triggers.
            getTabAt(current)!!.select()
            tv?.run {
                setTextAppearance(context, selectedStyle)
                setTextColor(selectedColor)
            }
            it.findViewById<LinearLayout>(R.id.layout_tab)
                ?.setBackgroundResource(R.drawable.icon_voice_tab_bg)
        }
    }
}
