/*
 * Defines, as a closed set of immutable values, every action a task-list filter screen can send:
 * sort choice and direction, single-value and multi-person filters, four date ranges, two expand
 * toggles and a reset. Because the class is sealed, a `when` over it can cover all cases without
 * an `else`.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

/**
 * Adding a subclass makes every exhaustive `when` over this type fail to compile until the new
 * case is handled.
 */
sealed class TaskListFilterIntent {
    data class SortType(val sortType: IssueListFilter.SortType) : TaskListFilterIntent()
    data class SortDirection(val isAscending: Boolean) : TaskListFilterIntent()

    /**
     * These seven single-value filters take nullable values, so null can be sent as the chosen
     * value.
     */
    data class LocationFilter(val location: String?) : TaskListFilterIntent()
    data class ListFilter(val taskList: IssueList?) : TaskListFilterIntent()
    data class TypeFilter(val taskType: IssueTypeEntity?) : TaskListFilterIntent()
    data class AcronymFilter(val stampDefault: StampDefault?) : TaskListFilterIntent()
    data class SheetFilter(val sheet: SheetListItem?) : TaskListFilterIntent()
    data class RootCauseFilter(val rootCause: TaskRootCauseModel?) : TaskListFilterIntent()
    /**
     * The three people filters carry lists instead, so an empty list stands where the single-value
     * filters would use null.
     */
    data class AssignedToFilter(val assignedTo: List<ProjectUserOrGroup>) : TaskListFilterIntent()
    data class FollowedByFilter(val followedBy: List<ProjectUserOrGroup>) : TaskListFilterIntent()
    data class CreatedByFilter(val createdBy: List<ProjectUserOrGroup>) : TaskListFilterIntent()
    data class StatusFilter(val status: String?) : TaskListFilterIntent()

    /**
     * The four date filters always carry a non-null range.
     */
    data class CreatedDateFilter(val dateRange: FilterDateRange) : TaskListFilterIntent()
    data class StartDateFilter(val dateRange: FilterDateRange) : TaskListFilterIntent()
    data class DueDateFilter(val dateRange: FilterDateRange) : TaskListFilterIntent()
    data class ClosedDateFilter(val dateRange: FilterDateRange) : TaskListFilterIntent()

    /**
     * Both toggles carry the new state as a boolean rather than flipping the current one.
     */
    data class ShowAllSorts(val showAll: Boolean) : TaskListFilterIntent()
    data class ShowAllFilters(val showAll: Boolean) : TaskListFilterIntent()

    /**
     * An object, so every use is the same single instance and it carries no data.
     */
    object ClearFilters : TaskListFilterIntent()
}
