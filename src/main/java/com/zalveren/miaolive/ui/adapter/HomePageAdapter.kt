/*
 * Backs the home pager with a fixed fragment list and a parallel title list, where index n of each
 * describes the same page. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's
 * fragment is resumed.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.app.ui.fragment.BaseFragment

/*
 * 首页页面适配器
 */
class HomePageAdapter(
    private var fm: FragmentManager,
    private var fragmentList: List<BaseFragment>,
    private var mTitles: List<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the stored instance from the list, not a new fragment.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * mTitles needs at least as many entries as fragmentList, or this throws for the missing
     * indexes.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }
}
