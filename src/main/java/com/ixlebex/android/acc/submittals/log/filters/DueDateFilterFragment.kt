/*
 * Shows the due-date filter as a list of date-range choices and forwards each pick or clear as an
 * action to GGSubmittalFiltersMobius. That view model is scoped to the enclosing log details
 * fragment, and its render stream drives how the choices are drawn. Search is switched off for
 * this screen.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class DueDateFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory
) : BaseDateFilterFragment() {

    /**
     * The owner is the ancestor log details fragment, not this fragment, so the filter state is
     * kept on that ancestor's view model store.
     */
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    override fun onDateSelected(dateRange: FilterDateRange) {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.FilterDueDate(dateRange))
    }

    override val title: String get() = getString(R.string.acs_submittals_filters_due_date_title)

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearDueDateFilter)
    }

    /**
     * The caller owns the returned Disposable. Each render emission rebuilds the full choice list
     * and reapplies the current selection.
     */
    override fun listenToFilterChanges(): Disposable? {
        return submittalFiltersViewModel.renderDataStream.subscribe { renderFilterState ->

            val state = renderFilterState
            // The choices appear in this fixed order, from Overdue through to Custom.
            val selectionList = listOf(
                DateRangeSelection.Overdue,
                DateRangeSelection.Today,
                DateRangeSelection.DueNext(DateRangeSelection.WEEK),
                DateRangeSelection.DueNext(DateRangeSelection.TWO_WEEKS),
                DateRangeSelection.DueNext(DateRangeSelection.MONTH),
                DateRangeSelection.Custom
            )
            val selection: DateRangeSelection? = state.filter.filterDueDate?.selection
            // A date range is passed on only when Custom is selected. With Today selected, a
            // stored dateRange is ignored. With no due-date filter, both the selection and the
            // range are null, so nothing is marked.
            val dateRangeSelection = if (state.filter.filterDueDate?.selection == DateRangeSelection.Custom) {
                state.filter.filterDueDate?.dateRange
            } else null

            updateDateItems(
                items = selectionList,
                selection = selection,
                customDateRange = dateRangeSelection
            )
        }
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // Nothing to do right now. We've disabled searching in this fragment
    }

    override val searchHint: String? get() {
        // Nothing to do right now. We've disabled searching in this fragment
        return null
    }

    /**
     * Because the search field is hidden, onSearchQueryChanged can safely do nothing.
     */
    override val isShowSearch: Boolean get() {
        // We don't need to search this
        return false
    }
}
