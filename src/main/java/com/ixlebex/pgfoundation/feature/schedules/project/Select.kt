/*
 * Holds one project's schedule workplan settings as plain values, with week days wrapped in DbEnum
 * and non-working dates and the WBS tree kept as raw strings.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Creation fields are required, while updatedAt and updatedBy are nullable.
 */
data class Select(
    val uid: ScheduleWorkplanSettingsUid,
    val version: String,
    val projectId: ProjectUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val firstDayOfTheWeek: DbEnum<ScheduleWorkplanWeekDay>,
    val workingDays: List<DbEnum<ScheduleWorkplanWeekDay>>,
    val nonWorkingDatesJson: String,
    val wbsTree: String
)
