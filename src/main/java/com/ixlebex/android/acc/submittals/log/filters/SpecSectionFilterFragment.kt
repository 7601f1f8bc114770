/*
 * Shows a searchable list of spec sections and marks the ones selected in a submittal filter
 * shared with an ancestor log-details fragment. The parent view model is scoped to that ancestor,
 * so its filter state outlives this screen; the child view model belongs to this fragment and
 * holds the searched spec list. Search text goes to the child, while clearing and item clicks go
 * to the parent. The list is rebuilt from both render streams together.
 */
package com.ixlebex.android.acc.submittals.log.filters

import androidx.fragment.app.viewModels
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.submittals.R
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class SpecSectionFilterFragment @Inject constructor(
    val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    val specSectionFilterMobiusFactory: SpecSectionFilterMobius.Factory
) : BaseTextFilterFragment() {

    // Parent
    private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { submittalFiltersViewModelFactory }
    )

    // Child (self)
    private val specSectionFilterMobius: SpecSectionFilterMobius by viewModels(
        factoryProducer = { specSectionFilterMobiusFactory }
    )

    override val title: String get() =
        getString(R.string.acs_submittals_filters_spec_section_title)

    override val searchHint: String get() =
        getString(R.string.acs_submittals_filters_spec_section_search_hint)

    override val isShowSearch: Boolean get() = true

    /**
     * Clearing acts on the shared parent filter, so other screens reading it see the change.
     */
    override fun onClearFilter() =
        submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearSpecFilter)

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) =
        specSectionFilterMobius.action(SpecSectionFilterMobius.Action.SearchSpecs(newSearchQuery.toString()))

    override fun listenToFilterChanges(): Disposable {
        val specSectionFiltersStream = specSectionFilterMobius.renderDataStream
        val submittalFiltersStream = submittalFiltersViewModel.renderDataStream
        // combineLatest waits until both streams have emitted once, then re-emits when either
        // changes; the caller owns the returned Disposable.
        return Observables.combineLatest(specSectionFiltersStream, submittalFiltersStream)
            .subscribe { (specSectionFiltersState, submittalFiltersState) ->

                // Get specIdentifiers in the current filter
                val filteredSpecIdentifiers = submittalFiltersState.filter.filterSpecs.map { it.specIdentifier }.toSet()

                // A click sends the opposite of the current selection, so it toggles: a spec whose
                // identifier is already in the filter is sent with false and removed.
                val items = specSectionFiltersState.specSections.map { spec ->
                    val checked = filteredSpecIdentifiers.contains(spec.specIdentifier)
                    FiltersItem.SingleSelectionFiltersItem(
                        onItemClicked = { submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.FilterSpec(spec, !checked)) },
                        0,
                        name = spec.toString(),
                        isSelected = checked
                    )
                }
                // Each emission replaces the whole item list.
                updateItems(items)
            }
    }
}
