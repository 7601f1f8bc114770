/*
 * Pairs the resolved schedule activities with how many references failed to resolve.
 */
package com.ixlebex.android.domain.schedule

data class ScheduleActivityListAndMissingCount(
    val scheduleActivityList: List<ScheduleActivityReferenceModel>,
    val activitiesMissing: Int
)
