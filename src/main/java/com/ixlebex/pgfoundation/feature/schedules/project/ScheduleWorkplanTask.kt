/*
 * Models one stored workplan task row and the column adapters needed to read and write it through
 * SQLDelight. The data class carries every column as a typed Kotlin value, and the nested Adapter
 * supplies a ColumnAdapter for each column whose Kotlin type is not a plain SQL primitive. Each
 * adapter's decode turns the stored String or Long into the domain type when a row is read, and
 * encode reverses that on write. Adding a column with a custom type therefore needs a matching
 * adapter property here as well.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Immutable row value whose generated equals, hashCode and copy cover every column, including
 * syncVersion and the audit timestamps, so two rows that differ only in syncVersion compare
 * unequal. The task uid and the numeric uniqueId are separate columns. previousTaskId and
 * parentTaskId hold the same uid type as uid, which links tasks to other tasks. Enum-like columns
 * are wrapped in DbEnum rather than held as raw enums.
 */
data class ScheduleWorkplanTask(
    public val uid: ScheduleWorkplanTaskUid,
    public val planId: ScheduleWorkplanPlanUid,
    public val uniqueId: kotlin.Long,
    public val activityUniqueId: kotlin.String?,
    public val previousTaskId: ScheduleWorkplanTaskUid?,
    public val parentTaskId: ScheduleWorkplanTaskUid?,
    public val name: kotlin.String,
    public val description: kotlin.String?,
    public val type: DbEnum<ScheduleWorkplanTaskType>,
    public val subType: DbEnum<ScheduleWorkplanTaskSubType>,
    public val status: DbEnum<ScheduleWorkplanTaskStatus>,
    public val priority: DbEnum<ScheduleWorkplanTaskPriority>?,
    public val committedAt: AbsoluteDateTime?,
    public val isCriticalPath: kotlin.Boolean?,
    public val completionPercentage: kotlin.Double?,
    public val plannedStart: RelativeDate?,
    public val actualStart: RelativeDate?,
    public val calculatedFinishDate: RelativeDate?,
    public val plannedDuration: kotlin.Long?,
    public val actualDuration: kotlin.Long?,
    public val workdayOverrides: kotlin.String?,
    public val locationId: GGLocationUid?,
    public val wbsId: ScheduleWorkplanWbsUid?,
    public val wbsFallbackName: kotlin.String?,
    public val scheduleWbsId: kotlin.String?,
    public val scheduleWbsFallbackName: kotlin.String?,
    public val assignedTo: kotlin.String?,
    public val company: kotlin.String?,
    public val role: kotlin.String?,
    public val crewSize: kotlin.Int?,
    public val createdAt: AbsoluteDateTime,
    public val createdBy: kotlin.String,
    public val updatedAt: AbsoluteDateTime?,
    public val updatedBy: kotlin.String?,
    public val archivedAt: AbsoluteDateTime?,
    public val syncVersion: kotlin.Long,
) {
    // Holds one adapter per column of custom type. Columns typed Long, String, Boolean or Double
    // have no entry because the driver stores them as they are. crewSize is the only numeric
    // mapping, converting Int to the Long the database uses for integers. previousTaskId and
    // parentTaskId get separate adapters even though they share a type.
    public class Adapter(
        public val uidAdapter: ColumnAdapter<ScheduleWorkplanTaskUid, String>,
        public val planIdAdapter: ColumnAdapter<ScheduleWorkplanPlanUid, String>,
        public val previousTaskIdAdapter: ColumnAdapter<ScheduleWorkplanTaskUid, String>,
        public val parentTaskIdAdapter: ColumnAdapter<ScheduleWorkplanTaskUid, String>,
        public val typeAdapter: ColumnAdapter<DbEnum<ScheduleWorkplanTaskType>, String>,
        public val subTypeAdapter: ColumnAdapter<DbEnum<ScheduleWorkplanTaskSubType>, String>,
        public val statusAdapter: ColumnAdapter<DbEnum<ScheduleWorkplanTaskStatus>, String>,
        public val priorityAdapter: ColumnAdapter<DbEnum<ScheduleWorkplanTaskPriority>, String>,
        public val committedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val plannedStartAdapter: ColumnAdapter<RelativeDate, String>,
        public val actualStartAdapter: ColumnAdapter<RelativeDate, String>,
        public val calculatedFinishDateAdapter: ColumnAdapter<RelativeDate, String>,
        public val locationIdAdapter: ColumnAdapter<GGLocationUid, String>,
        public val wbsIdAdapter: ColumnAdapter<ScheduleWorkplanWbsUid, String>,
        public val crewSizeAdapter: ColumnAdapter<kotlin.Int, Long>,
        public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val archivedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
