/*
 * Holds one handoff record in serializable form, tying a source task to a target task within one
 * plan.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property is read and written under the JSON key id; every other key matches its property
 * name.
 */
@Serializable
data class ScheduleWorkplanHandoffJson(
    @SerialName("id") val uid: ScheduleWorkplanHandoffUid,
    val planId: ScheduleWorkplanPlanUid,
    val source: ScheduleWorkplanTaskUid,
    val target: ScheduleWorkplanTaskUid,
)
