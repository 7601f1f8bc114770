/*
 * Bundles a schedule activity with its schedule's name and that schedule's activity names keyed by
 * uid.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel

data class ScheduleActivityReferenceModel(
        val scheduleActivity: ScheduleActivityModel,
        val scheduleName: String,
        val activityNameMap: ActivityNameMap
)
