/*
 * Due-date page of the issue filter, built on BaseDateFilterFragment. It shares the
 * activity-scoped IssueFilterMobius and FiltersNavigationViewModel with the other filter pages.
 * Date picks and clears go to the Mobius as actions. Date items are redrawn from the Mobius render
 * stream, whose state holds both the offered ranges and the current selection.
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

@ContributesMultibinding(ActivityScope::class, Fragment::class)
@FragmentKey(IssueDueDateFilterFragment::class)
class IssueDueDateFilterFragment @Inject constructor(
  private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseDateFilterFragment() {
  /**
   * Scoped to the activity, so every filter fragment reads and writes the same state. The injected
   * factory is used only when the activity holds no instance yet.
   */
  private val issueFilterMobius: IssueFilterMobius by viewModels(
      { requireActivity() },
      factoryProducer = { issueFilterMobiusFactory }
  )

  override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
    { requireActivity() }
  )

  override fun onDateSelected(dateRange: FilterDateRange) {
    issueFilterMobius.dispatch(IssueFilterMobius.Action.ApplyDueDateFilter(dateRange))
  }

  override val title: String get() {
    return getString(R.string.issues_filter_due_date)
  }

  override fun onClearFilter() {
    issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearDueDate)
  }

  override fun listenToFilterChanges(): Disposable {
    // The subscription is returned to the base class instead of being kept here.
    return issueFilterMobius.renderDataStream.subscribe {
      showDueDates(it.filter.dueDates, it.filterSelected.dueDate)
    }
  }

  private fun showDueDates(
    dueDatesAvailable: List<DateRangeSelection>,
    dueDateSelected: FilterDateRange?
  ) {
    // Passes the offered ranges, the selected kind (null when nothing is chosen) and an explicit
    // range.
    updateDateItems(
        dueDatesAvailable,
        dueDateSelected?.selection,
        if (dueDateSelected?.selection == DateRangeSelection.Custom) {
          // Only Custom carries an explicit range. The equality test also proves dueDateSelected
          // is non-null here, which is why no ?. is needed.
          dueDateSelected.dateRange
        } else {
          // Preset selections and an empty selection pass no explicit range.
          null
        }
    )
  }
}
