/*
 * Shows a filter screen that lists every AcsRfiScheduleImpact value as a single-selection row,
 * each checked when the shared filter state contains it. The filter view model is created through
 * the injected factory and scoped to the activity, so every fragment using it reads and writes the
 * same selection. Each emission of its render stream rebuilds the whole list. Search is hidden and
 * ignored, and clearing goes straight to the view model.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.acsRfi.AcsRfiScheduleImpact
import com.ixlebex.android.core.acsRfi.toDisplayString
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiScheduleImpactFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseTextFilterFragment() {

    /**
     * Scoped to the activity rather than this fragment, so the selection survives this screen
     * closing and stays shared.
     */
    private val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { rfiFiltersViewModelFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val title: String get() = getString(R.string.rfi_schedule_impact)
    override val searchHint: String? get() = null
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit
    override val isShowSearch: Boolean = false
    override fun onClearFilter() = rfiFiltersViewModel.clearScheduleImpact()

    /**
     * The returned Disposable keeps the subscription alive, so whoever calls this must dispose it
     * to stop updates.
     */
    override fun listenToFilterChanges(): Disposable =
        rfiFiltersViewModel.renderDataStream.subscribe { data ->
            val scheduleImpacts = data.scheduleImpacts
            // Maps all enum entries, not only the selected ones, so rows keep declaration order;
            // if scheduleImpacts holds one value, exactly that row is checked.
            updateItems(AcsRfiScheduleImpact.entries.map { scheduleImpact ->
                val checked = scheduleImpacts.contains(scheduleImpact)
                FiltersItem.SingleSelectionFiltersItem(
                    { rfiFiltersViewModel.setScheduleImpact(scheduleImpact) },
                    0,
                    scheduleImpact.toDisplayString(resources),
                    checked
                )
            })
        }
}
