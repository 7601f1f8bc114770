/*
 * Carries one activity code linked to both an activity and a schedule, with its name, value list,
 * single value string and deletion time.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every field except uid, activityId and scheduleId is nullable, so readers must handle absent
 * data.
 */
data class ScheduleActivityCodeModel(
    val uid: ScheduleActivityCodeUid,
    val activityId: String,
    val scheduleId: String,
    val name: String?,
    val valuesList: List<String>?,
    val deletedAt: AbsoluteDateTime?,
    val valueString: String?
)
