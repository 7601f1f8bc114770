package com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanWbsJson

/**
 * Helper class used in the breadth-first loop to store a WBS element alongside the JSON of the children still to create.
 */
internal data class ScheduleWorkplanWbsParentModel(
    val parent: ScheduleWorkplanWbs,
    val children: List<ScheduleWorkplanWbsJson>
)
