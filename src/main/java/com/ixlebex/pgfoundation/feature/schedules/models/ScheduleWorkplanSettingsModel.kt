package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay

/**
 * Model class that represents the project workplan settings
 */
data class ScheduleWorkplanSettingsModel(
    val uid: ScheduleWorkplanSettingsUid,
    val version: String,
    val projectId: ProjectUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val firstDayOfTheWeek: ScheduleWorkplanWeekDay,
    val workingDays: Set<ScheduleWorkplanWeekDay>,
    val nonWorkingDates: List<DateRange>,
    val wbsTreeMap: Map<ScheduleWorkplanWbsUid?, List<ScheduleWorkplanWbsModel>>
)
