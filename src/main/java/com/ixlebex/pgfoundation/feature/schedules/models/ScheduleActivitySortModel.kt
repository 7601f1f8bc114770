/*
 * Holds one sort choice for schedule activities, ascending by start date unless set otherwise.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

data class ScheduleActivitySortModel(
    val type: ScheduleActivitySortType = ScheduleActivitySortType.START_DATE,
    val isAscending: Boolean = true
)
