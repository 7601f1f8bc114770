/*
 * Serializable record of one schedule activity assignee, tied to an activity by its string
 * activityId.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property maps to the JSON key "id"; name and type accept null values.
 */
@Serializable
data class ScheduleActivityAssigneeJson(
    @SerialName("id") val uid: ScheduleActivityAssigneeUid,
    val activityId: String,
    val name: String?,
    val type: String?
)
