/*
 * Holds the four range-filter tabs (all, day, week, month) and puts the selected filter in place
 * of the default entry at its tab's index. Property initializers run top to bottom, so
 * defaultPages and selectedPageNumber must stay declared before pages, which reads both.
 */
package com.ixlebex.android.schedule.timeline.common.filter

import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter.RangeFilterType
import java.time.DayOfWeek

data class ScheduleRangeFilterPages(
    val selectedPage: ScheduleRangeFilter = ScheduleRangeFilter.All,
    private val firstDayOfWeek: DayOfWeek
) {

    private val defaultPages = mutableListOf(
        ScheduleRangeFilter.All,
        ScheduleRangeFilter.Shiftable(ScheduleRangeFilter.RangeFilterType.Shiftable.Day),
        ScheduleRangeFilter.Shiftable(ScheduleRangeFilter.RangeFilterType.Shiftable.Week(firstDayOfWeek)),
        ScheduleRangeFilter.Shiftable(ScheduleRangeFilter.RangeFilterType.Shiftable.Month)
    )

    /**
     * Maps the filter type to its fixed tab slot. For example, a Week selection gives 2, so
     * pages[2] holds the selected filter and the other three slots keep their defaults.
     */
    val selectedPageNumber: Int = when (selectedPage.type) {
        RangeFilterType.All -> 0
        is RangeFilterType.Shiftable.Day -> 1
        is RangeFilterType.Shiftable.Week -> 2
        is RangeFilterType.Shiftable.Month -> 3
    }

    val pages: MutableList<ScheduleRangeFilter> = defaultPages.toMutableList().apply {
        set(selectedPageNumber, selectedPage)
    }

    val pageTitleResIds = pages.map { it.type.title }

    /**
     * Returns the filter as first built for that tab, not the selected one placed in pages.
     */
    fun defaultPageAtIndex(position: Int): ScheduleRangeFilter = defaultPages[position]

    fun pageAt(position: Int) = pages[position]
}
