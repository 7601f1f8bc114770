/*
 * Shows a non-searchable priority filter list with one row per submittal priority except
 * Unspecified, checked when the shared filter state contains that priority. Each emission of the
 * view model's render data rebuilds the whole list. Tapping a row sends a FilterPriority action,
 * and clearing sends ClearPriorityFilter.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.acc.submittals.AcsSubmittalPriority
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PriorityFilterFragment @Inject constructor(val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory) :
    BaseTextFilterFragment() {
    override val title: String
        get() = getString(R.string.acs_submittals_filters_priority_title)
    override val isShowSearch: Boolean = false
    override val searchHint: String? = null

    // Scoped to the ancestor log details fragment so the filter state is shared
    internal val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // Search is not available
    }

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearPriorityFilter)
    }

    /**
     * The returned Disposable is what ends this subscription, so rows stop refreshing only once it
     * is disposed.
     */
    override fun listenToFilterChanges(): Disposable =
        submittalFiltersViewModel.renderDataStream.subscribe { renderData ->
            val filterPriority = renderData.filter.filterPriority
            updateItems(
                AcsSubmittalPriority.entries
                    .filterNot { it == AcsSubmittalPriority.Unspecified }
                    .map { priority ->
                        val isChecked = filterPriority.contains(priority)
                        FiltersItem.SingleSelectionFiltersItem(
                            {
                                submittalFiltersViewModel.action(
                                    GGSubmittalFiltersMobius.Action.FilterPriority(
                                        priority, !isChecked
                                    )
                                )
                            },
                            0,
                            getString(priority.displayString),
                            isChecked
                        )
                    }
            )
        }
}
