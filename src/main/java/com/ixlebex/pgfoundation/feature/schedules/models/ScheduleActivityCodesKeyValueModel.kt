/*
 * Holds one key and value pair of an activity code within a schedule; only valueDescription may be
 * null.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid

data class ScheduleActivityCodesKeyValueModel(
    val uid: ScheduleActivityCodeUid,
    val scheduleId: String,
    val key: String,
    val value: String,
    val valueDescription: String?
)
