/*
 * Summarizes a schedule for logging: name, sync version, optional plan name and count of connected
 * plans, plus last update time and author, which may be null.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ScheduleLogModel(
    val uid: ScheduleUid,
    val name: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val syncVersion: Long,
    val planName: String?,
    val connectedPlans: Long
)
