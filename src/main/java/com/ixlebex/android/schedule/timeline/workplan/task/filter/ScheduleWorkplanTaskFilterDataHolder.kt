/*
 * Keeps the workplan task filter, search text, quick date range and sort together as one immutable
 * value inside a BehaviorRelay. The relay starts with an all-default value, so a current value
 * exists from construction on. Each mutator reads the current value, builds a changed copy, pushes
 * it back into the relay and returns it, so subscribers and callers see the same new state.
 * Changes to the filter section go through updateFilterData, while search, sort and the quick
 * range copy the outer value directly. The state also lazily derives the model exposed as
 * pgfFilterModel, including a date range narrowed by both the chosen range and the quick range.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleUserType
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.schedule.timeline.common.dateRange
import com.ixlebex.android.schedule.timeline.common.localDate
import com.ixlebex.android.schedule.timeline.common.relativeDate
import com.ixlebex.android.schedule.timeline.common.toggle
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.feature.schedules.models.PercentageRangeFilter
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskFilterModel
import com.ixlebex.pgfoundation.feature.schedules.models.TaskSortModel

/**
 * Each instance owns its own relay, so state is shared only among callers holding the same holder.
 */
class ScheduleWorkplanTaskFilterDataHolder {

    /**
     * The default value means the relay holds a value from the start, which lets filterData() use
     * the non-null assertion.
     */
    val filterRelay: BehaviorRelay<ScheduleWorkplanTaskFilterData> =
        BehaviorRelay.createDefault(ScheduleWorkplanTaskFilterData())

    /**
     * An empty set means no constraint for that facet, and a null dateRange means no date filter;
     * instances are immutable and only replaced via copy.
     */
    data class TaskFilter(
        val dateRange: FilterDateRange? = null,
        val status: Set<ScheduleWorkplanTaskStatus> = emptySet(),
        val workType: Set<ScheduleWorkplanTaskSubType> = emptySet(),
        val type: Set<ScheduleWorkplanTaskType> = emptySet(),
        val priority: Set<ScheduleWorkplanTaskPriority> = emptySet(),
        val percentageComplete: Set<PercentageRangeFilter> = emptySet(),
        val role: Set<UserModel.Build.Role> = emptySet(),
        val company: Set<UserModel.Build.Company> = emptySet(),
        val assignee: Set<UserModel.Build.User> = emptySet(),
        val unassignedUsers: Set<ScheduleUserType> = emptySet()
    ) {

        // Maps a user type to its matching selection set. The when has no else branch, so a new
        // ScheduleUserType value needs a branch here.
        fun user(userType: ScheduleUserType): Set<UserModel.Build> = when (userType) {
            ScheduleUserType.USER -> assignee
            ScheduleUserType.COMPANY -> company
            ScheduleUserType.ROLE -> role
        }

        fun isUnassigned(userType: ScheduleUserType) = unassignedUsers.contains(userType)

        // Lazy evaluation is computed once per instance, which holds because every property is a
        // val in an immutable data class. It is true as soon as any single facet has a value.
        val isFiltered by lazy {
            dateRange != null ||
                    status.isNotEmpty() ||
                    workType.isNotEmpty() ||
                    type.isNotEmpty() ||
                    priority.isNotEmpty() ||
                    percentageComplete.isNotEmpty() ||
                    unassignedUsers.isNotEmpty() ||
                    company.isNotEmpty() ||
                    role.isNotEmpty() ||
                    assignee.isNotEmpty()
        }
    }

    /**
     * Holds the whole state for one plan; filterData(planUid) and initFor replace it with defaults
     * whenever the plan changes.
     */
    data class ScheduleWorkplanTaskFilterData(
        val planUid: ScheduleWorkplanPlanUid? = null,
        val searchQuery: String = "",
        val quickDateRangeFilter: ScheduleRangeFilter = ScheduleRangeFilter.All,
        val filter: TaskFilter = TaskFilter(),
        val sort: TaskSortModel = TaskSortModel()
    ) {

        /**
         * isNotBlank means a query of only whitespace does not count as searching.
         */
        val isSearching by lazy { searchQuery.isNotBlank() }

        private val filterDateRange = filter.dateRange

        private val quickFilterDateRange by lazy {
            quickDateRangeFilter.dateRange
        }

        // Intersection of the filter's date range with the quick filter range
        private val dateRange: DateRange by lazy {
            // A null range or the Unscheduled selection falls back to the quick range. Otherwise
            // the later start and the earlier end are taken. For example, filter 1–20 with quick
            // 5–10 gives 5–10, and filter 7–8 with quick 5–10 gives 7–8.
            filterDateRange?.takeIf { it.selection != DateRangeSelection.Unscheduled }?.let {
                // When a quick bound is null, takeIf is skipped and the filter's own bound is
                // used.
                val quickFrom = quickFilterDateRange.from?.localDate
                val quickTo = quickFilterDateRange.to?.localDate
                DateRange(
                    (quickFrom?.takeIf { quick -> !it.dateRange.from.isAfter(quick) }
                        ?: it.dateRange.from).relativeDate,
                    (quickTo?.takeIf { quick -> !it.dateRange.to.isBefore(quick) }
                        ?: it.dateRange.to).relativeDate
                )
            } ?: quickFilterDateRange
        }

        /**
         * The Unscheduled selection is passed on as a flag instead of as a date range; see
         * dateRange above.
         */
        val unscheduled by lazy {
            filter.dateRange?.selection == DateRangeSelection.Unscheduled
        }

        /**
         * With Overdue, the flag is set and the selected range is still intersected into
         * dateRange.
         */
        val overdue by lazy {
            filter.dateRange?.selection == DateRangeSelection.Overdue
        }

        /**
         * Arguments are positional, so their order must match the model's constructor. Companies
         * and roles without a memberGroupId are dropped by mapNotNull, and the three unassigned
         * flags are read per user type.
         */
        val pgfFilterModel: ScheduleWorkplanTaskFilterModel by lazy {
            ScheduleWorkplanTaskFilterModel(
                filter.status.toList(),
                filter.workType.toList(),
                filter.type.toList(),
                filter.priority.toList(),
                filter.percentageComplete.toList(),
                filter.company.mapNotNull { it.memberGroupId?.uidString }.toList(),
                filter.role.mapNotNull { it.memberGroupId?.uidString }.toList(),
                filter.assignee.map { it.autodeskId }.toList(),
                filter.isUnassigned(ScheduleUserType.COMPANY),
                filter.isUnassigned(ScheduleUserType.USER),
                filter.isUnassigned(ScheduleUserType.ROLE),
                dateRange,
                unscheduled,
                overdue,
                sort
            )
        }

        val isFiltered by lazy {
            filter.isFiltered
        }
    }

    /**
     * The non-null assertion relies on the default value given when the relay was created.
     */
    fun filterData(): ScheduleWorkplanTaskFilterData = filterRelay.value!!

    /**
     * Returns the current state when the plan matches. For a different plan it emits fresh
     * defaults first, discarding the previous filter, search, quick range and sort.
     */
    fun filterData(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskFilterData {
        if (planUid != filterData().planUid) {
            filterRelay.accept(ScheduleWorkplanTaskFilterData(planUid))
        }
        return filterData()
    }

    /**
     * Same reset rule as filterData(planUid), without returning the state.
     */
    fun initFor(planUid: ScheduleWorkplanPlanUid) {
        if (planUid != filterData().planUid) {
            filterRelay.accept(ScheduleWorkplanTaskFilterData(planUid))
        }
    }

    /**
     * Resets only the filter section; the plan, search, quick range and sort stay as they were.
     */
    fun clearFilterAll(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            TaskFilter()
        }

    fun clearFilterDateRange(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            it.copy(dateRange = null)
        }

    fun setFilterDateRange(dateRange: FilterDateRange) =
        updateFilterData {
            it.copy(dateRange = dateRange)
        }

    fun clearFilterStatus(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            it.copy(status = emptySet())
        }

    fun clearFilterWorkType(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            it.copy(workType = emptySet())
        }

    fun clearFilterType(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            it.copy(type = emptySet())
        }

    fun clearFilterPriority(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            it.copy(priority = emptySet())
        }

    fun clearFilterPercentageComplete(): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            it.copy(percentageComplete = emptySet())
        }

    /**
     * Besides emptying the set for that type, it removes the type from unassignedUsers, so its
     * "unassigned" choice is cleared too.
     */
    fun clearFilterUser(userType: ScheduleUserType) = when (userType) {
            ScheduleUserType.COMPANY -> updateFilterData {
                it.copy(
                    company = emptySet(),
                    unassignedUsers = it.unassignedUsers - userType
                )
            }
            ScheduleUserType.USER -> updateFilterData {
                it.copy(
                    assignee = emptySet(),
                    unassignedUsers = it.unassignedUsers - userType
                )
            }
            ScheduleUserType.ROLE -> updateFilterData {
                it.copy(
                    role = emptySet(),
                    unassignedUsers = it.unassignedUsers - userType
                )
            }
        }

    /**
     * Each toggle method replaces one set using the shared toggle helper and emits the result.
     */
    fun toggleFilterStatus(status: ScheduleWorkplanTaskStatus) =
        updateFilterData {
            it.copy(status = it.status.toggle(status))
        }

    fun toggleFilterWorkType(workType: ScheduleWorkplanTaskSubType) =
        updateFilterData {
            it.copy(workType = it.workType.toggle(workType))
        }

    fun toggleFilterType(type: ScheduleWorkplanTaskType) =
        updateFilterData {
            it.copy(type = it.type.toggle(type))
        }

    fun toggleFilterPriority(priority: ScheduleWorkplanTaskPriority) =
        updateFilterData {
            it.copy(priority = it.priority.toggle(priority))
        }

    fun toggleFilterPercentageComplete(percentageComplete: PercentageRangeFilter) =
        updateFilterData {
            it.copy(percentageComplete = it.percentageComplete.toggle(percentageComplete))
        }

    /**
     * Applies the transform to the current filter, emits the new value and returns it. The read
     * and the write are separate steps on the relay.
     */
    private fun updateFilterData(taskFilter: (TaskFilter) -> TaskFilter): ScheduleWorkplanTaskFilterData {
        return filterData().let {
            it.copy(filter = taskFilter(it.filter))
        }.also(filterRelay::accept)
    }

    /**
     * The when is used as an expression and has no else branch, so it must cover every Build
     * subtype to compile.
     */
    fun toggleFilterUser(user: UserModel.Build): ScheduleWorkplanTaskFilterData =
        updateFilterData {
            when (user) {
                is UserModel.Build.Company -> it.copy(company = it.company.toggle(user))
                is UserModel.Build.Role -> it.copy(role = it.role.toggle(user))
                is UserModel.Build.User -> it.copy(assignee = it.assignee.toggle(user))
            }
        }

    /**
     * Replaces only the quick range; the filter is kept and is intersected with it in dateRange.
     */
    fun filterByDateRange(dateRangeFilter: ScheduleRangeFilter) =
        filterData().copy(
            quickDateRangeFilter = dateRangeFilter
        ).also(filterRelay::accept)

    fun toggleFilterUnassigned(userType: ScheduleUserType) =
        updateFilterData {
            it.copy(unassignedUsers = it.unassignedUsers.toggle(userType))
        }

    fun search(searchQuery: String) =
        filterData().copy(
            searchQuery = searchQuery
        ).also(filterRelay::accept)

    /**
     * An empty query makes isSearching false.
     */
    fun clearSearch() =
        search("")

    fun sortBy(sort: TaskSortModel) =
        filterData().copy(sort = sort).also(filterRelay::accept)

    /**
     * Flips only the ascending flag and keeps the rest of the sort model.
     */
    fun toggleSortOrder() =
        filterData().let {
            it.copy(sort = it.sort.copy(ascending = !it.sort.ascending))
        }.also(filterRelay::accept)
}
