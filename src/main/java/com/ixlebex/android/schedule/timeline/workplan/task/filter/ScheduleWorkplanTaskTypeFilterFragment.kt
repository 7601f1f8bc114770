/*
 * Shows a single-selection list of every workplan task type and marks the types in the current
 * filter as selected. The plan uid is put into the arguments by attachArguments and read lazily,
 * so attachArguments must run before the filter state is first used. The filter state comes from a
 * view model owned by the ancestor log details fragment and is built for that plan. Tapping a row
 * sends ToggleFilterType, and clearing sends ClearFilterType. The list is rebuilt each time the
 * selected type set changes.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions.title
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(ScheduleWorkplanTaskTypeFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class ScheduleWorkplanTaskTypeFilterFragment @Inject constructor(
    private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory
) : BaseTextFilterFragment() {

    companion object {

        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        fun ScheduleWorkplanTaskTypeFilterFragment.attachArguments(
            planUid: ScheduleWorkplanPlanUid
        ): ScheduleWorkplanTaskTypeFilterFragment = apply {
            // Other arguments may already be set, so a new Bundle is made only when none exists.
            // putAll then keeps those entries and adds or overwrites only the plan uid.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(ARG_PLAN_UID to planUid.uidString))
        }
    }

    /**
     * Read on first use rather than at construction, because arguments are attached after the
     * constructor runs. If they were never attached, requireArguments throws
     * IllegalStateException.
     */
    private val planUid: ScheduleWorkplanPlanUid by lazy {
        ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID))
    }

    // Shared with the ancestor log details fragment so all filter screens use the same state.
    private val filterMobius: ScheduleWorkplanTaskFilterMobius
            by viewModels(
                ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
                factoryProducer = { mobiusFactoryFactory.create(planUid) }
            )

    override val title: String get() = getString(R.string.schedule_workplan_task_filters_type_title)

    override val searchHint: String? get() = null

    override val isShowSearch: Boolean get() = false

    /**
     * Search is hidden because isShowSearch is false, so query changes need no handling.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
    }

    override fun onClearFilter() {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearFilterType)
    }

    override fun listenToFilterChanges(): Disposable {
        // Only the type part of the filter is watched, and distinctUntilChanged skips rebuilding
        // when other filter fields change. Rows follow the enum's declared order, and a row is
        // checked when taskTypes contains its type. For example, if only the first entry is
        // selected, every type gets a row but only the first row is checked.
        return filterMobius.renderDataStream.map { it.filterData.filter.type }.distinctUntilChanged().subscribe { taskTypes ->
            updateItems(ScheduleWorkplanTaskType.entries.map { type ->
                FiltersItem.SingleSelectionFiltersItem(
                    { filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterType(type)) },
                    0,
                    getString(type.title),
                    taskTypes.contains(type),
                )
            })
        }
    }
}
