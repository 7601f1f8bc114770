/*
 * Builds a single-select filter list with one row per AcsRfiCostImpact value and marks a row
 * selected when that value is in the filter view model's current cost impacts. Taps and clears go
 * to that view model, and the rows are rebuilt from its render stream. Both view models are scoped
 * to the activity, so filter state is shared with anything else using that activity. Search is
 * turned off.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.acsRfi.AcsRfiCostImpact
import com.ixlebex.android.core.acsRfi.toDisplayString
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Filter with single-select options that shows all values of [AcsRfiCostImpact].
 */
class AcsRfiCostImpactFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
) : BaseTextFilterFragment() {

    /**
     * Scoped to the activity and built by the injected factory, so the selection outlives this
     * fragment.
     */
    private val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { rfiFiltersViewModelFactory },
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val title: String
        get() = getString(R.string.rfi_cost_impact)

    /**
     * Each emission rebuilds the whole row list in enum order, so the selection marks always
     * follow the view model; a row is checked only if data.costImpacts contains it.
     */
    override fun listenToFilterChanges(): Disposable =
        rfiFiltersViewModel.renderDataStream.subscribe { data ->
            updateItems(
                AcsRfiCostImpact.entries.map { costImpact ->
                    FiltersItem.SingleSelectionFiltersItem(
                        { rfiFiltersViewModel.setCostImpact(costImpact) },
                        0,
                        costImpact.toDisplayString(resources),
                        costImpact in data.costImpacts,
                    )
                }
            )
        }

    /**
     * Clears only the cost impact part of the filter state.
     */
    override fun onClearFilter() = rfiFiltersViewModel.clearCostImpact()

    override val searchHint: String?
        get() = null

    /**
     * With search hidden, the empty query handler below has nothing to react to.
     */
    override val isShowSearch: Boolean
        get() = false

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

}
