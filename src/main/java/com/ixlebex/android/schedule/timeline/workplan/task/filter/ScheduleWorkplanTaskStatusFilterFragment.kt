/*
 * Shows a selectable list of workplan task statuses and keeps it in step with the status filter
 * held in a shared ScheduleWorkplanTaskFilterMobius. The view model belongs to the
 * BaseLogDetailsFragment ancestor and is built for the plan uid stored in this fragment's
 * arguments. Taps and clears only send actions to it. The list is redrawn only from its render
 * stream, so the status set always comes from the view model. Call attachArguments before the view
 * model is first created. Search is turned off.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.schedule.compose.WorkplanBadge
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.util.sortedStatuses
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, Fragment::class)
@FragmentKey(ScheduleWorkplanTaskStatusFilterFragment::class)
class ScheduleWorkplanTaskStatusFilterFragment @Inject constructor(
    private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory
) : BaseStatusFilterFragment() {

    /**
     * Read once, on first access, which happens inside factoryProducer when the view model is
     * first created; ARG_PLAN_UID must already be in the arguments by then.
     */
    private val planUid by lazy {
        ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID))
    }

    // The view model is scoped to the ancestor hosting the filters so it is shared with it.
    private val filterMobius: ScheduleWorkplanTaskFilterMobius by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { mobiusFactoryFactory.create(planUid) }
    )

    override val title: String get() = getString(R.string.schedule_workplan_task_filters_status_title)

    override val searchHint: String? get() = null

    /**
     * Search is hidden, so searchHint is null and onSearchQueryChanged ignores any input.
     */
    override val isShowSearch: Boolean get() = false

    /**
     * The list is not changed here: the new empty status set reaches the list through the render
     * stream in listenToFilterChanges.
     */
    override fun onClearFilter() =
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearFilterStatus)

    /**
     * distinctUntilChanged skips render emissions where the status set is unchanged, so other
     * filter changes do not rebuild the list. Each emission rebuilds every item in sortedStatuses
     * order. Example: with active set {A}, only A is selected; tapping B sends
     * ToggleFilterStatus(B), and B shows as selected only after the new set is emitted.
     */
    @SuppressLint("CheckResult")
    override fun listenToFilterChanges(): Disposable = filterMobius
        .renderDataStream
        .map { it.filterData.filter.status }
        .distinctUntilChanged()
        .subscribe { activeFilters ->
            updateItems(
                ScheduleWorkplanTaskStatus.sortedStatuses
                    .map { status ->
                        StatusItem(
                            primaryText = getString(with(WorkplanBadge) { status.statusTitle }),
                            secondaryText = null,
                            badgeColor = with(WorkplanBadge) { status.badgeColor },
                            secondaryTextColor = AlloyBadge.SecondaryTextColor.Neutral,
                            isSelected = activeFilters.contains(status),
                            onItemClicked = {
                                filterMobius.action(
                                    ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterStatus(status)
                                )
                            }
                        )
                    }
            )
        }

    /**
     * A no-op because search is never shown.
     */
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit

    companion object {
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        /**
         * Merges the plan uid into any existing arguments instead of replacing the Bundle, so
         * other keys are kept. apply returns the fragment for chaining.
         */
        fun ScheduleWorkplanTaskStatusFilterFragment.attachArguments(
            planUid: ScheduleWorkplanPlanUid
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll overwrites an earlier ARG_PLAN_UID, so calling this again replaces the plan
            // uid.
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_PLAN_UID, planUid.uidString)
                }
            )
        }
    }
}
