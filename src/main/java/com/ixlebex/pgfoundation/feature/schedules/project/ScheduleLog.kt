/*
 * Carries one schedule's summary: name, last update, sync version, plan name and connected-plan
 * count.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Update time, updater and plan name may be null.
 */
data class ScheduleLog(
    val uid: ScheduleUid,
    val name: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val syncVersion: kotlin.Long,
    val planName: String?,
    val connectedPlans: kotlin.Long,
)
