/*
 * Turns a chosen date range into a created-date filter intent, usable as a plain function.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.filters.FilterDateRange

object CreatedDateFilterFactory : (FilterDateRange) -> TaskListFilterIntent {

    override fun invoke(filterDateRange: FilterDateRange): TaskListFilterIntent {
        return TaskListFilterIntent.CreatedDateFilter(filterDateRange)
    }
}
