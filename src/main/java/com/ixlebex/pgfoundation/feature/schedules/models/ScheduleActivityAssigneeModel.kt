/*
 * Holds one assignee record tied to an activity by its id, with optional name and type.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid

data class ScheduleActivityAssigneeModel(
    val uid: ScheduleActivityAssigneeUid,
    val activityId: String,
    val name: String?,
    val type: String?
)
