/*
 * Shows the filter and sort screen for the tasks of one workplan, using the plan id read from its
 * arguments. State lives in a Mobius view model owned by the nearest log-details ancestor, and
 * each emission of its render stream is rebuilt into filter rows and sort options via
 * updateFilters. Tapping a filter row posts an integer destination to the navigation view model,
 * and onNavigateTo turns that code into a drill-down fragment built by the child fragment factory
 * and given the same plan id. Sort taps, clear-all and order toggles become actions on the shared
 * Mobius, which then emits again. attachArguments must run before filterMobius is first read,
 * because its factory needs planUid.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.schedule.compose.WorkplanBadge.badgeColor
import com.ixlebex.android.components.schedule.compose.WorkplanBadge.statusTitle
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleUserType
import com.ixlebex.android.domain.schedule.ScheduleUserType.COMPANY
import com.ixlebex.android.domain.schedule.ScheduleUserType.ROLE
import com.ixlebex.android.domain.schedule.ScheduleUserType.USER
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskDateRangeFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskPercentCompleteFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskPriorityFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskStatusFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskTypeFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskWorkTypeFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions.title
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.feature.schedules.models.TaskSort
import com.ixlebex.pgfoundation.feature.schedules.models.TaskSortModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Contributed to the activity-scope Fragment multibinding under its own class key, so it is built
 * through injection with these constructor arguments rather than with a no-argument constructor.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(ScheduleWorkplanTaskFilterFragment::class)
class ScheduleWorkplanTaskFilterFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory,
    private val analytics: ScheduleWorkplanAnalytics,
) : BaseFiltersFragment() {

    /**
     * Resolved on first access from the arguments set by attachArguments; requireArguments throws
     * if the fragment has no arguments bundle at that point.
     */
    private val planUid: ScheduleWorkplanPlanUid by lazy {
        requireArguments().run {
            ScheduleWorkplanPlanUid(getStringNotNull(ARG_PLAN_UID))
        }
    }

    /**
     * The owner is the ancestor returned by getAsAncestorFrom, not this fragment, so the Mobius
     * state outlives this fragment and is reachable by anything else resolving the same owner. The
     * factory runs only when that owner has no instance yet, and reading planUid inside it is what
     * triggers the argument lookup.
     */
    private val filterMobius: ScheduleWorkplanTaskFilterMobius by viewModels(
        ownerProducer = {
            BaseLogDetailsFragment.getAsAncestorFrom(this)
        },
        factoryProducer = {
            mobiusFactoryFactory.create(planUid)
        }
    )

    /**
     * Resolves a destination code posted by one of the row click lambdas in filters into the
     * drill-down to show; any code outside the constants below yields null. Every branch passes
     * planUid so the drill-down works on the same plan.
     */
    override fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment? =
        when  (event.destination) {
            NAVIGATE_TO_DATE_RANGE -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskDateRangeFilterFragment>()
                .attachArguments(planUid)

            NAVIGATE_TO_TYPE -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskTypeFilterFragment>()
                .attachArguments(planUid)

            NAVIGATE_TO_WORK_TYPE -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskWorkTypeFilterFragment>()
                .attachArguments(planUid)

            NAVIGATE_TO_STATUS -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskStatusFilterFragment>()
                .attachArguments(planUid)

            // Company, role and assignee all open the same user filter fragment; only the
            // ScheduleUserType argument differs, and it decides which user list that fragment
            // edits.
            NAVIGATE_TO_COMPANY -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskUserFilterFragment>()
                .attachArguments(planUid, COMPANY)

            NAVIGATE_TO_ROLE -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskUserFilterFragment>()
                .attachArguments(planUid, ROLE)

            NAVIGATE_TO_ASSIGNEE -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskUserFilterFragment>()
                .attachArguments(planUid, USER)

            NAVIGATE_TO_PRIORITY -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskPriorityFilterFragment>()
                .attachArguments(planUid)

            NAVIGATE_TO_PERCENTAGE_COMPLETE -> childFragmentManager.fragmentFactory
                .instantiate<ScheduleWorkplanTaskPercentCompleteFilterFragment>()
                .attachArguments(planUid)

            else -> null
        }

    /**
     * Reads a snapshot of the current state rather than the stream; it is only used to tag the
     * sort analytics event.
     */
    private fun isFiltered() = filterMobius.currentState.filterData.isFiltered

    /**
     * Every emitted model rebuilds the full set of rows and sort options from scratch, so the
     * displayed selections always mirror the latest Mobius state. The sort direction passed last
     * comes from the same model, keeping the order control in step with toggles.
     */
    override fun listenToFilterChanges(): Disposable = filterMobius.renderDataStream.subscribe { model ->
        updateFilters(
            filters(model.filterData.filter),
            sort(model.filterData.sort),
            emptyList(),
            true,
            model.filterData.sort.ascending
        )
    }

    /**
     * Builds the rows in a fixed display order. Each click lambda only posts a NavigateTo event
     * carrying its constant; the fragment is created later in onNavigateTo. Each value list is
     * derived by mapping the selected items to display strings, so an empty selection gives an
     * empty value list.
     */
    private fun filters(filter: ScheduleWorkplanTaskFilterDataHolder.TaskFilter) = listOf(
        FiltersItem.DateFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_DATE_RANGE)
                )
            },
            name = getString(R.string.schedule_workplan_task_filters_date_range_title),
            value = filter.dateRange
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_TYPE)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_task_type),
            value = filter.type.map { type -> getString(type.title) }
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_WORK_TYPE)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_task_work_type),
            value = filter.workType.map { typeId -> getString(typeId.title) }
        ),
        FiltersItem.StatusFiltersItem(
            {
                // Status rows keep the badge colour next to the localized title, so each selected
                // status renders with its workplan badge colour.
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_STATUS)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_task_status),
            value = filter.status.map { planStatus ->
                FiltersItem.StatusFiltersItem.Status(
                    getString(planStatus.statusTitle),
                    badgeColor = planStatus.badgeColor
                )
            }
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_COMPANY)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_company),
            value = userFormattedNames(filter, COMPANY)
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_ROLE)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_role),
            value = userFormattedNames(filter, ROLE)
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_ASSIGNEE)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_assignee),
            value = userFormattedNames(filter, USER)
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_PRIORITY)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_task_priority),
            value = filter.priority.map { priority -> getString(priority.title) }
        ),
        FiltersItem.TextFiltersItem(
            {
                filtersNavigationViewModel.navigateTo(
                    FiltersNavigationViewModel.NavigationEvent.NavigateTo(NAVIGATE_TO_PERCENTAGE_COMPLETE)
                )
            },
            name = getString(R.string.schedule_workplan_task_details_task_percent_complete),
            value = filter.percentageComplete.map { planStatus -> getString(planStatus.title) }
        ),
    )

    /**
     * Lists the selected names for one user type, with the unassigned label first when that type's
     * unassigned option is set. For example, unassigned set plus two selected users gives three
     * strings, the unassigned label then both formatted names; nothing set gives an empty list.
     */
    private fun userFormattedNames(
        filter: ScheduleWorkplanTaskFilterDataHolder.TaskFilter,
        userType: ScheduleUserType
    ): List<String> = buildList {
        if (filter.isUnassigned(userType)) {
            add(getString(R.string.unassigned))
        }

        addAll(filter.user(userType).map(UserModel.Build::formattedName))
    }

    /**
     * One option per TaskSort field; an option is marked selected when its field equals the
     * current sort field, so at most one is selected. Tapping requests ascending order, except
     * priority and percent complete, which request descending.
     */
    private fun sort(currentSort: TaskSortModel): List<FiltersItem.SingleSelectionFiltersItem> {
        return mutableListOf(
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.START_DATE, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_start_date),
                isSelected = currentSort.sort == TaskSort.START_DATE
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.NAME, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_title),
                isSelected = currentSort.sort == TaskSort.NAME
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.ID, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_id),
                isSelected = currentSort.sort == TaskSort.ID
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.STATUS, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_status),
                isSelected = currentSort.sort == TaskSort.STATUS
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.ASSIGNEE, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_assignee),
                isSelected = currentSort.sort == TaskSort.ASSIGNEE
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.COMPANY, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_company),
                isSelected = currentSort.sort == TaskSort.COMPANY
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.ROLE, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_role),
                isSelected = currentSort.sort == TaskSort.ROLE
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    // Priority is requested in descending order when picked.
                    sort(TaskSort.PRIORITY, false)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_priority),
                isSelected = currentSort.sort == TaskSort.PRIORITY
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    sort(TaskSort.FINISH_DATE, true)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_finish_date),
                isSelected = currentSort.sort == TaskSort.FINISH_DATE
            ),
            FiltersItem.SingleSelectionFiltersItem(
                {
                    // Percent complete is likewise requested in descending order when picked.
                    sort(TaskSort.PERCENTAGE, false)
                },
                0,
                name = getString(R.string.schedule_workplan_task_details_sort_by_percent_complete),
                isSelected = currentSort.sort == TaskSort.PERCENTAGE
            ),

        )
    }

    /**
     * Sends SortBy only when the field or the direction differs from the current state, and logs
     * analytics only when the field changes. Example: with PRIORITY descending, tapping priority
     * again sends nothing; after toggling to ascending, tapping priority sends SortBy(PRIORITY,
     * false) to restore descending without logging; switching from START_DATE to NAME sends the
     * action and logs it.
     */
    private fun sort(sort: TaskSort, ascending: Boolean) {
        val sortChanged = filterMobius.currentState.filterData.sort.sort != sort

        val shouldSendSortAction =
            sortChanged || filterMobius.currentState.filterData.sort.ascending != ascending

        if (shouldSendSortAction) {
            filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.SortBy(TaskSortModel(sort, ascending)))
        }

        if (sortChanged) {
            // The filtered flag is read from the Mobius current state at this moment, after the
            // action has been handed to the Mobius.
            analytics.taskListSort(sort, isFiltered())
        }
    }

    /**
     * Resets filters through the Mobius; the cleared rows appear when the render stream emits the
     * new state.
     */
    override fun onClearAllClicked() {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearAllFilters)
    }

    /**
     * Direction changes go through ToggleSortOrder, which flips whatever the state holds; the
     * resulting direction comes back through listenToFilterChanges.
     */
    override fun onSortOrderClicked(isAscending: Boolean) {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ToggleSortOrder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle rather than the fragment lifecycle, so the analytics
        // observer's callbacks follow view creation and destruction, including when the view is
        // recreated.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    companion object {
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"
        /**
         * Destination codes shared between the row click lambdas and onNavigateTo; they must stay
         * distinct, since the when matches on the first equal value.
         */
        private const val NAVIGATE_TO_DATE_RANGE = 40
        private const val NAVIGATE_TO_TYPE = 50
        private const val NAVIGATE_TO_WORK_TYPE = 60
        private const val NAVIGATE_TO_STATUS = 70
        private const val NAVIGATE_TO_COMPANY = 80
        private const val NAVIGATE_TO_ROLE = 90
        private const val NAVIGATE_TO_ASSIGNEE = 100
        private const val NAVIGATE_TO_PRIORITY = 140
        private const val NAVIGATE_TO_PERCENTAGE_COMPLETE = 160

        /**
         * Creates an arguments bundle if none exists, then merges in the plan id, keeping other
         * keys already present and replacing any earlier plan id. Returns the same fragment so it
         * can be chained after instantiation.
         */
        fun ScheduleWorkplanTaskFilterFragment.attachArguments(
            planUid: String
        ): ScheduleWorkplanTaskFilterFragment {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                bundleOf(
                    ARG_PLAN_UID to planUid,
                )
            )

            return this
        }
    }
}

// Creates the fragment through the factory using the fragment class's own class loader.
private inline fun <reified T : Fragment> FragmentFactory.instantiate(): T =
    instantiate(T::class.java.classLoader!!, T::class.java.name) as T
