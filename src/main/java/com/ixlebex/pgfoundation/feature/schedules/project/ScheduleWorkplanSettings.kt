/*
 * Holds one project's schedule workplan settings (week start and working days) with creation and
 * update audit fields, shaped for SQLDelight storage. The nested Adapter supplies one
 * String-backed ColumnAdapter for each custom-typed column, so those values are persisted as text.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * updatedAt and updatedBy are nullable, while the week start and each working day are wrapped in
 * DbEnum. The workingDays list is stored in a single String column through workingDaysAdapter.
 */
data class ScheduleWorkplanSettings(
  val uid: ScheduleWorkplanSettingsUid,
  val version: String,
  val projectId: ProjectUid,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
  val firstDayOfTheWeek: DbEnum<ScheduleWorkplanWeekDay>,
  val workingDays: List<DbEnum<ScheduleWorkplanWeekDay>>,
) {
  // Column adapters mapping the custom column types to their stored database values.
  class Adapter(
    val uidAdapter: ColumnAdapter<ScheduleWorkplanSettingsUid, String>,
    val projectIdAdapter: ColumnAdapter<ProjectUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val firstDayOfTheWeekAdapter: ColumnAdapter<DbEnum<ScheduleWorkplanWeekDay>, String>,
    val workingDaysAdapter: ColumnAdapter<List<DbEnum<ScheduleWorkplanWeekDay>>, String>,
  )
}
