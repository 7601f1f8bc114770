/*
 * Single-selection filter screen listing the values of one named activity code in a schedule.
 * attachArguments stores the schedule uid and code name, and delegated properties read them back.
 * The Mobius view model is owned by the ancestor log-details fragment, so selections here change
 * that fragment's filter state. listenToFilterChanges keeps only the codes with the matching name
 * and renders each as a row. Tapping a row dispatches FilterActivityCode, and clearing dispatches
 * ClearFilterActiviyCode for this code name.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(ActivityCodeFilterFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class ActivityCodeFilterFragment @Inject constructor(
    private val viewModelFactory: ScheduleActivityFilterMobius.Factory
) : BaseTextFilterFragment() {

    companion object {

        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
        private const val ARG_ACTIVITY_CODE_NAME = "ARG_ACTIVITY_CODE_NAME"

        fun ActivityCodeFilterFragment.attachArguments(
            scheduleUid: String,
            activityCodeName: String
        ) = this.apply {
            // An empty bundle is created when none exists so that requireArguments does not throw.
            // putAll then merges into the bundle, keeping earlier arguments and overwriting only
            // these two keys.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_SCHEDULE_UID, scheduleUid)
                    putString(ARG_ACTIVITY_CODE_NAME, activityCodeName)
                }
            )
        }
    }

    private val scheduleUid: String by FragmentStringArgument(ARG_SCHEDULE_UID)
    private val activityCodeName: String by FragmentStringArgument(ARG_ACTIVITY_CODE_NAME)

    override val title: String
        get() = activityCodeName

    override val searchHint: String?
        get() = null

    override val isShowSearch: Boolean
        get() = false

    /**
     * The owner is the log-details ancestor, so this fragment works on that ancestor's instance
     * instead of a private one.
     */
    internal val filterMobius: ScheduleActivityFilterMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = {
            with(viewModelFactory) {
                // The uid is written into the injected factory right before it is handed over.
                // viewModels only asks for the factory on the first access of filterMobius, so the
                // arguments must be attached before that access.
                scheduleUid = this@ActivityCodeFilterFragment.scheduleUid
                this
            }
        }
    )

    override fun onClearFilter() {
        filterMobius.action(ScheduleActivityFilterMobius.Action.ClearFilterActiviyCode(activityCodeName))
    }

    /**
     * Each emission rebuilds the whole list. A row is checked when the current filter's
     * activityCodes contains that exact entry, so equality of the activity code objects decides
     * which row shows as selected.
     */
    override fun listenToFilterChanges(): Disposable {
        return filterMobius.renderDataStream
            .subscribe { state ->
                updateItems(
                    state.activityCodes.filter { activityCodeFilter -> activityCodeFilter.name == activityCodeName }
                        .map { filter ->
                            FiltersItem.SingleSelectionFiltersItem(
                                {
                                    filterMobius.action(ScheduleActivityFilterMobius.Action.FilterActivityCode(filter))
                                },
                                0,
                                filter.value,
                                state.filterData.filter.activityCodes.contains(filter)
                            )
                        }
                )
            }
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // Search is not shown for this filter
    }
}
