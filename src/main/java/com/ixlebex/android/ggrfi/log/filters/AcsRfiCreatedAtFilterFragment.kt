/*
 * Shows a "created on" date filter whose state lives in an AcsRfiFilterViewModel scoped to the
 * hosting activity, so fragments in the same activity that ask for that view model type get the
 * same instance. listenToFilterChanges subscribes to renderDataStream and redraws the date options
 * on each emission. A picked range goes to setCreatedAtRange, and clearing calls clearCreatedAt.
 * Search is turned off for this filter.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiCreatedAtFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseDateFilterFragment() {

    override val title: String get() {
        return getString(R.string.created_on)
    }

    override fun onClearFilter() {
        rfiFiltersViewModel.clearCreatedAt()
    }

    /**
     * Each emission redraws the same five options and marks the stored selection. If no created-at
     * range is stored, both the selection and the custom range are passed as null.
     */
    override fun listenToFilterChanges(): Disposable? {
        return rfiFiltersViewModel.run { renderDataStream }
            .subscribe { data ->
                updateDateItems(
                    listOf(
                        DateRangeSelection.Today,
                        DateRangeSelection.Last(DateRangeSelection.WEEK),
                        DateRangeSelection.Last(DateRangeSelection.TWO_WEEKS),
                        DateRangeSelection.Last(DateRangeSelection.MONTH),
                        DateRangeSelection.Custom
                    ),
                    data.createdAtRange?.selection,
                    // Only a custom selection carries an explicit date range
                    if (data.createdAtRange?.selection == DateRangeSelection.Custom) data.createdAtRange!!.dateRange else null
                )
            }
    }

    /**
     * Only writes the chosen range to the shared view model.
     */
    override fun onDateSelected(dateRange: FilterDateRange) {
        rfiFiltersViewModel.setCreatedAtRange(dateRange)
    }

    override val searchHint: String? get() {
        return null
    }

    /**
     * Search is hidden, so onSearchQueryChanged below is left empty.
     */
    override val isShowSearch: Boolean get() {
        return false
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    /**
     * The owner is the activity and the view model is built by the injected factory, so its state
     * outlives this fragment's own lifecycle.
     */
    private val rfiFiltersViewModel by viewModels<AcsRfiFilterViewModel>(
        ownerProducer = { requireActivity() }
    ) { rfiFiltersViewModelFactory }

    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )
}
