/*
 * Shows every discipline value as a single-selection filter list and keeps it in sync with the
 * activity-wide filter view model. The flow is a loop: listenToFilterChanges subscribes to
 * renderDataStream and rebuilds the items on each emission. Tapping an item or clearing the filter
 * writes back to the view model, and its next emission redraws the list. The subscription is
 * returned as a Disposable to the caller.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.components.acsRfis.extensions.titleResId
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Shows the list of discipline values for the discipline filter.
 */
class AcsRfiDisciplineFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
    private val flagBearer: AcsRfiFlagBearer
) : BaseTextFilterFragment() {

    // activity scoped view model so it is shared with the other fragments of the activity
    private val rfiFiltersViewModel: AcsRfiFilterViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { rfiFiltersViewModelFactory }
    )

    // activity scoped view model used for navigation between filter fragments
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val title: String
        get() = getString(R.string.rfi_discipline)

    /**
     * Search is turned off, so no hint is given and onSearchQueryChanged does nothing.
     */
    override val isShowSearch: Boolean
        get() = false
    override val searchHint: String?
        get() = null

    /**
     * Clears the selection in the shared view model; the list only changes when renderDataStream
     * emits again.
     */
    override fun onClearFilter() {
        rfiFiltersViewModel.clearDisciplines()
    }
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    /**
     * Each emission rebuilds the whole list; for example, if data.disciplines holds one
     * discipline, only that item gets selected = true and the rest get false.
     */
    override fun listenToFilterChanges(): Disposable {
        return rfiFiltersViewModel.renderDataStream
            .subscribe { data ->
                val disciplines = data.disciplines
                // Items follow the order of RfiDiscipline.allValues, and which values appear
                // depends on flagBearer.disciplineNewValues.
                updateItems(
                    RfiDiscipline.allValues(flagBearer.disciplineNewValues)
                        .map { discipline ->
                            val selected = disciplines.contains(discipline)
                            FiltersItem.SingleSelectionFiltersItem(
                                {
                                    // Passes only the tapped discipline; what shows as selected
                                    // afterwards comes from the view model's next emission.
                                    rfiFiltersViewModel.setDisciplines(discipline)
                                },
                                0,
                                resources.getString(discipline.titleResId),
                                selected
                            )
                        }
                )
            }
    }
}
