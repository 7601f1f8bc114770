/*
 * Reads the due-date range from filter state, giving null when the state holds no due-date range.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.filters.LocalDateRange

object DueDateRangeExtractor : (TaskListFilterState) -> LocalDateRange? {

    override fun invoke(taskListFilterState: TaskListFilterState): LocalDateRange? {
        return taskListFilterState.dueDateRange?.dateRange
    }
}
