/*
 * Reads the created-date range from filter state, giving null when the state holds no created-date
 * range.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.filters.LocalDateRange

object CreatedDateRangeExtractor : (TaskListFilterState) -> LocalDateRange? {

    override fun invoke(taskListFilterState: TaskListFilterState): LocalDateRange? {
        return taskListFilterState.createdDateRange?.dateRange
    }
}
