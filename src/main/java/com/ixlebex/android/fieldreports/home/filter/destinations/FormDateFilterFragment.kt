/*
 * Connects the shared date-filter screen to the form filter store. A picked range is first logged
 * to field-report analytics and then dispatched to the store, and clearing dispatches a reset
 * action. The store's render stream is mapped back into the date options shown on screen. Both
 * view models are scoped to the activity, so their state outlives this fragment.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations

import androidx.fragment.app.viewModels
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FormDateFilterFragment @Inject constructor(
        analyticsFacade: ProjectAnalyticsFacade,
        filterFactory: FormFiltersMobius.Factory
) : BaseDateFilterFragment() {
    /**
     * Activity-scoped, so this fragment shares one store instance with any other fragment of the
     * same activity that requests it.
     */
    private val formFiltersViewModel: FormFiltersMobius by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { filterFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
            ownerProducer = { requireActivity() }
    )

    private val fieldReportAnalytics = analyticsFacade.fieldReport

    override fun onDateSelected(dateRange: FilterDateRange) {
        // The analytics value is the localized label of the selection kind, not the concrete
        // dates.
        fieldReportAnalytics.applyFilter(createdOn = dateRange.selection.getString(resources))
        formFiltersViewModel.dispatch(FormFiltersMobius.Action.DateSelected(dateRange))
    }

    override val title: String
        get() = getString(R.string.form_date)

    override fun onClearFilter() {
        formFiltersViewModel.dispatch(FormFiltersMobius.Action.ClearDate)
    }

    /**
     * Each emission rebuilds the same five options; an empty optional leaves no option selected
     * and passes no range.
     */
    override fun listenToFilterChanges(): Disposable =
            formFiltersViewModel.renderDataStream
                    .map { it.dateRange }
                    .subscribe { optionalDate ->
                        val dateRange = if (optionalDate.isPresent) optionalDate.get() else null
                        // Only a custom selection carries an explicit date range
                        updateDateItems(listOf(DateRangeSelection.Today, DateRangeSelection.Past(DateRangeSelection.WEEK),
                                DateRangeSelection.Past(DateRangeSelection.TWO_WEEKS),
                                DateRangeSelection.Past(DateRangeSelection.MONTH), DateRangeSelection.Custom),
                                dateRange?.selection, if (dateRange?.selection == DateRangeSelection.Custom)
                            dateRange.dateRange else null)
                    }
}
