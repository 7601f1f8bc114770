/*
 * Links the meeting filter's date screen to the shared date-picker base class. User picks are
 * turned into meeting filter actions, and the stored filter is drawn back as the option list. Both
 * view models belong to the hosting activity, so any fragment in that activity that asks for them
 * gets the same instances. The base class calls listenToFilterChanges and owns the returned
 * subscription. Search is switched off for this screen.
 */
package com.ixlebex.android.features.meetings.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.meetings.filter.MeetingFilterMobius
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Put into the activity-scope Fragment map under its own class key, which is how the injected
 * factory reaches the constructor.
 */
@FragmentKey(MeetingFilterDateFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class MeetingFilterDateFragment @Inject constructor(
    private val viewModelFactory: MeetingFilterMobius.Factory
) : BaseDateFilterFragment() {

    /**
     * Owned by the activity, so the filter state outlives this fragment being replaced; the
     * factory is only used if no instance exists yet.
     */
    private val meetingFilterMobius: MeetingFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Without a factoryProducer the activity's default view model factory creates this one.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val title: String
        get() = getString(R.string.meeting_filter_date_title)

    /**
     * Only sends an action; the screen redraws when the new state comes back through
     * renderDataStream.
     */
    override fun onDateSelected(dateRange: FilterDateRange) {
        meetingFilterMobius.action(MeetingFilterMobius.Action.FilterDate(dateRange))
    }

    override fun onClearFilter() {
        meetingFilterMobius.action(MeetingFilterMobius.Action.ClearFilterDate)
    }

    override fun listenToFilterChanges(): Disposable {
        // Each emitted state rebuilds all six options and redraws them.
        return meetingFilterMobius.renderDataStream.subscribe {
            val filterDate = it.filterData.filter.filterDate

            val pastMeetings = DateRangeSelection.CustomOverdue(
                R.string.meeting_filter_past_meetings
            )
            val oneWeek = DateRangeSelection.Next(DateRangeSelection.WEEK)
            val twoWeeks = DateRangeSelection.Next(DateRangeSelection.TWO_WEEKS)
            val oneMonth = DateRangeSelection.Next(DateRangeSelection.MONTH)
            // Custom is one shared value, so the equality check below matches any stored custom
            // selection.
            val dateRangeCustom = DateRangeSelection.Custom
            updateDateItems(
                items = listOf(
                    pastMeetings,
                    DateRangeSelection.Today,
                    oneWeek,
                    twoWeeks,
                    oneMonth,
                    dateRangeCustom
                ),
                selection = filterDate?.selection,
                customDateRange = if (filterDate?.selection == dateRangeCustom) {
                    // Smart cast: the equality check already proved filterDate non-null here.
                    filterDate.dateRange
                } else {
                    null
                }
            )
        }
    }

    /**
     * No hint is needed because the search box is hidden.
     */
    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    // Search is not shown for the date filter, so query changes are ignored.
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

}
