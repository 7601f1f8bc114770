/*
 * Maps the wire-format handoff JSON onto ScheduleWorkplanHandoff, passing uid, planId, source and
 * target through positionally.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanHandoff
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanHandoffJson

fun ScheduleWorkplanHandoffJson.convertToHandoff() = ScheduleWorkplanHandoff(
    uid,
    planId,
    source,
    target,
)
