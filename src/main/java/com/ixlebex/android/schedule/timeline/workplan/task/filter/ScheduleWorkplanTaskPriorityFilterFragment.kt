package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius.Action
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius.FactoryFactory
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions.title
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * ScheduleWorkplanTaskPriorityFilterFragment displays a list of Priorities in the Schedule Timeline.
 * Users can set up a filter for which priorities they want to see in Timeline View
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(ScheduleWorkplanTaskPriorityFilterFragment::class)
class ScheduleWorkplanTaskPriorityFilterFragment @Inject constructor(
    private val mobiusFactoryFactory: FactoryFactory
) : BaseTextFilterFragment() {

    /**
     * Read lazily because the plan uid exists only after attachArguments has run. requireArguments
     * throws if the view model is created before arguments are set.
     */
    private val planUid by lazy {
        ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID))
    }

    override val title: String
        get() = getString(R.string.schedule_workplan_task_filters_priority_title)

    /**
     * The shared model owns the selection. Tiles refresh through the render stream, not here.
     */
    override fun onClearFilter() {
        filterMobius.action(Action.ClearFilterPriority)
    }

    /**
     * distinctUntilChanged rebuilds the tiles only when the selected priorities change, not when
     * other filter fields change.
     */
    override fun listenToFilterChanges(): Disposable =
        this.filterMobius.renderDataStream // only the selected priorities matter here
            .map { it.filterData.filter.priority }
            .distinctUntilChanged()
            .subscribe {
                // One tile per priority, in enum declaration order. A tile is checked when its
                // priority is selected, so an empty selection leaves every tile unchecked.
                updateItems(ScheduleWorkplanTaskPriority.entries.map { priority ->
                    FiltersItem.SingleSelectionFiltersItem(
                        onItemClicked = { filterMobius.action(Action.ToggleFilterPriority(priority)) },
                        0,
                        name = getString(priority.title),
                        isSelected = it.contains(priority)
                    )
                })
            }

    // This fragment does not support search, and should not have the search visible/enabled by default
    override val searchHint: String? = null
    override val isShowSearch: Boolean = false
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // This fragment does not support search
    }

    companion object {
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        /**
         * Append the plan uid to Fragment arguments. This allows the plan to be set when
         * the fragment is created
         */
        fun ScheduleWorkplanTaskPriorityFilterFragment.attachArguments(
            planUid: ScheduleWorkplanPlanUid
        ) = apply {
            // Existing arguments are kept, and putAll merges into them so other keys survive.
            // Calling this again overwrites the earlier plan uid.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply {
                putString(ARG_PLAN_UID, planUid.uidString)
            })
        }
    }

    // The filter view model is shared with the ancestor that owns the filter session.
    private val filterMobius: ScheduleWorkplanTaskFilterMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = {
            mobiusFactoryFactory.create(
                planUid = planUid
            )
        }
    )
}
