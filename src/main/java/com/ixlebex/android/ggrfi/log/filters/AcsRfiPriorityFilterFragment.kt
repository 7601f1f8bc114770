/*
 * Shows every RFI priority as a single-selection filter row, with no search box. The fragment
 * subscribes to the view model's render stream and rebuilds the whole row list on each emission. A
 * row's tap sets that priority in the view model, and clearing calls clearPriorities; both changes
 * come back through the stream as new rows.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.acsRfi.AcsRfiPriority
import com.ixlebex.android.core.acsRfi.toDisplayString
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiPriorityFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseTextFilterFragment() {

    /**
     * Scoping to the activity gives this fragment the same view model instance as any other
     * fragment that asks for it with the same activity owner.
     */
    internal val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
        ownerProducer = { requireActivity() }, factoryProducer = { rfiFiltersViewModelFactory })

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    override val title: String
        get() = getString(R.string.rfi_priority)

    override fun onClearFilter() {
        rfiFiltersViewModel.clearPriorities()
    }

    override fun listenToFilterChanges(): Disposable {
        // Rows follow the order of AcsRfiPriority.entries, and a row is checked only if its
        // priority is in the emitted priorities; an empty set leaves every row unchecked.
        return rfiFiltersViewModel.renderDataStream.subscribe { rfiFiltersDataHolder: RfiFilterProjectScopeDataHolder.RfiFilterData ->
            val priorityList = AcsRfiPriority.entries.map { priority ->
                FiltersItem.SingleSelectionFiltersItem(
                    { rfiFiltersViewModel.setPriorities(priority) },
                    0,
                    priority.toDisplayString(resources),
                    priority in rfiFiltersDataHolder.priorities
                )
            }
            updateItems(priorityList)
        }
    }

    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    /**
     * Left empty because isShowSearch is false.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }
}
