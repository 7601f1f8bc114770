/*
 * Holds a workplan task's identifier with its planned start and duration, either of which may be
 * null.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Data-class equality compares all three properties.
 */
data class SelectFinishDateCalculationData(
    val uid: ScheduleWorkplanTaskUid,
    val plannedStart: RelativeDate?,
    val plannedDuration: Long?
)
