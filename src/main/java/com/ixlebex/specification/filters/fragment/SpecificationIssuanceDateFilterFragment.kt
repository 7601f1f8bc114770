/*
 * Shows the issuance-date filter as a searchable single-selection list backed by an
 * activity-scoped Mobius view model. Search text and item clicks go to the view model as actions.
 * Each state it emits is rendered through showStatus, which picks the full or searched date set
 * and chooses between the list and the empty state using the searchQuery and
 * shouldDisplayEmptyState fields.
 */
package com.ixlebex.specification.filters.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(SpecificationIssuanceDateFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class SpecificationIssuanceDateFilterFragment @Inject constructor(
    filterFactory: SpecificationFilterViewModelFactory
) : BaseTextFilterFragment() {

    /**
     * The activity is the owner, so fragments that ask the same way get one shared instance.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * filterFactory is only used when the activity holds no SpecificationFilterMobius yet; the
     * state then outlives this fragment's view.
     */
    private val specificationsFilterViewModel by viewModels<SpecificationFilterMobius>(ownerProducer = { requireActivity() }) {
        filterFactory
    }

    override val isShowSearch: Boolean get() = true

    override val title: String get() = getString(R.string.issuance_date)

    override val searchHint: String get() = getString(R.string.search)

    /**
     * Drops the empty-state flag first so the next render shows the list rather than a stale
     * no-match message.
     */
    override fun onClearFilter() {
        shouldDisplayEmptyState = false
        specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearIssuanceDateSetFilter)
    }

    override fun setTitleNonMatchingSearch(): String = getString(com.ixlebex.android.components.R.string.specs_issurance_date_empty_msg_title)

    override fun setDescriptionNonMatchingSearch(): String =
        getString(com.ixlebex.android.components.R.string.specs_search_empty_msg_sub_title)

    override fun setImageNonMatchingSearch(): Int? = com.ixlebex.android.components.R.drawable.ic_empty_specs

    private var searchQuery: CharSequence = ""

    private var shouldDisplayEmptyState = false

    /**
     * An empty query is the only place besides onClearFilter that resets the flag; the query is
     * stored before dispatching so a render caused by this action compares against the new text.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        if (newSearchQuery.isEmpty()) {
            shouldDisplayEmptyState = false
        }
        searchQuery = newSearchQuery
        specificationsFilterViewModel.dispatch(SpecificationFilterMobius.Action.SearchIssuanceDateSetData(newSearchQuery.toString()))
    }

    /**
     * Emissions with a null issuanceDate are skipped, and the subscription is disposed together
     * with viewDisposables.
     */
    override fun listenToFilterChanges(): Disposable =
        specificationsFilterViewModel.renderDataStream.subscribe { data ->
            data.issuanceDate?.let {
                showStatus(it, data.issuanceDateFilterSet, data.searchIssuanceDateSet)
            }
        }.addTo(viewDisposables)

    private fun showStatus(
        issuanceDates: Set<String>,
        issuanceDateFilterSet: Set<String>,
        searchIssuanceDatesSet: Set<String>
    ) {
        // Keeps only search results that are still known dates, e.g. dates {A, B} and results {B,
        // C} give {B}.
        val filteredList =
            searchIssuanceDatesSet.filter { issuanceDates.contains(it) }.toMutableSet()

        // Sticky: once a non-empty query matches nothing, the flag stays true until the query is
        // emptied or the filter is cleared.
        if (searchQuery.isNotEmpty() && filteredList.isEmpty()) {
            shouldDisplayEmptyState = true
        }

        val listToUse =
            if (searchQuery.isEmpty()) issuanceDates.toMutableSet() else filteredList

        val filterItems = listToUse.map {
            FiltersItem.SingleSelectionFiltersItem(
                onItemClicked = {
                    specificationsFilterViewModel.dispatch(
                        SpecificationFilterMobius.Action.ChangeIssuanceDateSetFilterData(
                            it
                        )
                    )
                },
                0,
                name = it,
                isSelected = issuanceDateFilterSet.contains(it)
            )
        }
        updateItems(filterItems)
        // With the flag set, emptyStateVisibility decides from filteredList, so a later matching
        // query passes false; otherwise the list is forced visible.
        if (shouldDisplayEmptyState) {
            emptyStateVisibility(filteredList.isEmpty())
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyStateView?.visibility = View.GONE
        }
    }
}
