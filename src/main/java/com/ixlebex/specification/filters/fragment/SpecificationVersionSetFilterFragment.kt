/*
 * Shows a searchable list of version-set values in a filter screen, driven by a view model owned
 * by the hosting activity. Search text and item taps go to the view model as actions, while
 * listenToFilterChanges subscribes to its render stream and rebuilds the sorted list on each
 * emission with a non-null versionSet. searchQuery and shouldDisplayEmptyState are shared by
 * onSearchQueryChanged, onClearFilter and showStatus to decide whether the list or the empty state
 * is shown.
 */
package com.ixlebex.specification.filters.fragment

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R as masterR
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
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(SpecificationVersionSetFilterFragment::class)
class SpecificationVersionSetFilterFragment @Inject constructor(
  filterFactory: SpecificationFilterViewModelFactory
) : BaseTextFilterFragment() {

  /**
   * Becomes true once a non-empty search matches nothing, and stays true until the query is
   * emptied or the filter is cleared.
   */
  private var shouldDisplayEmptyState = false

  override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
    ownerProducer = { requireActivity() }
  )

  /**
   * The activity owns this view model, so its state is shared with anything else using the
   * activity as owner.
   */
  private val specificationsFilterViewModel by viewModels<SpecificationFilterMobius>(
    ownerProducer = { requireActivity() },
    factoryProducer = { filterFactory }
  )

  private var searchQuery: CharSequence = ""

  override val title: String get() = getString(R.string.version_set)

  override val searchHint: String get() = getString(R.string.search)

  override val isShowSearch: Boolean get() = true

  override fun onClearFilter() {
    shouldDisplayEmptyState = false
    specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearVersionSetFilter)
  }

  override fun setTitleNonMatchingSearch(): String =
    getString(masterR.string.specs_version_empty_msg_title)

  override fun setDescriptionNonMatchingSearch(): String =
    getString(masterR.string.specs_search_empty_msg_sub_title)

  override fun setImageNonMatchingSearch(): Int? = masterR.drawable.ic_empty_specs

  override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    // A non-empty query never sets the flag here; only showStatus does, after results arrive.
    if (newSearchQuery.isEmpty()) {
      shouldDisplayEmptyState = false
    }
    searchQuery = newSearchQuery
    specificationsFilterViewModel.dispatch(
      SpecificationFilterMobius.Action.SearchVersionSetData(newSearchQuery.toString())
    )
  }

  override fun listenToFilterChanges(): Disposable {
    return specificationsFilterViewModel.renderDataStream
      .subscribe { data ->
        data.versionSet?.let {
          showStatus(it, data.versionFilterSet, data.searchVersionSet)
        }
      }
  }

  private fun showStatus(
    statuses: Set<String>,
    statusFilterData: Set<String>,
    searchIssuanceSet: Set<String>
  ) {
    // Keeps only search hits still present in versionSet, e.g. statuses {A, B} and search {B, C}
    // give {B}.
    val filterSearchResult = searchIssuanceSet.filter { statuses.contains(it) }.toMutableSet()
    if (searchQuery.isNotEmpty() && filterSearchResult.isEmpty()) {
      shouldDisplayEmptyState = true
    }
    // With an empty query the full versionSet is listed and search results are ignored.
    val currentData =
      if (searchQuery.isEmpty()) statuses.toMutableSet() else filterSearchResult
    updateItems(
      currentData.sorted().map {
        // Tapping an item dispatches its own value, and the item is marked selected when
        // versionFilterSet contains it.
        FiltersItem.SingleSelectionFiltersItem(
          {
            specificationsFilterViewModel.dispatch(
              SpecificationFilterMobius.Action.ChangeVersionSetFilterData(it)
            )
          },
          0,
          it,
          statusFilterData.contains(it)
        )
      }
    )

    // Passes whether the search matched nothing; outside empty-state mode the list is forced
    // visible.
    if (shouldDisplayEmptyState) {
      emptyStateVisibility(filterSearchResult.isEmpty())
    } else {
      recyclerView?.isVisible = true
      emptyStateView?.isGone = true
    }
  }
}
