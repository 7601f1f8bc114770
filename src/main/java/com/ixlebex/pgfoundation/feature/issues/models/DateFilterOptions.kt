/*
 * Defines a closed set of date filter choices: fixed ranges as singleton objects, plus one custom
 * range built from two relative dates.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

sealed class DateFilterOptions {
    data object Overdue : DateFilterOptions()
    data object Today : DateFilterOptions()
    data object Next7Days : DateFilterOptions()
    data object Next14Days : DateFilterOptions()
    data object Next30Days : DateFilterOptions()
    data object Past7Days : DateFilterOptions()
    data object Past14Days : DateFilterOptions()
    data object Past30Days : DateFilterOptions()

    /**
     * This is the only option that carries data, and it needs both bounds.
     */
    data class Custom(
        val fromDate: RelativeDate,
        val toDate: RelativeDate,
    ) : DateFilterOptions()
}
