/*
 * Pairs a DateRangeSelection with a LocalDateRange as one value with data-class equality.
 */
package com.ixlebex.android.filters

data class FilterDateRange(
    val selection: DateRangeSelection,
    val dateRange: LocalDateRange
)
