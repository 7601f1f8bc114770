/*
 * Holds the sorting and filtering criteria for schedule activities as one immutable value that can
 * be compared by content.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only isCritical and isMilestone lack defaults, so every caller must pass them, while the other
 * criteria default to null dates and empty lists.
 */
data class ScheduleActivityFilterModel(
    val sort: ScheduleActivitySortModel = ScheduleActivitySortModel(),
    val dateFrom: AbsoluteDateTime? = null,
    val dateTo: AbsoluteDateTime? = null,
    val isCritical: Boolean,
    val isMilestone: Boolean,
    val activityCodesFilters: List<ScheduleActivityCodeFilters> = emptyList(),
    val activityCodesKeyValueFilters: List<ScheduleActivityCodeKeyValueFilters> = emptyList(),
    val activityAssigneeFilters: List<String> = emptyList()
)
