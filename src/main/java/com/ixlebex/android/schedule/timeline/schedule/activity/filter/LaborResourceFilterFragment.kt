/*
 * Shows a searchable single-selection list of labor resource assignees for one schedule and writes
 * the chosen one into an activity filter. The search view model is scoped to this fragment and
 * gets every query. The filter view model comes from the ancestor log-details fragment, so its
 * state outlives this screen and is shared with anything resolving it there. Both are built lazily
 * from injected factories that need the schedule uid, so attachArguments must run before either
 * model is first used.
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
import com.ixlebex.android.schedule.R
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@FragmentKey(
    LaborResourceFilterFragment::class
)
@ContributesMultibinding(
    ActivityScope::class, boundType = Fragment::class
)
class LaborResourceFilterFragment @Inject constructor(
    private val viewModelFactory : ScheduleActivityFilterMobius.Factory,
    private val laborResourceFilterMobiusFactory: LaborResourceFilterMobius.Factory
) : BaseTextFilterFragment() {
    private val scheduleUid by FragmentStringArgument(ARG_SCHEDULE_UID)

    internal val filterMobius by viewModels<ScheduleActivityFilterMobius>(
        { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    ) {
        // Copies the uid onto the injected factory before it creates the model; if the ancestor's
        // store already holds one, that instance is returned and the uid here has no effect.
        viewModelFactory.apply {
            scheduleUid = this@LaborResourceFilterFragment.scheduleUid
        }
    }

    private val laborResourceFilterMobius by viewModels<LaborResourceFilterMobius>(
        factoryProducer = {
            laborResourceFilterMobiusFactory.apply {
                scheduleUid = this@LaborResourceFilterFragment.scheduleUid
            }
        }
    )

    override val title: String
        get() = getString(R.string.schedule_activity_filter_labor_resources)

    override val searchHint: String
        get() = getString(R.string.schedule_activity_filter_labor_resources_search_hint)

    override val isShowSearch: Boolean
        get() = true

    /**
     * Clearing goes to the shared filter model, not the search model, so the current search
     * results stay listed.
     */
    override fun onClearFilter() {
        filterMobius.action(ScheduleActivityFilterMobius.Action.ClearFilterAssignee)
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        laborResourceFilterMobius.action(
            LaborResourceFilterMobius.Action.SearchAssignees(newSearchQuery.toString())
        )
    }

    override fun listenToFilterChanges(): Disposable {
        // combineLatest emits only after both streams have emitted once, then on every emission of
        // either; each time the whole list is rebuilt, e.g. results [A, B] with filter assignees
        // {B} marks only B as selected.
        return Observables.combineLatest(
            filterMobius.renderDataStream,
            laborResourceFilterMobius.renderDataStream
        ).subscribe { (filterState, laborResourceState) ->
            updateItems(laborResourceState.assignees.map { assignee ->
                FiltersItem.SingleSelectionFiltersItem(
                    onItemClicked = {
                        filterMobius.action(
                            ScheduleActivityFilterMobius.Action.FilterAssignee(
                                assignee
                            )
                        )
                    },
                    0,
                    name = assignee,
                    isSelected = filterState.filterData.filter.assignees.contains(assignee)
                )
            })
        }
    }

    companion object {
        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"

        fun LaborResourceFilterFragment.attachArguments(
            scheduleUid: String
        ): LaborResourceFilterFragment {
            // Creates a Bundle only when none exists, and putAll merges into it, so other
            // arguments are kept while a repeated call overwrites the uid.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_SCHEDULE_UID, scheduleUid)
                }
            )
            // Returning the fragment lets the call be chained right after construction.
            return this
        }
    }
}
