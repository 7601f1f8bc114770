/*
 * Shows the RFI types from the shared filter view model as single-selection rows. The subscription
 * from listenToFilterChanges rebuilds every row on each emission and marks the rows whose uid is
 * in the selected list. Tapping a row passes its uid to setRfiType, clearing calls clearRfiTypes,
 * and search is turned off.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.activityViewModels
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Built through injection with the view model factory, which the activityViewModels delegate uses
 * only when the activity has no such view model yet.
 */
class AcsRfiTypeFilterFragment
@Inject
constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory
) : BaseTextFilterFragment() {

    // Both view models are owned by the hosting activity.
    internal val rfiFiltersViewModel: AcsRfiFilterViewModel by activityViewModels {
        rfiFiltersViewModelFactory
    }
    override val filtersNavigationViewModel: FiltersNavigationViewModel by activityViewModels()

    override val title: String
        get() = getString(R.string.rfi_type)

    override fun onClearFilter() = rfiFiltersViewModel.clearRfiTypes()

    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    // Search is hidden, so query changes are ignored.
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    override fun listenToFilterChanges(): Disposable {
        // Disposing the returned Disposable stops further list rebuilds.
        return rfiFiltersViewModel.renderDataStream.subscribe { data: RfiFilterProjectScopeDataHolder.RfiFilterData ->
            val selectedRfiTypes: List<RfiTypeUid> = data.selectedRfiTypes
            val currentFilterItems: List<RfiTypeModel> = data.allRfiTypes

            // With types A and B and a selection of [A], row A is selected and row B is not; an
            // empty selection leaves every row unselected.
            updateItems(currentFilterItems.map { model ->
                FiltersItem.SingleSelectionFiltersItem(
                    { rfiFiltersViewModel.setRfiType(model.uid) },
                    0,
                    model.name,
                    selectedRfiTypes.contains(model.uid)
                )
            })
        }
    }
}
