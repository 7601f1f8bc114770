/*
 * Builds a meeting status filter screen. Each state emitted by the shared MeetingFilterMobius
 * becomes one list row per MeetingStatus value, checked when that status is in the applied filter.
 * Tapping a row or clearing the filter sends an action back to the same model. Both view models
 * are scoped to the host activity, so this screen shares filter state with any other screen on
 * that activity, and search is switched off.
 */
package com.ixlebex.android.features.meetings.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.meetings.displayColor
import com.ixlebex.android.meetings.displayText
import com.ixlebex.android.meetings.filter.MeetingFilterMobius
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(MeetingFilterStatusFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class MeetingFilterStatusFragment @Inject constructor(
    private val viewModelFactory: MeetingFilterMobius.Factory
) : BaseStatusFilterFragment() {
    /**
     * Owned by the activity rather than the fragment, so selections outlive this fragment and are
     * shared with sibling screens. The injected factory is used only when the model is first
     * created.
     */
    internal val meetingFilterMobius by viewModels<MeetingFilterMobius>(
        ownerProducer = ::requireActivity,
        factoryProducer = { viewModelFactory }
    )
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = ::requireActivity
    )

    override val title: String
        get() = getString(R.string.meeting_filter_status_title)

    override val searchHint: String? = null

    override val isShowSearch: Boolean = false

    override fun onClearFilter() = meetingFilterMobius.action(MeetingFilterMobius.Action.ClearFilterStatus)

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    override fun listenToFilterChanges(): Disposable = meetingFilterMobius.renderDataStream.subscribe { state ->
        val appliedFilters = state.filterData.filter.filterStatus

        // One row per enum entry in declaration order, applied or not; for example, if
        // filterStatus holds one status, only that row is checked.
        val statusList = MeetingStatus.entries.map {
            StatusItem(
                getString(it.displayText()),
                null,
                it.displayColor(),
                AlloyBadge.SecondaryTextColor.Neutral,
                appliedFilters.contains(it),
                onItemClicked = { meetingFilterMobius.action(MeetingFilterMobius.Action.FilterStatus(it)) }
            )
        }

        // The whole list is rebuilt on every emission.
        updateItems(statusList)
    }
}
