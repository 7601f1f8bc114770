/*
 * Immutable record linking a source task to a target task by their ids, tied to a plan only when
 * planUid is non-null.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

data class ScheduleWorkplanHandoffModel(
    val uid: ScheduleWorkplanHandoffUid,
    val planUid: ScheduleWorkplanPlanUid?,
    val source: ScheduleWorkplanTaskUid,
    val target: ScheduleWorkplanTaskUid,
)
