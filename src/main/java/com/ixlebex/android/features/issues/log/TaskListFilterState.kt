/*
 * Holds the task list's sort and filter choices as one immutable value that callers replace
 * through copies. filterCount tallies active criteria, isReverseSort compares the chosen direction
 * with the sort type's default order, and copyWithClearedFilters resets the criteria while keeping
 * sort settings, panel flags and hidden uids.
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
 * isAscending starts at the NUMBER sort's own default order, so a freshly built state is not
 * reverse-sorted.
 */
data class TaskListFilterState(
    val showAllSorts: Boolean = false,
    val showAllFilters: Boolean = false,
    val status: String? = null,
    val issueList: IssueList? = null,
    val taskType: IssueTypeEntity? = null,
    val sheet: SheetListItem? = null,
    val location: String? = null,
    val startDateRange: FilterDateRange? = null,
    val dueDateRange: FilterDateRange? = null,
    val createdDateRange: FilterDateRange? = null,
    val closedDateRange: FilterDateRange? = null,
    val stamp: StampDefault? = null,
    val sortType: IssueListFilter.SortType = IssueListFilter.SortType.NUMBER,
    val isAscending: Boolean = IssueListFilter.SortType.NUMBER.getSortOrder(false).isAscending,
    val assignedTo: List<ProjectUserOrGroup> = emptyList(),
    val followedBy: List<ProjectUserOrGroup> = emptyList(),
    val createdBy: List<ProjectUserOrGroup> = emptyList(),
    val rootCause: TaskRootCauseModel? = null,
    val hiddenUids: Set<String> = emptySet()
) {

    /**
     * Counts each set criterion once: nullable fields when non-null and the three user lists when
     * non-empty; sort fields, show flags and hiddenUids never count, so a default state gives 0
     * and one with a status and two assignees gives 2.
     */
    fun filterCount(): Int {
        var count = 0

        if (status != null) count++
        if (issueList != null) count++
        if (taskType != null) count++
        if (location != null) count++
        if (startDateRange != null) count++
        if (dueDateRange != null) count++
        if (closedDateRange != null) count++
        if (createdDateRange != null) count++
        if (assignedTo.isNotEmpty()) count++
        if (followedBy.isNotEmpty()) count++
        if (createdBy.isNotEmpty()) count++
        if (sheet != null) count++
        if (stamp != null) count++
        if (rootCause != null) count++

        return count
    }

    /**
     * Compares isAscending with the order that getSortOrder(false) reports for the sort type; for
     * example, if NUMBER defaults to ascending and isAscending is false, the result is true.
     */
    fun isReverseSort(): Boolean = sortType.getSortOrder(false).isAscending != isAscending

    /**
     * Nulls or empties every field that filterCount checks, so the copy counts 0, while carrying
     * over the show flags, sort type, direction and hidden uids unchanged.
     */
    fun copyWithClearedFilters() = copy(
        showAllSorts = showAllSorts,
        showAllFilters = showAllFilters,
        status = null,
        issueList = null,
        taskType = null,
        sheet = null,
        location = null,
        startDateRange = null,
        dueDateRange = null,
        createdDateRange = null,
        closedDateRange = null,
        stamp = null,
        sortType = sortType,
        isAscending = isAscending,
        assignedTo = emptyList(),
        followedBy = emptyList(),
        createdBy = emptyList(),
        rootCause = null,
        hiddenUids = hiddenUids
    )
}
