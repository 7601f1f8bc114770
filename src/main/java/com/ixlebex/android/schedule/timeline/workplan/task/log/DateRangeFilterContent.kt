/*
 * A composable slot that draws the shared date range filter view for the task log. It hands the
 * view the mutable range pages state, the pager state and the callback for range changes.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleDateRangeFilterView
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilterPages

private class DateRangeFilterContent(
    private val rangeFilterState: MutableState<ScheduleRangeFilterPages>,
    private val rangePagerState: PagerState,
    private val onDateRangeFilterChange: (ScheduleRangeFilter) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The view gets the MutableState object itself rather than its current value. Changes the
        // user picks go out through onDateRangeFilterChange, not through this class.
        ScheduleDateRangeFilterView.DateRangeFilter(
            rangeFilterState, rangePagerState, onDateRangeFilterChange
        )
    }

}
