package com.ixlebex.android.project.list

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.viewpager.widget.PagerAdapter
import com.ixlebex.android.R
import com.ixlebex.android.domain.environment.AppMode

class ProjectListViewPagerAdapter(private val appMode: AppMode) : PagerAdapter() {

    /**
     * Pages are existing children found by id; the returned view is also the page key checked by
     * isViewFromObject.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        @IdRes
        val listContainerId: Int = when (position) {
            0 -> R.id.pgProjectListContainer
            1 -> R.id.buildProjectListContainer
            else -> {
                throw RuntimeException("Unhandled ProjectList RecyclerView index: $position")
            }
        }

        return container.findViewById<View>(listContainerId)
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * IXLEBEX shows only the first page, so position 1 is requested only in ACS_UNIFIED.
     */
    override fun getCount(): Int = when (appMode) {
        AppMode.IXLEBEX -> 1
        AppMode.ACS_UNIFIED -> 2
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are existing child views of the container, so nothing is removed here
    }
}
