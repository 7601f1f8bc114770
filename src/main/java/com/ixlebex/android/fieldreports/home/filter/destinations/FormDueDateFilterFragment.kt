/*
 * Connects a generic date-filter screen to the due-date part of the form filters. Taps are sent as
 * actions to the shared FormFiltersMobius model, and the screen is redrawn only from that model's
 * render stream, so what is shown reflects the filter state rather than the last tap.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations

import androidx.fragment.app.viewModels
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FormDueDateFilterFragment @Inject constructor(
    analyticsFacade: ProjectAnalyticsFacade,
    filterFactory: FormFiltersMobius.Factory
) : BaseDateFilterFragment() {

    /**
     * Scoped to the activity and built by the injected factory, so it outlives this fragment and
     * is shared with anything else requesting it from the same activity.
     */
    private val formFiltersViewModel: FormFiltersMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val fieldReportAnalytics: FieldReportAnalytics = analyticsFacade.fieldReport

    override fun onDateSelected(dateRange: FilterDateRange) {
        // Only dispatches the action. The visible selection changes when the updated state comes
        // back through listenToFilterChanges.
        formFiltersViewModel.apply { dispatch(FormFiltersMobius.Action.DueDateSelected(dateRange)) }
    }

    override val title: String
        get() = getString(R.string.form_due_date)

    override fun onClearFilter() {
        // Removes the due-date filter from the shared state. As with selection, the screen is
        // updated only by the stream's next emission.
        formFiltersViewModel.apply { dispatch(FormFiltersMobius.Action.ClearDueDate) }
    }

    override fun listenToFilterChanges(): Disposable {
        // An absent due-date range becomes null, so no option is marked and no custom range is
        // passed.
        return formFiltersViewModel.renderDataStream.map { it.dueDateRange }
            .subscribe { optionalDueDateRange ->
                val formFilterDateRange =
                    if (optionalDueDateRange.isPresent) optionalDueDateRange.get() else null
                // The same six options are rebuilt in fixed order on every emission. For example,
                // a stored Next(WEEK) range passes its selection but a null date range.
                updateDateItems(
                    listOf(
                        DateRangeSelection.Overdue,
                        DateRangeSelection.DueToday,
                        DateRangeSelection.Next(DateRangeSelection.WEEK),
                        DateRangeSelection.Next(DateRangeSelection.TWO_WEEKS),
                        DateRangeSelection.Next(DateRangeSelection.MONTH),
                        DateRangeSelection.Custom
                    ),
                    formFilterDateRange?.selection,
                    // A concrete date range only applies to a custom selection
                    formFilterDateRange?.dateRange?.takeIf { formFilterDateRange?.selection == DateRangeSelection.Custom }
                )
            }
    }
}
