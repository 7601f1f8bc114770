/*
 * Shows a searchable list of discipline filter options, backed by a SheetFilterMobius shared
 * across the activity. When the view is created it requests every discipline, and each change to
 * the search text requests a filtered fetch. The fragment draws whatever DisciplineItems state the
 * mobius emits, giving items with an empty title the unordered-discipline label. Clearing the
 * filter sends a reset for the "discipline" option.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.sheets.ACSSheetsViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(DisciplineListFragment::class)
class DisciplineListFragment @Inject constructor(
  private val acsSheetsViewModelFactory: ACSSheetsViewModel.Factory,
  private val sheetFilterMobiusFactory: SheetFilterMobius.Factory.DoubleFactory,
) : SubSheetFilterListFragment() {

  /**
   * The view model is scoped to the activity, so it outlives this fragment and is shared with
   * other fragments in the same activity.
   */
  private val sheetsVM by activityViewModels<ACSSheetsViewModel> { acsSheetsViewModelFactory }

  /**
   * Built from sheetsVM, so reading mobius first resolves sheetsVM; with activity scope, every
   * filter list in the activity uses the same mobius state.
   */
  override val mobius by activityViewModels<SheetFilterMobius> {
    sheetFilterMobiusFactory.create(sheetsVM)
  }

  /**
   * The shared stream carries other state types as well; ofType keeps only discipline states.
   */
  override fun listenToFilterChanges(): Disposable =
    mobius.renderDataStream
      .ofType(SheetFilterMobius.State.DisciplineItems::class.java)
      .subscribe {
        // The search word travels with the items it produced, so the list and its search text stay
        // in step.
        updateItems(
          it.items.map { item ->
            if (item.title.isEmpty()) {
              // Items with an empty title are shown as the unordered discipline.
              item.copy(title = requireContext().getString(R.string.unordered_discipline))
            } else {
              item
            }
          },
          it.searchWord
        )
      }

  override val title: String get() = getString(R.string.filter_discipline)

  override val searchHint: String get() = getString(R.string.filter_discipline_search_hint)

  override fun setTitleNonMatchingSearch(): String =
    getString(R.string.filter_discipline_search_not_found)

  override val emptyListDescription: String get() =
    getString(R.string.filter_discipline_empty_state_title)

  override fun onClearFilter() {
    mobius.effect(SheetFilterMobius.Effect.ResetFilterOption("discipline"))
  }

  override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    // For example, an empty query is contained in any label, so an empty search also asks for
    // items without a discipline.
    val isDisciplineNullSearch = requireContext().getString(R.string.unordered_discipline)
      .contains(newSearchQuery, ignoreCase = true)

    mobius.effect(
      SheetFilterMobius.Effect.FetchDisciplines(newSearchQuery.toString(), isDisciplineNullSearch)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Loads the full, unsearched list; later fetches come only from search changes.
    mobius.effect(SheetFilterMobius.Effect.FetchDisciplines())
  }
}
