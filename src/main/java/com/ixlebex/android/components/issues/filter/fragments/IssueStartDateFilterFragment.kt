/*
 * A date filter screen for issue start dates, built on BaseDateFilterFragment. A picked range or a
 * clear is sent as an action to an IssueFilterMobius view model owned by the activity. The list is
 * redrawn from that model's render stream, so it shows both the dates on offer and the current
 * selection.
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
@FragmentKey(IssueStartDateFilterFragment::class)
class IssueStartDateFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseDateFilterFragment() {

    /**
     * The owner is the activity, so this fragment shares one filter state with the activity's
     * other screens. The injected factory is used only when the activity has no instance yet.
     */
    private val issueFilterMobius by viewModels<IssueFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory },
    )

    // Shared with the hosting activity so all filter screens navigate together
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { requireActivity() },
    )

    /**
     * Sends the whole range, including its selection kind, as the new start-date filter.
     */
    override fun onDateSelected(dateRange: FilterDateRange) =
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ApplyStartDateFilter(dateRange))

    override val title: String get() = getString(R.string.issues_filter_start_date)

    override fun onClearFilter() =
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearStartDate)

    /**
     * Each emitted state redraws the list. The returned Disposable is what ends the subscription.
     */
    override fun listenToFilterChanges(): Disposable {
        return issueFilterMobius.renderDataStream.subscribe { state ->
            showStartDates(
                state.filter.startDates,
                state.filterSelected.startDate)
        }
    }

    /**
     * A custom range is passed only when the selection is Custom. If nothing is selected, both the
     * selection and the custom range are null.
     */
    private fun showStartDates(
        startDatesAvailable: List<DateRangeSelection>,
        startDateSelected: FilterDateRange?
    ) = updateDateItems(
            items = startDatesAvailable,
            selection = startDateSelected?.selection,
            customDateRange = if (startDateSelected?.selection == DateRangeSelection.Custom) {
                // Not null here, because a null startDateSelected gives a null selection, which
                // never equals Custom.
                startDateSelected.dateRange
            } else null
    )
}
