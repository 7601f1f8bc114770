/*
 * Gives a ViewPager2 one page per inner list of sheetTabList: position 0 creates a Meta fragment
 * and any other position a Content fragment. createFragment never reads the lists, so setData only
 * changes how many pages exist.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ACSSheetsViewPagerAdapter(
    val fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    /**
     * Starts with two empty tabs, so two pages show before setData is called.
     */
    private var sheetTabList = listOf<List<ACSSheetsData>>(
        emptyList(),
        emptyList(),
    )

    fun setData(sheetTabList: List<List<ACSSheetsData>>) {
        this.sheetTabList = sheetTabList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sheetTabList.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ACSSearchFragment.Meta()
            }
            else -> {
                ACSSearchFragment.Content()
            }
        }
    }

}
