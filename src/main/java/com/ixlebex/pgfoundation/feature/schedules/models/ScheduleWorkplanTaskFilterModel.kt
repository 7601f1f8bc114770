/*
 * Holds the user's task filter choices and sort setting, and works out from them whether each
 * filter is active. Each derived value is computed lazily on first access and then kept. The
 * status list and the status toggle depend on the overdue flag. Raw status and percentage
 * selections are private, so callers read them only through the derived values.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType

data class ScheduleWorkplanTaskFilterModel(
    private val selectedStatus: List<ScheduleWorkplanTaskStatus> = listOf(),
    val workType: List<ScheduleWorkplanTaskSubType> = listOf(),
    val type: List<ScheduleWorkplanTaskType> = listOf(),
    val priority: List<ScheduleWorkplanTaskPriority> = listOf(),
    private val percentage: List<PercentageRangeFilter> = listOf(),
    val company: List<String> = listOf(),
    val role: List<String> = listOf(),
    val assignee: List<String> = listOf(),
    val unassignedCompany: Boolean = false,
    val unassignedUser: Boolean = false,
    val unassignedRole: Boolean = false,
    val dateRange: DateRange = DateRange(),
    val unscheduled: Boolean = false,
    val overdue: Boolean = false,
    val sort: TaskSortModel = TaskSortModel()
) {
    companion object {
        fun default() = ScheduleWorkplanTaskFilterModel()
    }

    /**
     * Uses the derived status, not the raw selection. Choosing no statuses or every status both
     * leave this filter off. For example, with 3 of 5 entries selected it is true, with 5 of 5 it
     * is false.
     */
    val filterStatusEnabled by lazy {
        1 <= status.size && status.size < ScheduleWorkplanTaskStatus.entries.size
    }
    val filterSubTypeEnabled by lazy {
        1 <= workType.size && workType.size < ScheduleWorkplanTaskSubType.entries.size
    }
    val filterTypeEnabled by lazy {
        1 <= type.size && type.size < ScheduleWorkplanTaskType.entries.size
    }

    // When filtering overdue tasks, only in-progress statuses apply.
    val status by lazy {
        // If overdue is set and the selection holds no in-progress status, the intersection is
        // empty and the status filter turns off.
        if (overdue) {
            if (selectedStatus.isEmpty()) {
                inProgressStatuses.toList()
            } else {
                selectedStatus.intersect(inProgressStatuses).toList()
            }
        } else {
            selectedStatus
        }
    }
    val filterPriorityEnabled by lazy {
        priority.isNotEmpty()
    }
    val percentageRange by lazy {
        percentage.toSet().trimmed
    }
    val filterPercentageEnabled by lazy {
        percentageRange.isNotEmpty()
    }
    /**
     * Reads the raw list rather than the trimmed range. It is true when either of the two lowest
     * buckets is chosen.
     */
    val filterPercentNullEnabled by lazy {
        percentage.contains(PercentageRangeFilter.Percent0) || percentage.contains(PercentageRangeFilter.Percent0_25)
    }
    val filterCompanyEnabled by lazy {
        company.isNotEmpty() || unassignedCompany
    }
    val filterRoleEnabled by lazy {
        role.isNotEmpty() || unassignedRole
    }
    val filterAssigneeEnabled by lazy {
        assignee.isNotEmpty() || unassignedUser
    }
    /**
     * An explicit range counts only when both ends are set. A half-open range does not turn this
     * filter on.
     */
    val filterDateRangeEnabled by lazy {
        unscheduled || (dateRange.from != null && dateRange.to != null)
    }
    val filterDateRangeIsValid by lazy {
        // For unscheduled tasks, the range is valid only when neither end is set.
        if (unscheduled) {
            dateRange.from == null && dateRange.to == null
        } else {
            (dateRange.from?.toUtcMillis() ?: 0L)
                .compareTo(dateRange.to?.toUtcMillis() ?: Long.MAX_VALUE) <= 0
        }
    }
}
