/*
 * Shows a fixed list of RFI status choices as a filter screen, with the selection held in an
 * activity-scoped filter view model rather than in the fragment. The list is rebuilt from the view
 * model's render stream. A tap forwards that status to setStatuses, and clearing calls
 * clearStatuses. Search is turned off.
 */
package com.ixlebex.android.ggrfi.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.acsRfis.enums.AcsRfiStatusWithSubStatus
import com.ixlebex.android.components.acsRfis.enums.toPGFStatus
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.android.ggrfi.extensions.toBadgeData
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AcsRfiStatusFilterFragment @Inject constructor(
    private val rfiFiltersViewModelFactory: AcsRfiFilterViewModel.Factory,
    private val flagBearer: AcsRfiFlagBearer
) :
    BaseStatusFilterFragment() {

    // Both view models are scoped to the host activity so filter state is shared across filter screens.
    internal val rfiFiltersViewModel by viewModels<AcsRfiFilterViewModel>({ requireActivity() }) {
        rfiFiltersViewModelFactory
    }

    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>({ requireActivity() })

    override val title: String
        get() = getString(R.string.rfi_status)

    override fun onClearFilter() {
        rfiFiltersViewModel.clearStatuses()
    }

    override fun listenToFilterChanges(): Disposable {
        // Every emission rebuilds all items, one per enum value, so the checked state shown always
        // comes from data.statuses and not from earlier taps.
        return rfiFiltersViewModel.renderDataStream.subscribe { data ->
            val statuses = data.statuses
            // The badge colour comes from the first status that toPGFStatus returns, and the flag
            // bearer chooses which colour set is used.
            updateItems(AcsRfiStatusWithSubStatus.values().map { status ->
                StatusItem(
                    getString(status.value), "",
                    status.toPGFStatus()
                        .first().toBadgeData(requireContext(), flagBearer.useNewStatusColors).badgeColor,
                    AlloyBadge.SecondaryTextColor.Neutral,
                    statuses.contains(status)
                ) {
                    rfiFiltersViewModel.setStatuses(status)
                }
            })
        }
    }

    /**
     * This is empty because isShowSearch is false, so the screen expects no query.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {}

    override val searchHint: String? get() = null

    override val isShowSearch: Boolean get() = false
}
