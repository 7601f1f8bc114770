/*
 * Handles a date range pick for one date filter. It takes an injected extractor and intent
 * factory, so one handler class can serve each date filter.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange

class DateRangeSelectionHandler(
        private val fragment: TaskListFilterFragment,
        private val tag: String,
        private val dateRangeExtractor: (TaskListFilterState) -> LocalDateRange?,
        private val state: TaskListFilterState,
        private val filterIntentFactory: (FilterDateRange) -> TaskListFilterIntent
): (DateRangeSelection) -> Unit {

    override fun invoke(selection: DateRangeSelection) {
        // Custom opens the dialog under the given tag, prefilled from the state passed in at
        // construction (null if unset). Presets become a filter intent right away.
        if (selection == DateRangeSelection.Custom) {
            fragment.showCustomDateRangeDialog(tag,
                    dateRangeExtractor(state))
        } else {
            fragment.filterViewModel.onIntent(filterIntentFactory(selection.toFilterDateRange()))
        }
    }
}
