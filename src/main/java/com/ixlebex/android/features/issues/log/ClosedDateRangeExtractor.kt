/*
 * Reads the closed-date range from filter state, giving null when the state holds no closed-date
 * range.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.filters.LocalDateRange

object ClosedDateRangeExtractor : (TaskListFilterState) -> LocalDateRange? {

    override fun invoke(taskListFilterState: TaskListFilterState): LocalDateRange? {
        return taskListFilterState.closedDateRange?.dateRange
    }
}
