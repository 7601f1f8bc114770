/*
 * Builds the meetings filter-and-sort screen on top of the shared base filters fragment. It
 * subscribes to the MeetingFilterMobius render stream, and each emitted state is rebuilt into
 * filter rows (status, date, last-in-series toggle) and two sort options, which are passed to
 * updateFilters. Taps on the toggle, sort rows, clear-all and sort order go back to Mobius as
 * actions. Status and date rows instead post a destination code to filtersNavigationViewModel, and
 * onNavigateTo turns that code into a drill-down child fragment. Both view models are owned by the
 * hosting activity, not this fragment.
 */
package com.ixlebex.android.features.meetings.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.filters.FiltersItem.BooleanFiltersItem
import com.ixlebex.android.core.filters.FiltersItem.DateFiltersItem
import com.ixlebex.android.core.filters.FiltersItem.SingleSelectionFiltersItem
import com.ixlebex.android.core.filters.FiltersItem.StatusFiltersItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel.NavigationEvent
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.meetings.displayColor
import com.ixlebex.android.meetings.displayText
import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder
import com.ixlebex.android.meetings.filter.MeetingFilterMobius
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortOrder
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingSortType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Contributed into the activity-scoped Fragment multibinding under its own class key, so a
 * fragment factory can build it with the injected Mobius factory.
 */
@FragmentKey(MeetingFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class MeetingFilterFragment @Inject constructor(
    private val viewModelFactory: MeetingFilterMobius.Factory,
): BaseFiltersFragment() {

    /**
     * Owned by the activity, so filter state outlives this fragment's view and is shared with any
     * fragment that asks for the same type from the activity.
     */
    private val meetingFilterMobius: MeetingFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Only codes 10 and 20 map to a screen; any other code yields null.
     */
    override fun onNavigateTo(event: NavigationEvent.NavigateTo): DrillDownFilterFragment? {
        return when (event.destination) {
            // Created through childFragmentManager's fragmentFactory rather than a constructor
            // call, so injected constructor dependencies can be supplied; the cast matches the
            // class name requested.
            NAVIGATE_TO_STATUS -> childFragmentManager.fragmentFactory.instantiate(
                MeetingFilterStatusFragment::class.java.classLoader!!,
                MeetingFilterStatusFragment::class.java.name
            ) as MeetingFilterStatusFragment
            NAVIGATE_TO_DATE -> childFragmentManager.fragmentFactory.instantiate(
                MeetingFilterDateFragment::class.java.classLoader!!,
                MeetingFilterDateFragment::class.java.name
            ) as MeetingFilterDateFragment
            else -> null
        }
    }

    /**
     * Every emission rebuilds all rows from scratch; the returned Disposable is the caller's to
     * dispose.
     */
    override fun listenToFilterChanges(): Disposable =
        meetingFilterMobius.renderDataStream.subscribe { state ->
            val filterData = state.filterData
            // The empty third argument is passed by position, and the sort-order control is always
            // shown.
            updateFilters(
                filters = filters(filterData.filter),
                sortBy = sortBy(filterData.sort),
                emptyList(),
                showSortOrder = true,
                isSortOrderAscending = filterData.isAscending()
            )
        }

    /**
     * The toggle lambda captures this render's filter, so it sends the negation of the value on
     * screen: shown false sends FilterLastInSeries(true).
     */
    private fun filters(meetingFilter: MeetingFilterDataHolder.MeetingFilter): List<FiltersItem> = listOf(
        StatusFiltersItem(
            onItemClicked = {
                filtersNavigationViewModel.navigateTo(NavigationEvent.NavigateTo(NAVIGATE_TO_STATUS))
            },
            0,
            name = getString(R.string.meeting_filter_status),
            value = meetingFilter.filterStatus.toList().map { status ->
                StatusFiltersItem.Status(
                    getString(status.displayText()),
                    null,
                    status.displayColor(),
                    AlloyBadge.SecondaryTextColor.Neutral
                )
            },
        ),
        DateFiltersItem(
            onItemClicked = {
                filtersNavigationViewModel.navigateTo(NavigationEvent.NavigateTo(NAVIGATE_TO_DATE))
            },
            0,
            name = getString(R.string.meeting_filter_date),
            value = meetingFilter.filterDate
        ),
        BooleanFiltersItem(
            onItemClicked = {},
            0,
            name = getString(R.string.meeting_filter_last_in_series),
            onToggle = {
                meetingFilterMobius.action(
                    MeetingFilterMobius.Action.FilterLastInSeries(
                        isLastInSeries = !meetingFilter.filterLastInSeries
                    )
                )
            },
            value = meetingFilter.filterLastInSeries,
        )
    )

    /**
     * Each option sends a fixed order, title ascending and starting time descending, and selection
     * depends only on sortType. With STARTING_TIME ascending active, tapping title sends TITLE
     * with ASC.
     */
    private fun sortBy(meetingSort: MeetingFilterDataHolder.MeetingSort): List<SingleSelectionFiltersItem> =
        listOf(
            SingleSelectionFiltersItem(
                onItemClicked = {
                    meetingFilterMobius.action(
                        MeetingFilterMobius.Action.SortBy(
                            sortType = MeetingSortType.TITLE,
                            sortOrder = MeetingSortOrder.ASC,
                        )
                    )
                },
                0,
                name = getString(R.string.meeting_filter_sort_by_title),
                isSelected = meetingSort.sortType == MeetingSortType.TITLE,
            ),
            SingleSelectionFiltersItem(
                onItemClicked = {
                    meetingFilterMobius.action(
                        MeetingFilterMobius.Action.SortBy(
                            sortType = MeetingSortType.STARTING_TIME,
                            sortOrder = MeetingSortOrder.DESC,
                        )
                    )
                },
                0,
                name = getString(R.string.meeting_filter_sort_by_date),
                isSelected = meetingSort.sortType == MeetingSortType.STARTING_TIME,
            )
        )

    override fun onClearAllClicked() {
        meetingFilterMobius.action(MeetingFilterMobius.Action.ClearAllFilters)
    }

    /**
     * The isAscending argument is not used; ToggleSortOrder leaves the flip to Mobius, based on
     * its own state.
     */
    override fun onSortOrderClicked(isAscending: Boolean) {
        meetingFilterMobius.action(MeetingFilterMobius.Action.ToggleSortOrder)
    }

    /**
     * Activity-owned, so navigation requests posted here are seen by anything else using the
     * activity-scoped instance.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    /**
     * The codes only need to be distinct and to match between the navigateTo calls and the when
     * branches in onNavigateTo.
     */
    companion object {
        private const val NAVIGATE_TO_STATUS = 10
        private const val NAVIGATE_TO_DATE = 20
    }
}
