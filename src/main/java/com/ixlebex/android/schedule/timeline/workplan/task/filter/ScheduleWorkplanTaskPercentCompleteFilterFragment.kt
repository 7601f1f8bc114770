/*
 * Shows the task percent-complete filter as a list with one selectable row per
 * PercentageRangeFilter entry. The fragment reads the plan uid from its arguments and uses it to
 * build a ScheduleWorkplanTaskFilterMobius. That state holder lives in the ancestor log-details
 * fragment's view model store, so other filter screens under the same ancestor share its state.
 * Row clicks and clearing send actions to the shared holder. listenToFilterChanges then redraws
 * the rows from its render stream, so the selection shown always comes back from the shared state.
 * Search is switched off.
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
import com.ixlebex.pgfoundation.feature.schedules.models.PercentageRangeFilter
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The only constructor takes an injected argument, so the fragment has to be created through this
 * activity-scoped Fragment map binding rather than by plain no-argument instantiation.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(ScheduleWorkplanTaskPercentCompleteFilterFragment::class)
class ScheduleWorkplanTaskPercentCompleteFilterFragment @Inject constructor(
        private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory
) : BaseTextFilterFragment() {

    companion object {

        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        /**
         * If arguments are already set, they are kept and only ARG_PLAN_UID is added or
         * overwritten. apply returns the same fragment, so the call can be chained after
         * construction.
         */
        fun ScheduleWorkplanTaskPercentCompleteFilterFragment.attachArguments(planUid: ScheduleWorkplanPlanUid) = this.apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                    bundleOf(
                            ARG_PLAN_UID to planUid.uidString
                    )
            )
        }
    }

    /**
     * The uid is read once, on first access, and requireArguments throws if no arguments were
     * attached. That first access happens when filterMobius is first built in the ancestor's
     * store, so attachArguments must run before then. If a holder already exists in that store,
     * the factory is not called again.
     */
    private val planUid by lazy {
        ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID))
    }

    // Scoped to the ancestor log details screen so the filter state is shared
    internal val filterMobius: ScheduleWorkplanTaskFilterMobius by viewModels(
            ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this@ScheduleWorkplanTaskPercentCompleteFilterFragment) },
            factoryProducer = { mobiusFactoryFactory.create(planUid) }
    )

    override val title: String get() =
            getString(R.string.schedule_workplan_task_filters_percentage_complete_title)

    /**
     * Only the shared state changes here. The rows update when the new state arrives through the
     * subscription in listenToFilterChanges.
     */
    override fun onClearFilter() {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearFilterPercentageComplete)
    }

    /**
     * distinctUntilChanged rebuilds the rows only when the selected set of percentage ranges
     * changes, not on every render of other filter fields. Each rebuild creates every entry again
     * and marks a row selected only if its entry is in the set. For example, a set holding one
     * range marks that single row. A click toggles that entry in the shared state.
     */
    override fun listenToFilterChanges(): Disposable =
            filterMobius
                    .renderDataStream
                    .map { it.filterData.filter.percentageComplete }
                    .distinctUntilChanged()
                    .subscribe { selectedPercentageRanges ->
                        updateItems(
                                PercentageRangeFilter.entries.map { percentageRangeFilter ->
                                    FiltersItem.SingleSelectionFiltersItem(
                                            onItemClicked = {
                                                filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterPercentageComplete(percentageRangeFilter))
                                            },
                                            iconRes = 0,
                                            name = getString(percentageRangeFilter.title),
                                            isSelected = percentageRangeFilter in selectedPercentageRanges
                                    )
                                }
                        )
                    }

    /**
     * With search hidden, no hint is shown and query changes are ignored.
     */
    override val searchHint: String? get() = null

    override val isShowSearch: Boolean get() = false
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) = Unit
}
