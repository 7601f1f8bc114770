/*
 * Shows a status filter list whose entries come from a screen-local store and whose selection
 * comes from a filter store shared with an ancestor log details fragment. Both render streams are
 * combined so the list is rebuilt whenever either changes. Tapping an entry sends a toggle action
 * to the shared store, and clearing sends ClearStatusFilter there too; search is turned off.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class StatusFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val statusFilterMobiusFactory: StatusFilterMobius.Factory
) : BaseStatusFilterFragment() {

    /**
     * The owner is the ancestor returned by getAsAncestorFrom, so this instance outlives this
     * fragment and holds the filter other screens read.
     */
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }) { submittalFiltersViewModelFactory }
    /**
     * Scoped to this fragment, supplying the selectable status entries.
     */
    private val statusFilterMobius: StatusFilterMobius by viewModels { statusFilterMobiusFactory }

    override val title: String get() = getString(R.string.acs_submittals_filters_status_title)

    override val searchHint: String? get() = null

    override val isShowSearch: Boolean get() = false

    override fun onClearFilter() {
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearStatusFilter)
    }

    /**
     * Search is hidden, so queries are ignored.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    /**
     * combineLatest emits only after both streams have emitted once, then on every later emission
     * from either; the caller owns the returned Disposable.
     */
    override fun listenToFilterChanges(): Disposable {
        return Observables
            .combineLatest(statusFilterMobius.renderDataStream, submittalFiltersViewModel.renderDataStream)
            .subscribe { (statusFilterStates, submittalLogStates) ->
                updateItems(
                    statusFilterStates.map {
                        // Entries without a state are matched by status, the others by state.
                        val isSelected = if (it.state == null)
                            // A missing filterStatus or list counts as unselected, since null ==
                            // true is false.
                            submittalLogStates.filter.filterStatus?.statuses?.contains(it.status) == true
                        else
                            submittalLogStates.filter.filterStatus?.state?.contains(it.state) == true

                        StatusItem(
                            getString(it.status.displayText),
                            it.state?.let { acsState ->
                                getString(acsState.titleStringResId)
                            },
                            it.status.displayColor,
                            AlloyBadge.SecondaryTextColor.Neutral,
                            isSelected,
                            {
                                // Sends the opposite of the selection this list was built with,
                                // for example a selected entry sends false; the next emission
                                // rebuilds isSelected.
                                submittalFiltersViewModel.action(
                                    GGSubmittalFiltersMobius.Action.FilterStatus(
                                        it.status,
                                        it.state,
                                        !isSelected
                                    )
                                )
                            }
                        )
                    }
                )
            }
    }
}
