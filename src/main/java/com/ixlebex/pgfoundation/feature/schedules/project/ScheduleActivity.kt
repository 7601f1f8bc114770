/*
 * Describes one schedule activity as an immutable record, with a nested Adapter that bundles the
 * SQLDelight ColumnAdapter objects for the fields that need conversion. Each ColumnAdapter turns a
 * field's Kotlin value into its stored column value with encode and back with decode, so a read or
 * write of this record needs a matching Adapter instance.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Planned dates, actual dates, durations and slack are separate nullable fields, so a missing
 * value stays null instead of taking a default. Only uid, scheduleId, uniqueId, isWbs, type,
 * isCriticalPath and completionPercentage are required. Adapter's converters are declared over
 * non-null types even for nullable fields such as plannedStart and wbsPath.
 */
data class ScheduleActivity(
    val uid: ScheduleActivityUid,
    val scheduleId: String,
    val sequentialId: Long?,
    val uniqueId: String,
    val parentId: String?,
    val isWbs: Boolean,
    val wbsCode: String?,
    val type: DbEnum<ScheduleActivityModelType>,
    val name: String?,
    val isCriticalPath: Boolean,
    val completionPercentage: Float,
    val plannedStart: AbsoluteDateTime?,
    val plannedFinish: AbsoluteDateTime?,
    val actualStart: AbsoluteDateTime?,
    val actualFinish: AbsoluteDateTime?,
    val durationDays: Float?,
    val actualDurationDays: Float?,
    val remainingDurationDays: Float?,
    val freeSlackDays: Float?,
    val totalSlackDays: Float?,
    val start: AbsoluteDateTime?,
    val finish: AbsoluteDateTime?,
    val wbsPath: List<String>?,
    val fileActivityId: String?,
    val startDate: AbsoluteDateTime?,
    val endDate: AbsoluteDateTime?,
    val activityCodes: List<ScheduleActivityCodeUid>?,
) {
    /**
     * Holds one column adapter for each field whose Kotlin type differs from its stored column
     * type. Floats are stored as Double, date-times and the enum as String, and each list as a
     * single String. Fields with no entry here, such as scheduleId, name and isWbs, are stored
     * directly.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleActivityUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<ScheduleActivityModelType>, String>,
        val completionPercentageAdapter: ColumnAdapter<Float, Double>,
        val plannedStartAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val plannedFinishAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val actualStartAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val actualFinishAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val durationDaysAdapter: ColumnAdapter<Float, Double>,
        val actualDurationDaysAdapter: ColumnAdapter<Float, Double>,
        val remainingDurationDaysAdapter: ColumnAdapter<Float, Double>,
        val freeSlackDaysAdapter: ColumnAdapter<Float, Double>,
        val totalSlackDaysAdapter: ColumnAdapter<Float, Double>,
        val startAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val finishAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val wbsPathAdapter: ColumnAdapter<List<String>, String>,
        val startDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val endDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val activityCodesAdapter: ColumnAdapter<List<ScheduleActivityCodeUid>, String>,
    )
}
