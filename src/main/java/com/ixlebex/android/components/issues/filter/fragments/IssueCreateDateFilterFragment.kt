/*
 * Shows the issue created-date filter on top of BaseDateFilterFragment, turning user choices into
 * actions on an IssueFilterMobius and redrawing from its state. Picking a range dispatches
 * ApplyCreatedDateFilter, and clearing dispatches ClearCreatedDate. listenToFilterChanges
 * subscribes to renderDataStream and passes the available ranges and the current selection to
 * updateDateItems. The subscription is returned as a Disposable rather than kept by this class.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ContributesMultibinding(
  ActivityScope::class,
  boundType = Fragment::class
)
@FragmentKey(IssueCreateDateFilterFragment::class)
public class IssueCreateDateFilterFragment @Inject constructor(
  private val filterMobiusFactory: IssueFilterMobius.Factory
) : BaseDateFilterFragment() {

  // Both view models live in the hosting activity's store so they are shared across filter screens
  private val filterMobius by viewModels<IssueFilterMobius>(
      ownerProducer = { requireActivity() }
  ) { filterMobiusFactory }
  override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
      ownerProducer = { requireActivity() }
  )

  override fun onDateSelected(dateRange: FilterDateRange) {
    filterMobius.dispatch(IssueFilterMobius.Action.ApplyCreatedDateFilter(dateRange))
  }

  /**
   * This is resolved on each read through getString, so it needs the fragment to be attached to a
   * context.
   */
  override val title: String get() = getString(R.string.issues_filter_created_date)

  override fun onClearFilter() {
    filterMobius.dispatch(IssueFilterMobius.Action.ClearCreatedDate)
  }

  override fun listenToFilterChanges(): Disposable {
    return filterMobius.renderDataStream.subscribe { state ->
      showCreatedDates(
          state.filter.createdDates,
          state.filterSelected.createdDate
      )
    }
  }

  /**
   * A null createdDateSelected means no date filter is active, so no item is marked and no custom
   * range is shown.
   */
  private fun showCreatedDates(createdDatesAvailable: List<DateRangeSelection>,
      createdDateSelected: FilterDateRange?) {
    // For example, with a preset selection, updateDateItems gets the list, that preset and null.
    // With Custom, it also gets the stored dateRange.
    updateDateItems(
        createdDatesAvailable,
        createdDateSelected?.selection,
        if (createdDateSelected?.selection == DateRangeSelection.Custom) {
          // The smart cast holds here: matching Custom means createdDateSelected is non-null. Any
          // other selection, or none, yields null.
          createdDateSelected.dateRange
        } else null
    )
  }
}
