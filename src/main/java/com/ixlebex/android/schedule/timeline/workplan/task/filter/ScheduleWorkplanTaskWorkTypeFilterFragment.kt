/*
 * Shows a non-searchable single-selection list with one entry per ScheduleWorkplanTaskSubType,
 * each checked when the shared filter state's work-type set contains it. Tapping an entry sends a
 * toggle action and clearing sends a clear action to the filter view model. The list is rebuilt
 * only from that view model's render stream, never changed locally. The view model is owned by the
 * ancestor log-details fragment, so the filter state lives with that ancestor rather than with
 * this fragment.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.schedule.WorkplanExtensions
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseTextFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import androidx.fragment.app.Fragment
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, Fragment::class)
@FragmentKey(ScheduleWorkplanTaskWorkTypeFilterFragment::class)
class ScheduleWorkplanTaskWorkTypeFilterFragment @Inject constructor(
    private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory
) : BaseTextFilterFragment() {

    /**
     * requireArguments throws when no Bundle is set, so attachArguments must run before this is
     * first read.
     */
    private val planUid: ScheduleWorkplanPlanUid by lazy { ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID)) }

    // The view model is shared with the enclosing log details fragment.
    private val filterMobius by viewModels<ScheduleWorkplanTaskFilterMobius>(ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }) {
        // The factory runs only when the ancestor has no such view model yet. If one already
        // exists, it is reused and this fragment's planUid is not applied.
        mobiusFactoryFactory.create(planUid)
    }

    /**
     * Search is hidden, so the query callback below is a no-op.
     */
    override val isShowSearch: Boolean get() = false
    override val searchHint: String? get() = null
    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {}

    override val title: String get() = getString(R.string.schedule_workplan_task_filters_work_type_title)

    override fun onClearFilter() {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearFilterWorkType)
    }

    /**
     * distinctUntilChanged skips rebuilding when other filter fields change but the work-type
     * selection stays equal.
     */
    override fun listenToFilterChanges(): Disposable =
        filterMobius
            .renderDataStream
            .map { it.filterData.filter.workType }
            .distinctUntilChanged()
            .subscribe { selectedTypes ->
                updateItems(
                    ScheduleWorkplanTaskSubType.values().map { type ->
                        FiltersItem.SingleSelectionFiltersItem(
                            { filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterWorkType(type)) },
                            with(WorkplanExtensions) { type.icon },
                            getString(with(com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions) { type.title }),
                            selectedTypes.contains(type)
                        )
                    }
                )
            }

    companion object {
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        /**
         * Merges the plan uid into the existing arguments, keeping any other keys, and returns the
         * fragment for chaining.
         */
        fun ScheduleWorkplanTaskWorkTypeFilterFragment.attachArguments(uid: ScheduleWorkplanPlanUid) = apply {
            if (arguments == null) arguments = Bundle()
            requireArguments().apply {
                putAll(Bundle().apply {
                    putString(ARG_PLAN_UID, uid.uidString)
                })
            }
        }
    }
}
