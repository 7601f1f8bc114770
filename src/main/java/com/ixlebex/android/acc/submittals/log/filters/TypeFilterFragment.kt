/*
 * Builds the submittal type filter screen. A fragment-local model supplies the searchable list of
 * types, and the shared filters model holds which types are selected. Search text and clear
 * requests go to those models. Each render from either model rebuilds the whole list with current
 * selection marks, and clicks send toggles back into the shared model.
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

class TypeFilterFragment @Inject constructor(
  val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
  val typeFilterMobiusFactory: TypeFilterMobius.Factory
) : BaseTextFilterFragment() {

  // Shared with the ancestor log details screen so filter state survives this fragment.
  private val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels(
    ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
    factoryProducer = { submittalFiltersViewModelFactory }
  )

  /**
   * The default owner is this fragment, so search results are discarded with it, unlike the shared
   * selection.
   */
  private val typeFilterMobius: TypeFilterMobius by viewModels(
    factoryProducer = { typeFilterMobiusFactory }
  )

  override val title: String get() = getString(R.string.acs_submittals_filters_type_title)
  override val isShowSearch: Boolean get() = true
  override val searchHint: String get() = getString(R.string.acs_submittals_filters_type_search_hint)

  override fun onClearFilter() {
    submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearTypeFilter)
  }

  override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    typeFilterMobius.action(TypeFilterMobius.Action.SearchTypes(newSearchQuery.toString()))
  }

  /**
   * combineLatest emits nothing until both streams have emitted once. The caller owns the returned
   * Disposable.
   */
  override fun listenToFilterChanges(): Disposable? {
    return Observables.combineLatest(
        typeFilterMobius.renderDataStream,
        submittalFiltersViewModel.renderDataStream
    )
        .subscribe {
          // Selected uids go into a set so each type is matched by uid with a quick lookup rather
          // than by object equality.
          val typeFilter = it.second.filter.filterType.map {
            it.uid
          }.toSet()
          val submittalTypeModels = it.first.types
          val submittalTypeListModels = submittalTypeModels.map { type ->
            val isTypeSelected = typeFilter.contains(type.uid)
            // The click lambda captures isTypeSelected from this render, so it requests the
            // opposite state: a type shown selected sends FilterType(type, false).
            FiltersItem.SingleSelectionFiltersItem(
                onItemClicked = {
                  submittalFiltersViewModel.action(
                      GGSubmittalFiltersMobius.Action.FilterType(
                          type,
                          !isTypeSelected
                      )
                  )
                },
                0,
                name = type.value,
                isSelected = isTypeSelected
            )
          }
          // The full list is replaced on every emission, not patched.
          updateItems(submittalTypeListModels)
        }
  }
}
