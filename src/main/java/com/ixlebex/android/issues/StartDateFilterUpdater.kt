/*
 * Reports the chosen start date filter to analytics, then writes the start date and its range into
 * the view model's search options state.
 */
package com.ixlebex.android.issues

import com.evrinex.analyticslib.EditableIssueFields
import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.filters.DateRangeSelection
import java.time.LocalDate

/**
 * Reports the start date filter to analytics and applies it to the search options.
 */
class StartDateFilterUpdater(
    private val startDateSelection: DateRangeSelection,
    private val viewModel: IssuesViewModel,
    private val startDateDisplay: String?,
    private val startDate: SearchSortFilterOptions.StartDate?,
    private val range: Pair<LocalDate, LocalDate>?
) {
    fun update() {
        // A custom selection is reported with its display text, because the range has no enum
        // name. Any other selection is reported by the StartDate name, and a null is reported as
        // an empty string.
        if (startDateSelection is DateRangeSelection.Custom) {
            viewModel.analytics.filterApplied(
                EditableIssueFields.START_DATE,
                startDateDisplay.orEmpty()
            )
        } else {
            viewModel.analytics.filterApplied(
                EditableIssueFields.START_DATE,
                startDate?.name.orEmpty()
            )
        }
        // copy keeps every other option. A null startDate or range clears that part of the filter.
        viewModel._searchSortFilterOptionsState.value =
            viewModel.searchSortFilterOptionsState.value.copy(
                startDate = startDate,
                startDateRange = range
            )

    }
}
