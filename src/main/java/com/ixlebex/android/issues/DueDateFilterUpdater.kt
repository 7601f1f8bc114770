/*
 * Reports the chosen due date filter to analytics, then writes the due date and its range into the
 * view model's search options state, leaving the other options unchanged.
 */
package com.ixlebex.android.issues

import com.evrinex.analyticslib.EditableIssueFields
import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.filters.DateRangeSelection
import java.time.LocalDate

/**
 * Reports the due date filter to analytics and applies it to the search options.
 */
class DueDateFilterUpdater(
    private val dueDateSelection: DateRangeSelection,
    private val viewModel: IssuesViewModel,
    private val dueDateDisplay: String?,
    private val dueDate: SearchSortFilterOptions.DueDate?,
    private val range: Pair<LocalDate, LocalDate>?
) {
    fun update() {
        // A custom range is reported by its display text and any other selection by the enum name;
        // a null value is reported as an empty string.
        if (dueDateSelection is DateRangeSelection.Custom) {
            viewModel.analytics.filterApplied(EditableIssueFields.DUE_DATE, dueDateDisplay.orEmpty())
        } else {
            viewModel.analytics.filterApplied(EditableIssueFields.DUE_DATE, dueDate?.name.orEmpty())
        }
        // Both fields are overwritten together, so passing null clears that filter.
        viewModel._searchSortFilterOptionsState.value =
            viewModel.searchSortFilterOptionsState.value.copy(
                dueDate = dueDate,
                dueDateRange = range
            )
    }
}
