package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.google.accompanist.pager.PagerState
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action is triggered in response to the user tapping the show all button. This switches the
 * date range filter to "All" and scrolls the range pager back to its first page.
 */
private class ShowAllClickAction(
    private val onDateRangeFilterChange: (ScheduleRangeFilter) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val rangePagerState: PagerState,
) : () -> Unit {

    override fun invoke() {
        onDateRangeFilterChange(ScheduleRangeFilter.All)
        // animateScrollToPage suspends, so it runs in a coroutine; the filter change above happens
        // first.
        coroutineScope.launch {
            rangePagerState.animateScrollToPage(0)
        }
    }

}
