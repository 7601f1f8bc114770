/*
 * Holds a project's schedule workplan settings as a kotlinx.serialization JSON model: its identity
 * and version, audit fields, week layout, non-working dates and a WBS tree, with nested items in
 * their own JSON types.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid is read and written under the JSON key "id", and both timestamps use the ISO 8601
 * serializer. Any defaulted field missing from the input takes its default, so createdAt falls
 * back to the time the object is built.
 */
@Serializable
data class ScheduleWorkplanSettingsJson(
    @SerialName("id")
    val uid: ScheduleWorkplanSettingsUid,
    val projectId: ProjectUid,
    val version: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
    val createdBy: String = "",
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String = "",
    val firstDayOfTheWeek: ScheduleWorkplanWeekDay,
    val workingDays: Set<ScheduleWorkplanWeekDay>,
    val nonWorkingDates: List<ScheduleWorkplanNonWorkingDatesJson>,
    val wbsTree: List<ScheduleWorkplanWbsJson>,
)
